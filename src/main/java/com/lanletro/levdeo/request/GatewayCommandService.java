/*
 * Sends a command to the user's device. The device list is fetched and parsed for the first
 * device's id and model, then a SendConmmandToGateway_BDW call carries id, model, command type and
 * value. The raw reply is returned, or an empty string if the call throws.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.data.BaseInfoData;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class GatewayCommandService {


    public String sendCommand(int nUserid, int DeviceID, String MapType, String CmdType, String CmdValue) {

        DeviceListService deviceListService = new DeviceListService();
        String retDevice = deviceListService.getDeviceList(nUserid, DeviceID, MapType);

        BaseInfoData baseInfoData = JsonParser.parseDevice(retDevice);
        // Command types beginning with "020" replace the listed model with 259 before sending; all
        // other types send the model from the device list.
        if (CmdType.startsWith("020")) {
            baseInfoData.model = 259;
        }
        SoapClient soapClient = new SoapClient("SendConmmandToGateway_BDW");
        // With an id of -1, none of the four parameters is attached, and the call still goes out.
        if (baseInfoData.deviceId != -1) {
            soapClient.addIntProperty("DeviceID", baseInfoData.deviceId);
            soapClient.addIntProperty("DeviceModel", baseInfoData.model);
            soapClient.addStringProperty("CmdType", CmdType);
            soapClient.addStringProperty("CmdValue", CmdValue);
        }

        try {
            return soapClient.call();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return "";
    }
}

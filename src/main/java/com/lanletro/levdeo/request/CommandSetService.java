/*
 * Looks up the first device in the user's device list, then requests that device's command set in
 * the given language with GetCommandSetByDeviceID. Unlike most sibling services, it returns an
 * empty string, not null, when the call throws.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.data.BaseInfoData;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class CommandSetService {

    public String getCommandSet(int nUserid, int DeviceID, String MapType, String Language) {
        DeviceListService deviceListService = new DeviceListService();
        String retDevice = deviceListService.getDeviceList(nUserid, DeviceID, MapType);
        BaseInfoData baseInfoData = JsonParser.parseDevice(retDevice);
        SoapClient soapClient = new SoapClient("GetCommandSetByDeviceID");
        // Language is attached together with DeviceID, so a -1 id sends the request with no
        // parameters at all.
        if (baseInfoData.deviceId != -1) {
            soapClient.addIntProperty("DeviceID", baseInfoData.deviceId);
            soapClient.addStringProperty("Language", Language);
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

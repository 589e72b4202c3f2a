/*
 * Runs the one-click detection request. GetDeviceList supplies the JSON that
 * JsonParser.parseDevice reduces to the first device's id, and that id is sent with
 * GetOneClickDetection. The reply text is returned unparsed, or null after a caught exception.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.data.BaseInfoData;
import com.lanletro.levdeo.response.JsonParser;
import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class OneClickDetectionService {

    public String getOneClickDetection(int nUserid, int DeviceID, String MapType) {
        DeviceListService deviceListService = new DeviceListService();
        String retDevice = deviceListService.getDeviceList(nUserid, DeviceID, MapType);
        BaseInfoData baseInfoData = JsonParser.parseDevice(retDevice);
        SoapClient soapClient = new SoapClient("GetOneClickDetection");
        // A -1 id leaves the detection call without parameters.
        if (baseInfoData.deviceId != -1) {
            soapClient.addIntProperty("DeviceID", baseInfoData.deviceId);
        }
        try {
            return soapClient.call();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;

    }
}

/*
 * Issues a GetDeviceList call for a user id, map type and type id, and returns the raw reply or
 * null on a caught exception. Several request services feed this text into JsonParser.parseDevice
 * to learn the device id and model.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class DeviceListService {


    public String getDeviceList(int nUserid, int TypeID, String MapType) {
        SoapClient soapClient = new SoapClient("GetDeviceList");
        soapClient.addIntProperty("ID", nUserid);
        soapClient.addStringProperty("MapType", MapType);
        soapClient.addIntProperty("TypeID", TypeID);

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

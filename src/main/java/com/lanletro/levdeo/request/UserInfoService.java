/*
 * Calls the "GetUserInfo" SOAP operation with the user id as the "ID" property and returns the raw
 * answer text. It returns null when the call throws, and JsonParser.parseUserInfo turns that null
 * into defaults.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class UserInfoService {

    public String getUserInfo(int nUserid) {
        SoapClient soapClient = new SoapClient("GetUserInfo");
        soapClient.addIntProperty("ID", nUserid);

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

/*
 * Performs a Login SOAP call with name, password and login type. It returns the service's raw
 * reply, which callers can pass to JsonParser.parseState or parseUserId. An I/O or XML parse
 * exception is printed and yields null.
 */
package com.lanletro.levdeo.request;

import android.util.Log;

import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class LoginService {

    public String login(final String userName, final String userPass,
                        final int nLoginType) {
        SoapClient soapClient = new SoapClient("Login");
        soapClient.addStringProperty("Name", userName);
        soapClient.addStringProperty("Pass", userPass);
        soapClient.addIntProperty("LoginType", nLoginType);
        Log.i("WebServiceUtil", "WebLoadLogin Name = " + userName + " LoginType = " + nLoginType);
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

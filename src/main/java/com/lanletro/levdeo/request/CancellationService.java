/*
 * Asks the service to cancel the user identified by IMEI and password through one
 * LDCancellationUser call. It returns the reply text, or null when the call throws an I/O or XML
 * parse exception.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class CancellationService {

    public String cancelUser(String IMEI, String Pass) {
        SoapClient soapClient = new SoapClient("LDCancellationUser");
        soapClient.addStringProperty("IMEI", IMEI);
        soapClient.addStringProperty("Pass", Pass);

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

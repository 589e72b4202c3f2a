/*
 * Sends one GetAddressByLatlng SOAP call carrying latitude, longitude, map type and language, and
 * returns the service's raw reply text. An I/O or XML parse failure is printed and turns into a
 * null result.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AddressService {



    public String getAddress(String Lat, String Lng, String MapType, String Language) {

        SoapClient soapClient = new SoapClient("GetAddressByLatlng");
        soapClient.addStringProperty("Lat", Lat);
        soapClient.addStringProperty("Lng", Lng);
        soapClient.addStringProperty("MapType", MapType);
        soapClient.addStringProperty("Language", Language);
        try {
            return soapClient.call();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers must be ready for null.
        return null;

    }
}

/*
 * Registers a user and a vehicle in one Registered_LD call. Its eleven string parameters cover
 * login, phone, password, IMEI, car model, purchase date, frame number and insurance details. The
 * values pass through exactly as given, with no formatting or checks here. The raw reply is
 * returned, or null when the call throws.
 */
package com.lanletro.levdeo.request;

import com.lanletro.levdeo.response.SoapClient;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RegisterService {

    public String register(String LoginName, String UserPhone, String Password, String IMEI, String CarModel,
                           String BuyDate,  String FrameNumber, String InsuranceCompany,
                           String InsuranceNumber, String InsuranceStartTime, String InsuranceEndTime) {
        // Each property name becomes an element name in the request body, so renaming one changes
        // what the service receives.
        SoapClient soapClient = new SoapClient("Registered_LD");
        soapClient.addStringProperty("LoginName", LoginName);
        soapClient.addStringProperty("UserPhone", UserPhone);
        soapClient.addStringProperty("Password", Password);
        soapClient.addStringProperty("IMEI", IMEI);
        soapClient.addStringProperty("CarModel", CarModel);
        soapClient.addStringProperty("BuyDate", BuyDate);
        soapClient.addStringProperty("FrameNumber", FrameNumber);
        soapClient.addStringProperty("InsuranceCompany", InsuranceCompany);
        soapClient.addStringProperty("InsuranceNumber", InsuranceNumber);
        soapClient.addStringProperty("InsuranceStartTime", InsuranceStartTime);
        soapClient.addStringProperty("InsuranceEndTime", InsuranceEndTime);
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

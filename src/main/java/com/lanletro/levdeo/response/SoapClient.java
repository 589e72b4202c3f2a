/*
 * Wraps one ksoap2 SOAP 1.1 call. The constructor builds the transport, the envelope and an empty
 * request object for a method name. The add*Property methods append parameters in call order, and
 * call() sends them and extracts the method's Result property as a string. Each instance targets
 * one method, and parameters must be added before call().
 */
package com.lanletro.levdeo.response;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SoapClient {

    private String methodName;

    private HttpTransportSE transport;
    private SoapSerializationEnvelope envelope;
    private SoapObject request;


    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String URL = "http://203.0.113.1:7202/OpenAPIV4.asmx";
    // The system property that points the client at another service, e.g. a local stand-in.
    public static final String URL_PROPERTY = "levdeo.service.url";

    public SoapClient(String methodName) {
        this.methodName = methodName;
        //soap构件
        transport = new HttpTransportSE(System.getProperty(URL_PROPERTY, URL), 120000);
        transport.debug = true;
        envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;

        request = new SoapObject(NAMESPACE, methodName);  //方法名
    }

    public String call() throws IOException, XmlPullParserException {
        envelope.bodyOut = request;
        envelope.implicitTypes = true;
        // The SOAP action is the namespace string with the method name appended. Transport
        // failures propagate to the callers as IOException or XmlPullParserException.
        transport.call(NAMESPACE + methodName, envelope);//向服务器发送消息。调用webService

        String reStr;

        try {
            Log.i("WebServiceUtil", "start WebService");
            SoapObject soapObject = (SoapObject) envelope.bodyIn;
            // The reply is read from the property named after the method plus "Result", for
            // example "LoginResult" for Login. A missing property or a body that is not a
            // SoapObject lands in the catch, which returns the text "NetworkError" instead of
            // throwing.
            String propertyName = methodName + "Result";
            reStr = soapObject.getProperty(propertyName).toString();
            Log.i("WebServiceUtil", "WebService result = " + reStr);
        } catch (Exception e) {
            Log.i("WebServiceObject", "请求返回=NetworkError");
            reStr = "NetworkError";
        }

        return reStr;

    }

    public void addIntProperty(String propertyName,int value){
        request.addProperty(propertyName, value);
    }

    public void addStringProperty(String propertyName,String value){
        request.addProperty(propertyName, value);
    }


}

// Stand-in for the ksoap2 library's HttpTransportSE: POSTs a SOAP 1.1 envelope over
// HttpURLConnection and reads the answer's first Body element into envelope.bodyIn.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

    private static final String ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String url;
    private final int timeout;

    /** Kept for the callers that set it; this replacement keeps no request or response dumps. */
    public boolean debug;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope serializationEnvelope = (SoapSerializationEnvelope) envelope;
        byte[] requestBytes = writeRequest((SoapObject) serializationEnvelope.bodyOut).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(requestBytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(requestBytes);
            out.close();

            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            serializationEnvelope.bodyIn = readResponse(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String writeRequest(SoapObject request) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV_NS).append("\"><soap:Body>");
        xml.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        for (Map.Entry<String, Object> property : request.getProperties().entrySet()) {
            Object value = property.getValue();
            xml.append('<').append(property.getKey()).append('>');
            xml.append(value == null ? "" : escape(value.toString()));
            xml.append("</").append(property.getKey()).append('>');
        }
        xml.append("</").append(request.getName()).append('>');
        xml.append("</soap:Body></soap:Envelope>");
        return xml.toString();
    }

    private static SoapObject readResponse(InputStream in) throws IOException, XmlPullParserException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (SAXException | ParserConfigurationException e) {
            throw new XmlPullParserException("malformed SOAP answer: " + e.getMessage(), null, e);
        }
        NodeList bodies = document.getElementsByTagNameNS(ENV_NS, "Body");
        Element result = bodies.getLength() == 0 ? null : firstElement((Element) bodies.item(0));
        if (result == null) {
            throw new XmlPullParserException("SOAP answer without a body element");
        }
        if ("Fault".equals(result.getLocalName())) {
            throw new IOException("SOAP fault: " + result.getTextContent());
        }
        SoapObject soapObject = new SoapObject(result.getNamespaceURI(), result.getLocalName());
        for (Node child = result.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                soapObject.addProperty(child.getLocalName(), child.getTextContent());
            }
        }
        return soapObject;
    }

    private static Element firstElement(Element parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// Stand-in for the ksoap2 library's SoapSerializationEnvelope: holds the outgoing and incoming
// body. HttpTransportSE always writes the body the .NET way with implicit types, as SoapClient sets.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;
    public boolean implicitTypes;
    public Object bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }
}

// Stand-in for the ksoap2 library's SoapEnvelope: only the SOAP version constant that SoapClient uses.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}

// Stand-in for the SOAP library's envelope: SOAP 1.1 only.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public Object bodyIn; // parsed response body (a SoapObject), set by the call
    public Object bodyOut; // outgoing body (a SoapObject)

    public SoapEnvelope(int version) {
        // Real ksoap2 also accepts VER10 and VER12; this stub rejects them.
        if (version != VER11) throw new IllegalArgumentException("only SOAP 1.1 (VER11)");
    }
}

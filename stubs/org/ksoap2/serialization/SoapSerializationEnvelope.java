// Stand-in for the SOAP library's serialization envelope.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet; // .NET style: properties in the request's namespace

    public SoapSerializationEnvelope(int version) { super(version); }

    public void setOutputSoapObject(Object request) { bodyOut = request; }
}

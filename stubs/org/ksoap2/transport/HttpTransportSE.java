// Stand-in for the SOAP library's HTTP transport: SOAP 1.1 POST over HttpURLConnection.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String url;

    public HttpTransportSE(String url) { this.url = url; }

    public void call(String soapAction, SoapSerializationEnvelope e) throws Exception {
        SoapObject r = (SoapObject) e.bodyOut;
        // Always a SOAP 1.1 envelope, whatever the envelope's version; ksoap2 uses SOAP 1.2 markup
        // for a 1.2 envelope.
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"")
                .append(ENV).append("\"><s:Body><n:").append(r.name).append(" xmlns:n=\"").append(esc(r.ns)).append("\">");
        for (Object[] p : r.p) {
            String t = (e.dotNet ? "n:" : "") + p[0];
            x.append('<').append(t).append('>').append(esc(p[1] == null ? "" : p[1].toString())).append("</").append(t).append('>');
        }
        x.append("</n:").append(r.name).append("></s:Body></s:Envelope>");

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(20000);
        c.setReadTimeout(20000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream os = c.getOutputStream()) {
            os.write(x.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        Node b = null;
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            b = f.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0).getFirstChild();
            while (b != null && !(b instanceof Element)) b = b.getNextSibling();
        } catch (Exception ex) {
            if (code < 400) throw ex;
        } finally {
            c.disconnect();
        }
        if (b != null && ENV.equals(b.getNamespaceURI()) && "Fault".equals(b.getLocalName()))
            throw new IOException("SOAP Fault: " + ((Element) b).getElementsByTagName("faultstring").item(0).getTextContent());
        if (code >= 300 || b == null) throw new IOException("HTTP " + code + " without a SOAP body");
        SoapObject res = new SoapObject(b.getNamespaceURI(), b.getLocalName());
        for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) res.addProperty(n.getLocalName(), n.getTextContent());
        e.bodyIn = res;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// Stand-in for the video catalog SOAP service (GetDailyAppData): serves a tab-separated catalog file.
package soapservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Usage: CatalogSoapServer PORT CATALOG.tsv (lines: link TAB title TAB image URL; # = comment). */
public class CatalogSoapServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/", NS = "http://tempuri.org/";

    public static void main(String[] args) throws IOException {
        HttpServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("GetDailyAppData on 127.0.0.1:" + s.getAddress().getPort());
    }

    /** Binds 127.0.0.1 (port 0 = any free one); "/" also takes absolute-form proxy requests. */
    public static HttpServer start(int port, Path catalog) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", ex -> {
            try (ex) {
                handle(ex, catalog);
            }
        });
        s.start();
        return s;
    }

    static void handle(HttpExchange ex, Path catalog) throws IOException {
        String q;
        try {
            byte[] req = ex.getRequestBody().readAllBytes();
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element b = (Element) f.newDocumentBuilder().parse(new ByteArrayInputStream(req))
                    .getElementsByTagNameNS(ENV, "Body").item(0);
            Node call = b.getElementsByTagNameNS(NS, "GetDailyAppData").item(0);
            q = ((Element) call).getElementsByTagNameNS("*", "Par2").item(0).getTextContent();
        } catch (Exception e) {
            reply(ex, 500, "<s:Fault><faultcode>s:Client</faultcode><faultstring>expected a SOAP 1.1 POST of "
                    + NS + "GetDailyAppData with Par2</faultstring></s:Fault>");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        try {
            String ql = q.toLowerCase(Locale.ROOT);
            for (String line : Files.readAllLines(catalog, StandardCharsets.UTF_8)) {
                String[] c = line.split("\t");
                if (line.startsWith("#") || c.length < 3 || !c[1].toLowerCase(Locale.ROOT).contains(ql)) continue;
                if (json.length() > 1) json.append(',');
                json.append("{\"Link\":").append(js(c[0])).append(",\"tilte\":").append(js(c[1]))
                        .append(",\"img\":").append(js(c[2])).append('}');
            }
        } catch (IOException e) {
            reply(ex, 500, "<s:Fault><faultcode>s:Server</faultcode><faultstring>catalog unreadable</faultstring></s:Fault>");
            return;
        }
        reply(ex, 200, "<GetDailyAppDataResponse xmlns=\"" + NS + "\"><GetDailyAppDataResult>"
                + xml(json.append(']').toString()) + "</GetDailyAppDataResult></GetDailyAppDataResponse>");
    }

    static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + ENV + "\"><s:Body>"
                + body + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static String js(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

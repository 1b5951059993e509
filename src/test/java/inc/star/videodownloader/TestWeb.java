/*
 * Each server starts when built and answers every path from the pages map through handle, logging
 * each request. Tests put pages, hand url() to the app, check received(), and stop the server with
 * close(). https() swaps in a TLS server with a freshly made self-signed certificate. The two
 * waits differ in whether the main looper runs: waitFor serves results the app posts to the main
 * thread, while received serves requests logged on the server's thread.
 */
package inc.star.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test helpers: a web server on 127.0.0.1 serving what a test puts in it (HEAD answers with the
 * length only) and noting each request, and a wait that runs the main looper while the app's
 * worker threads finish.
 */
public class TestWeb implements AutoCloseable {
    /**
     * Keyed by path alone, so a query string doesn't change which body is served. The map is
     * concurrent because the server thread reads it while the test writes.
     */
    final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    /**
     * Entries read "METHOD /path". A copy-on-write list lets the test scan it while the server
     * thread appends.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    final HttpServer server;

    public TestWeb() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        this(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    TestWeb(HttpServer server) {
        this.server = server;
        // The "/" context matches every path, so every request reaches handle.
        server.createContext("/", this::handle);
        server.start();
    }

    /** An HTTPS server on port 443 for host, whose certificate this JVM then trusts. */
    public static TestWeb https(String host) throws Exception {
        File store = File.createTempFile("cert", ".p12");
        // The empty temp file is deleted so that keytool writes a new keystore there, instead of
        // meeting a file that is not one.
        store.delete();
        // keytool from the running JDK makes a self-signed RSA key whose SAN names host, so
        // hostname checks for host pass. waitFor blocks until keytool exits.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "t", "-keyalg", "RSA",
                "-keystore", store.getPath(), "-storepass", "secret", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host)
                .inheritIO().start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(store), "secret".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust store is the same keystore, so its one self-signed certificate is trusted.
        // setDefault then makes later default TLS connections in this JVM use this context.
        tmf.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return new TestWeb(server);
    }

    public String url(String path) {
        String scheme = server instanceof HttpsServer ? "https" : "http";
        return scheme + "://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public String put(String path, String body) {
        return put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    public String put(String path, byte[] body) {
        pages.put(path, body);
        return url(path);
    }

    /** Waits, without running the main looper, for a request such as "HEAD /a.mp4". */
    public boolean received(String request) throws InterruptedException {
        // Polls every 20 ms for up to 500 rounds, about 10 seconds, then reports whether the
        // request came.
        for (int i = 0; i < 500 && !requests.contains(request); i++) {
            Thread.sleep(20);
        }
        return requests.contains(request);
    }

    /** A port on 127.0.0.1 where nothing listens. */
    public static int closedPort() throws java.io.IOException {
        // The port is free once the socket closes at the end of the try.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        byte[] body = pages.get(exchange.getRequestURI().getPath());
        if (body == null) {
            // An unknown path gets 404, and -1 as the length means no body follows.
            exchange.sendResponseHeaders(404, -1);
        } else if (exchange.getRequestMethod().equals("HEAD")) {
            // HEAD sends no body, so Content-Length is set by hand to the page's size while -1
            // tells the server that nothing follows.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
        } else {
            // GET answers with the fixed length and then the full body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        // Zero means stop at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (worker threads post their results there). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs pending main-looper work, then sleeps 20 ms so worker threads can post
        // more. After about 10 seconds it returns without failing, so callers assert the condition
        // themselves. The last idle runs anything posted after the final check.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

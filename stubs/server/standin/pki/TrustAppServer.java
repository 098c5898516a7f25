// Stand-in integrity (TrustApp) server, not vendor code: answers every client_request.jsp command on 127.0.0.1
// with a refusal, so no integrity check passes through it.
package standin.pki;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class TrustAppServer implements AutoCloseable {
    private final HttpServer http;

    public TrustAppServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", x -> {
            byte[] a = "ER,9,integrity verification refused".getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, a.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(a);
            }
        });
        http.start();
    }

    /** The base URL to put in an ApplicationID. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        http.stop(0);
    }
}

/*
 * Starts the PHR stand-in server and points the SDK's dev hosts (PhrSdk.init with devMode true)
 * and the easycodef library's fixed CODEF hosts at it. Other https URLs are refused: tests have no
 * network.
 */
package standin.phr;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class PhrStandIns {
    public static final String CLIENT_ID = "phr-test-app";
    public static final String CLIENT_SECRET = "phr-test-secret";

    private PhrStandIns() {
    }

    public static PhrServer start() throws IOException {
        PhrServer server = new PhrServer(CLIENT_ID, CLIENT_SECRET);
        String base = server.start();
        System.setProperty("phr.dev.auth", base);
        System.setProperty("phr.dev.openapi", base);
        System.setProperty("phr.dev.fhir", base + "/fhir");
        System.setProperty("standin.codef", base + "/codef");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (!u.getHost().endsWith(".codef.io")) throw new IOException("no network in tests: " + u);
                    return new URL(System.getProperty("standin.codef") + u.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM; it reads standin.codef on every connection
        }
        return server;
    }
}

// Stand-in E2E server, not vendor code: HTTP on 127.0.0.1. "REGISTER" stores a client's session key sent under the
// server's RSA key, "CHECK" tells whether a key is held; decrypt/encrypt work fields of a registered key.
package standin.pki;

import com.normerio.hsjpki.crypto.Ciphers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class E2EServer implements AutoCloseable {
    public final KeyPair keys;
    public final byte[] cert;
    private final HttpServer http;
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();

    public E2EServer() throws Exception {
        keys = Pki.rsa(3072);
        cert = Pki.cert("CN=E2E Server,OU=Standin Field Encryption Service,O=Standin,C=KR", keys,
                "CN=E2E Server,OU=Standin Field Encryption Service,O=Standin,C=KR", keys.getPrivate(), 7, "ldap://127.0.0.1:1/cn=none");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", x -> {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = x.getRequestBody()) {
                for (int n; (n = in.read()) >= 0; ) b.write(n);
            }
            String[] f = b.toString("UTF-8").split("\n", -1);
            String answer;
            try {
                if (f[0].equals("REGISTER")) {
                    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                    sessions.put(f[1], new String[]{f[2], Base64.getEncoder().encodeToString(rsa.doFinal(Base64.getDecoder().decode(f[3])))});
                    answer = "OK";
                } else {
                    answer = sessions.containsKey(f[1]) ? "OK" : "UNKNOWN";
                }
            } catch (Exception e) {
                answer = "ERROR " + e;
            }
            byte[] a = answer.getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, a.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(a);
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private byte[] crypt(boolean encrypt, String keyId, byte[] data) {
        String[] s = sessions.get(keyId);
        byte[] k = Base64.getDecoder().decode(s[1]);
        return Ciphers.symmetric(encrypt, s[0] + "/CBC/PKCS5Padding", Arrays.copyOf(k, k.length - 16),
                Arrays.copyOfRange(k, k.length - 16, k.length), data);
    }

    /** The plain text of a field "keyId:Base64". */
    public String decrypt(String field) {
        int c = field.indexOf(':');
        return new String(crypt(false, field.substring(0, c), Base64.getDecoder().decode(field.substring(c + 1))), StandardCharsets.UTF_8);
    }

    /** A field for the client of keyId. */
    public String encrypt(String keyId, String text) {
        return keyId + ":" + Base64.getEncoder().encodeToString(crypt(true, keyId, text.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void close() {
        http.stop(0);
    }
}

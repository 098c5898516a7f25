// Stand-in for the HSJPKI toolkit, not the vendor's code: end-to-end field encryption. A random session key is registered with the E2E server under the
// server certificate's RSA key (HTTP POST "REGISTER"); fields are then "keyId:Base64(SEED or AES-256 CBC)".
// The licensed init needs a vendor-issued licence, which this stand-in cannot check, so it refuses.
package com.normerio.hsjpki.process;

import com.normerio.hsjpki.crypto.Ciphers;
import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class E2ECryptoEngine {
    private static final E2ECryptoEngine INSTANCE = new E2ECryptoEngine();
    private X509Certificate serverCert;
    private URL server;
    private String keyId, otherInfo = "";
    private byte[] keyMaterial;
    private boolean aes, debug;
    private final Set<String> registered = new HashSet<>();

    public static E2ECryptoEngine getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String cert, boolean enableExtension, String serverUrl, int port, String serverUrlAlter,
                                  String legacyUrl, int legacyPort, boolean isDebug) throws Exception {
        serverCert = new X509Certificate(cert.matches("30[0-9a-fA-F]+") ? HSJUtil.str2bin(cert) : HSJUtil.decodeB64(cert));
        URL u = new URL(serverUrl);
        server = new URL(u.getProtocol(), u.getHost(), port, u.getFile());
        keyId = HSJUtil.bin2str(HSJUtil.getRandom(8));
        keyMaterial = HSJUtil.getRandom(48);
        registered.clear();
        debug = isDebug;
    }

    public void init(String cert, boolean enableExtension, String serverUrl, int port, String serverUrlAlter, String legacyUrl,
                     int legacyPort, boolean isDebug, String applicationId, String licData) throws Exception {
        throw new Exception("E2E licence refused for " + applicationId + ": no vendor licence key in this build");
    }

    public boolean isInit() {
        return keyMaterial != null;
    }

    public void setAlgoAES256() {
        aes = true;
    }

    public void setDebugMode(boolean value) {
        debug = value;
    }

    public void addOtherInfo(String value) {
        otherInfo = value;
    }

    private String post(URL url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            for (int n; (n = in.read()) >= 0; ) b.write(n);
        }
        if (debug) System.out.println("E2E " + url + " -> " + b);
        return b.toString("UTF-8").trim();
    }

    private URL target(String host) throws Exception {
        if (server == null) throw new Exception("E2E engine is not initialised");
        return host == null ? server : new URL(server.getProtocol(), host, server.getPort(), server.getFile());
    }

    private byte[] key() {
        return Arrays.copyOf(keyMaterial, aes ? 32 : 16);
    }

    private byte[] iv() {
        return Arrays.copyOfRange(keyMaterial, 32, 48);
    }

    private void register(URL url) throws Exception {
        if (registered.contains(url.toString())) return;
        ag rsa = ag.a("RSA/ECB/PKCS1Padding", h.e);
        rsa.a(1, serverCert.getPublicKey());
        byte[] k = key(), blob = new byte[k.length + 16];
        System.arraycopy(k, 0, blob, 0, k.length);
        System.arraycopy(iv(), 0, blob, k.length, 16);
        String r = post(url, "REGISTER\n" + keyId + "\n" + (aes ? "AES" : "SEED") + "\n" + HSJUtil.encodeB64(rsa.a(blob)) + "\n" + otherInfo);
        if (!r.equals("OK")) throw new Exception("E2E key registration refused: " + r);
        registered.add(url.toString());
    }

    /** 0 when the server holds this client's key, 1 when it does not, -1 before init. */
    public int checkE2EKey() throws Exception {
        if (!isInit()) return -1;
        return post(target(null), "CHECK\n" + keyId).equals("OK") ? 0 : 1;
    }

    private String transformation() {
        return (aes ? "AES" : "SEED") + "/CBC/PKCS5Padding";
    }

    public String stringEncData(String data) throws Exception {
        return stringEncData(null, data);
    }

    public String stringEncData(String host, String data) throws Exception {
        register(target(host));
        return keyId + ":" + HSJUtil.encodeB64(Ciphers.symmetric(true, transformation(), key(), iv(), data.getBytes(StandardCharsets.UTF_8)));
    }

    public String stringDecData(String encData) throws Exception {
        return stringDecData(null, encData);
    }

    public String stringDecData(String host, String encData) throws Exception {
        int c = encData.indexOf(':');
        if (!isInit() || c < 0 || !encData.substring(0, c).equals(keyId)) throw new Exception("data is not for this E2E key");
        return new String(Ciphers.symmetric(false, transformation(), key(), iv(), HSJUtil.decodeB64(encData.substring(c + 1))), StandardCharsets.UTF_8);
    }

    private static String cipherName(String alg) {
        return (alg != null && alg.toUpperCase().startsWith("AES") ? "AES" : "SEED") + "/CBC/PKCS5Padding";
    }

    /** Base64 of msg under key and IV given as text (UTF-8 bytes). */
    public String simpleEncrypt(String key, String iv, String msg, String alg) throws Exception {
        return HSJUtil.encodeB64(Ciphers.symmetric(true, cipherName(alg), key.getBytes(StandardCharsets.UTF_8),
                iv.getBytes(StandardCharsets.UTF_8), msg.getBytes(StandardCharsets.UTF_8)));
    }

    public String simpleDecrypt(String key, String iv, String enc, String alg) throws Exception {
        return new String(Ciphers.symmetric(false, cipherName(alg), key.getBytes(StandardCharsets.UTF_8),
                iv.getBytes(StandardCharsets.UTF_8), HSJUtil.decodeB64(enc)), StandardCharsets.UTF_8);
    }
}

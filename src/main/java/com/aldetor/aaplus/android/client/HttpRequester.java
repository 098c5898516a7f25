/*
 * Sends HTTP GET and POST requests and returns the whole response body, or logs the failure and
 * returns null. Both public calls go through send. Once addTrustedCert has created the shared key
 * store, send gives every HTTPS connection a TLS context that trusts only that store's
 * certificates. The store is one static shared by all callers, and the class lock guards it both
 * where it is filled and where it is read.
 */
package com.aldetor.aaplus.android.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** HTTP(S) GET/POST for the integrity client; HTTPS trusts the CA certificates added here when any are. */
public class HttpRequester {
    /**
     * Null until the first addTrustedCert call; from then on, even if still empty because decoding
     * failed, it replaces the platform's default trust for HTTPS.
     */
    private static KeyStore trusted;

    public static synchronized void addTrustedCert(String caBase64) {
        try {
            if (trusted == null) {
                trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                trusted.load(null, null);
            }
            // Aliases run ca0, ca1 and so on from the current size, so each call adds a new entry;
            // the MIME Base64 decoder skips line breaks in the text.
            trusted.setCertificateEntry("ca" + trusted.size(), CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(caBase64))));
        } catch (Exception e) {
            android.util.Log.e("HttpRequester", "addTrustedCert: " + e);
        }
    }

    /** GET; the body, or null on failure. */
    public static byte[] request(String url, int timeoutSeconds) {
        return send(url, null, null, timeoutSeconds);
    }

    public static byte[] postRequest(String url, byte[] body, String contentType, int timeoutSeconds) {
        return send(url, body, contentType, timeoutSeconds);
    }

    private static byte[] send(String url, byte[] body, String contentType, int timeoutSeconds) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            synchronized (HttpRequester.class) {
                if (c instanceof HttpsURLConnection && trusted != null) {
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(trusted);
                    SSLContext ssl = SSLContext.getInstance("TLS");
                    ssl.init(null, tmf.getTrustManagers(), null);
                    ((HttpsURLConnection) c).setSSLSocketFactory(ssl.getSocketFactory());
                }
            }
            // Seconds become milliseconds, e.g. 8 gives 8000; a zero value means no timeout for
            // HttpURLConnection.
            c.setConnectTimeout(timeoutSeconds * 1000);
            c.setReadTimeout(timeoutSeconds * 1000);
            if (body != null) {
                c.setDoOutput(true);
                if (contentType != null) c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // An error status such as 404 makes getInputStream throw, so it also ends in null
            // rather than an error body.
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            }
            return b.toByteArray();
        } catch (Exception e) {
            android.util.Log.e("HttpRequester", url + ": " + e);
            return null;
        }
    }
}

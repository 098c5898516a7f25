/*
 * Checks certificates in two ways: a(byte[]) checks validity and the CRL through CrlFetcher, and
 * if__3 builds an OCSP request, posts it to the responder and verifies the signed answer. do__2
 * must run first to load the paths, and the responder must be set before if__3. Each check returns
 * true or false; after false, if_, do_ and a() give the failure code and text.
 */
package com.aldetor.pki.a;

import com.normerio.hsjpki.common.crl.CrlFetcher;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilCert;
import com.normerio.hsjpki.toolkit.HSJUtil;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ocsp.BasicOCSPResponse;
import org.bouncycastle.asn1.ocsp.CertID;
import org.bouncycastle.asn1.ocsp.OCSPRequest;
import org.bouncycastle.asn1.ocsp.OCSPResponse;
import org.bouncycastle.asn1.ocsp.Request;
import org.bouncycastle.asn1.ocsp.SingleResponse;
import org.bouncycastle.asn1.ocsp.TBSRequest;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Properties;

/**
 * Certificate status checks of the certificate verifier. The configuration file (properties) names the CRL folder
 * ("crl.path") and the folder of CA certificates ("ca.path", files named after the issuer CN with ".der"); the OCSP
 * responder is given by a(logData, value, ip, port).
 */
public class a {
    private String crlPath, caPath, ocspUrl, message = "";
    private int errorCode;

    /**
     * Always returns false, so "return check || fail(...)" yields true or records the reason and
     * yields false.
     */
    private boolean fail(int code, String text) {
        errorCode = code;
        message = text;
        return false;
    }

    /** Reads the configuration. */
    public boolean do__2(String configPath) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(configPath)) {
            p.load(in);
        } catch (Exception e) {
            return fail(1001, "configuration cannot be read: " + configPath);
        }
        crlPath = p.getProperty("crl.path");
        caPath = p.getProperty("ca.path", "");
        // A missing crl.path fails with 1002; a missing ca.path becomes empty, so the CA file name
        // is used as a relative path.
        return crlPath != null || fail(1002, "crl.path is not set in " + configPath);
    }

    /**
     * Code of the last failure; a later success does not reset it, so read it only after a false
     * result.
     */
    public int if_() {
        return errorCode;
    }

    public String do_() {
        return String.valueOf(errorCode);
    }

    public String a() {
        return message;
    }

    /** Checks the certificate's validity and its CRL. */
    public boolean a(byte[] cert) {
        CrlFetcher crl = new CrlFetcher();
        crl.setCrlPath(crlPath);
        // On failure the CRL checker's own code and text are copied.
        return crl.verifyCertificate(cert, true) || fail(crl.getLastErrorCode(), crl.getLastErrorDesc());
    }

    /** Sets the OCSP responder. */
    public boolean a(String logData, String value, String ip, int port) {
        if (ip == null || ip.isEmpty() || port <= 0) return fail(3001, "OCSP responder address is not set");
        ocspUrl = "http://" + ip + ":" + port + "/";
        return true;
    }

    /** Asks the OCSP responder about the certificate; the answer must be signed by its issuer and say "good". */
    public boolean if__3(byte[] der) {
        try {
            X509Certificate cert = new X509Certificate(der);
            String issuerCN = UtilCert.getIssuerCN(cert);
            // The issuer CN becomes part of a file path, so names with path separators are refused
            // before any file is opened.
            if (issuerCN.contains("/") || issuerCN.contains("\\")) return fail(3008, "issuer name is not a valid CA file name");
            // The path is plain concatenation, so ca.path needs its trailing separator: "/etc/ca/"
            // and CN "Root CA" give "/etc/ca/Root CA.der".
            java.security.cert.X509Certificate issuer = new X509Certificate(HSJUtil.readFile(caPath + issuerCN + ".der")).toJdk();
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] nameHash = sha1.digest(issuer.getSubjectX500Principal().getEncoded());
            // The key hash covers only the public key bit string inside SubjectPublicKeyInfo, not
            // the algorithm part, as an OCSP CertID needs.
            byte[] keyHash = sha1.digest(SubjectPublicKeyInfo.getInstance(issuer.getPublicKey().getEncoded()).getPublicKeyData().getBytes());
            CertID id = new CertID(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.3.14.3.2.26"), DERNull.INSTANCE),
                    new DEROctetString(nameHash), new DEROctetString(keyHash), new ASN1Integer(cert.getSerialNumber()));
            // An unsigned request with one entry and no extensions, so it carries no nonce.
            byte[] req = new OCSPRequest(new TBSRequest(null, new DERSequence(new Request(id, null)), (Extensions) null), null).getEncoded();
            HttpURLConnection c = (HttpURLConnection) new URL(ocspUrl).openConnection();
            c.setDoOutput(true);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Content-Type", "application/ocsp-request");
            try (OutputStream out = c.getOutputStream()) {
                out.write(req);
            }
            OCSPResponse resp;
            try (InputStream in = c.getInputStream()) {
                resp = OCSPResponse.getInstance(new org.bouncycastle.asn1.ASN1InputStream(in).readObject());
            }
            // Any status other than 0, successful, is refused with the status number.
            if (resp.getResponseStatus().getIntValue() != 0) return fail(3002, "OCSP status " + resp.getResponseStatus().getIntValue());
            BasicOCSPResponse basic = BasicOCSPResponse.getInstance(resp.getResponseBytes().getResponse().getOctets());
            Signature s = Signature.getInstance(basic.getSignatureAlgorithm().getAlgorithm().getId());
            // The signature is checked with the issuer's own key, so an answer signed by a
            // separate responder certificate fails with 3003.
            s.initVerify(issuer.getPublicKey());
            s.update(basic.getTbsResponseData().getEncoded("DER"));
            if (!s.verify(basic.getSignature().getBytes())) return fail(3003, "OCSP answer is not signed by the issuer");
            for (int i = 0; i < basic.getTbsResponseData().getResponses().size(); i++) {
                SingleResponse r = SingleResponse.getInstance(basic.getTbsResponseData().getResponses().getObjectAt(i));
                // The status tag is 0 for good, 1 for revoked and 2 for unknown; only the first
                // entry with the same CertID counts.
                if (r.getCertID().equals(id))
                    return r.getCertStatus().getTagNo() == 0 || fail(3004, r.getCertStatus().getTagNo() == 1 ? "certificate revoked" : "certificate status unknown");
            }
            return fail(3005, "OCSP answer does not name the certificate");
        } catch (Exception e) {
            // Network errors, a missing CA file, an unset responder URL or a malformed answer all
            // end here with 3006.
            return fail(3006, "OCSP check failed: " + e);
        }
    }
}

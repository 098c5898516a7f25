/*
 * Reads the signing certificates of the running app from PackageManager and records their details
 * in instance fields, which the getters return later. verifyAppSignature2 uses signingInfo on API
 * 28 and above, or the legacy signatures array below that. processSignatures2 then parses each
 * signature as an X.509 certificate and stores its serial, issuer, subject and a hash of its
 * encoded public key. With several signers, the fields describe the last one that parsed; if none
 * parse, the getters return null.
 */
package com.aldetor.aaplus.android.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import com.normerio.hsjpki.toolkit.HSJUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureVerifier {
	private static final int signingInfoApiLevel = 28; //android 9.0 level
	public static String signatureLogTag = "TRUSTAPP_LOG Process ";
	private String serial=null;
	private String issuer=null;
	private String subject=null;
	private String publicKeyHash=null;


	// private method

	private String sha256Hex(Signature signature) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("SHA-256");
			byte[] hashBytes = md5.digest(signature.toByteArray());

			StringBuilder hashString = new StringBuilder();
			for (byte b : hashBytes) {
				hashString.append(String.format("%02x", b));
			}
			return hashString.toString();

		} catch( Exception e ){
			e.printStackTrace();
			return null;
		}
	}

	private void processSignatures2(Signature[] signatures) {
		for (Signature signature : signatures) {
			String signatureHash = sha256Hex(signature);
			System.out.println("Signature Hash: " + signatureHash);

			// Parsing X.509 인증서
			X509Certificate certificate = parseCertificate(signature);
			if (certificate != null) {
				try {
					// If either HSJUtil conversion throws, serial falls back to "0000" and
					// publicKeyHash keeps its previous value.
					serial = HSJUtil.bin2str(certificate.getSerialNumber().toByteArray());
					byte[] pubBytes = certificate.getPublicKey().getEncoded();
					Sha256 sha256 = new Sha256();
					// Hashes the whole encoded key with the local Sha256 class rather than
					// MessageDigest.
					String pubSHA256Hash = HSJUtil.bin2str(sha256.digestOf(pubBytes,pubBytes.length));
					Log.d(signatureLogTag, "SignatureVerifier::processSignatures() PUB_SHA256_HASH:[" + pubSHA256Hash + "]");
					publicKeyHash = pubSHA256Hash;
				} catch(Exception e) {
					e.printStackTrace();
					serial = "0000";
				}
				issuer = certificate.getIssuerDN().getName();
				subject = certificate.getSubjectDN().getName();

				System.out.println("SN: " + serial);
				System.out.println("Issuer: " + issuer);
				System.out.println("Subject: " + subject);
			}
		}
	}

	/**
	 * Decodes the signature bytes as an X.509 certificate. A failure returns null, so the caller
	 * skips that signer.
	 */
	private X509Certificate parseCertificate(Signature signature) {
		try {
			byte[] signatureBytes = signature.toByteArray();
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			return (X509Certificate) certificateFactory.generateCertificate(new java.io.ByteArrayInputStream(signatureBytes));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

// public method
	public SignatureVerifier() {
	}

	public String getSerial() { return serial; }
	public String getIssuer() { return issuer; }
	public String getSubject() { return subject; }
	public String getPublicKeyHash() { return publicKeyHash; }


	public void verifyAppSignature2(Context context) throws Exception {
		try {
			PackageManager pm = context.getPackageManager();

			// GET_SIGNING_CERTIFICATES and signingInfo exist only from API 28 onward, so older
			// devices must use GET_SIGNATURES.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			//Android 9.0 이상, getPackageName() specific API
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);

				// A null signingInfo leaves all stored fields unchanged.
				if(packageInfo.signingInfo != null) {
					//한 APK 에 여러개의 Signature 가 할당되어 있을수 있다.
					Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
					processSignatures2(signatures);
				}
			} else {
			// Android 8.1 이하
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
				Signature[] signs = packageInfo.signatures;
				processSignatures2(signs);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.d(signatureLogTag,"SignatureVerifier::getSignerHash() Excption:["+e.toString()+"]");
			throw new Exception("verifyAppSignature() : "+e.getMessage());
		}
	}
}

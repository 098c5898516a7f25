/*
 * Signs data with an RSA private key held in password-encrypted form, and changes or checks that
 * password. Each signing method first decrypts the key with the password and reports any failure
 * there as a password error. sign stores Base64 results and a marked-up certificate string in
 * fields; the two gen*SignedData methods store byte results for the getGeneric* getters;
 * genSignedDataAndRvalue returns its result instead. changePassword and verifyPassword return 0 on
 * success and 1 on a wrong password.
 */
package com.aldetor.app.security;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.common.util.k;
import com.normerio.hsjpki.crypto.al;
import com.normerio.hsjpki.crypto.provider.rsa.RSAPrivateKey;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.pkcs.EncPrivateKeyInfo;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilPlainText;
import com.normerio.hsjpki.process.d;
import com.normerio.hsjpki.process.h;

import java.security.SecureRandom;

public class Signer {

	public final static String SIGN_MESSAGE	= "SIGN_MESSAGE";
	public final static String PASSWORD    	= "PASSWORD";
	public final static String SIGN_RESULT 	= "SIGN_RESULT";
	public final static String SIGN_ALG 		= "SIGN_ALG";
	
	/**
	 * Set only by changePassword, with the key re-encrypted under the new password.
	 */
	private byte[] privateKey = null;

	/**
	 * Joined to the Base64 certificate with "|" separators in sign.
	 */
	private final String certBegin = "-----BEGIN CERTIFICATE-----" + "|";
	private final String certEnd = "|-----END CERTIFICATE-----";

	private String signerCert = "";
	private String signedData = "";
	private String signerRvalue = "";
	private byte[] genericSignedData = null;
	private byte[] genericRvalue = null;

	public Signer() {
		k.for_();
	}

	public static void main(String[] args) throws Exception {
		System.out.println("Hi!!! UNIKEY Java PKI. <developer@mail.example>");
	}

	/**
	 * Any failure while decrypting with the old password, including a malformed key, returns 1;
	 * the privateKey argument hides the field of the same name.
	 */
	public int changePassword(byte[] privateKey, String password, String newPassword) throws CryptoException {
		EncPrivateKeyInfo epki = null;
		try {
			epki = new EncPrivateKeyInfo(privateKey);
			epki.if__3(password.toCharArray());
			epki.m();
		} catch(Exception e) {
			return 1; // ERR_PASS
		}

		try {
			SecureRandom random = new SecureRandom();
			// A fresh SecureRandom is passed for the re-encryption under PBE_SHA1_SEED.
			epki.a(newPassword.toCharArray(),
					AlgorithmID.PBE_SHA1_SEED, random);
			// The DER-encoded result is kept in the field for getPrivateKey; the argument array is
			// left as it was.
			this.privateKey = new ByteArray(DERCoder.a(epki.a())).getBuffer();
		} catch(Exception e) {
			throw new CryptoException("Signer.changePassword error : " + e.toString());
		}
		return 0;
	}

	/**
	 * Same as genGenericSignedData, but also passes arbPlainData and arbEncPrv to d.a; the results
	 * are read back through the getGeneric* getters.
	 */
	public void genAdobeSignedData(byte[] uportUTF8Data, 
			 						String vidPassword, 
			 						byte[] cert, 
			 						byte[] vidEncPrv, 
			 						byte[] arbPlainData, 
			 						byte[] arbEncPrv) throws CryptoException{
		RSAPrivateKey rsaVidKey = null;
		try {
			rsaVidKey = (RSAPrivateKey)new EncPrivateKeyInfo(vidEncPrv)
					.if__3(new ByteArray(vidPassword).toChar());
		}catch(Exception e) {
			throw new CryptoException("ERR_PASS:패스워드가 일치하지 않습니다.");
		}

		try {
			// Both fields are set only after the password step succeeds; if d.a fails,
			// genericRvalue may already hold the new value.
			this.genericRvalue = rsaVidKey.B();
			d pkcs7 = new d();
			this.genericSignedData = pkcs7.a(rsaVidKey, cert, uportUTF8Data, arbPlainData, arbEncPrv);

		}catch(Exception e) {
			e.printStackTrace();
			throw new CryptoException("ERR_EXCEPTION:Signer.genPKCS7SignedData : " + e.toString());
		}
	}
	
	/**
	 * algorithm is not passed to d.a here.
	 */
	public void genGenericSignedData(byte[] uportUTF8Data, 
			String vidPassword, 
			String algorithm, 
			byte[] cert, 
			byte[] vidEncPrv) throws CryptoException{
		
		RSAPrivateKey rsaVidKey = null;
		
		try {
			rsaVidKey = (RSAPrivateKey)new EncPrivateKeyInfo(vidEncPrv)
					.if__3(new ByteArray(vidPassword).toChar());
		}catch(Exception e) {
			throw new CryptoException("패스워드가 일치하지 않습니다."+"(ERR_PASS)");
		}
		
		try {
			this.genericRvalue = rsaVidKey.B();
			d pkcs7 = new d();
			this.genericSignedData = pkcs7.a(rsaVidKey, cert, uportUTF8Data);
		}catch(Exception e) {
			e.printStackTrace();
			throw new CryptoException("Signer.genSignedDataAndRvalue error : " + e.toString());
		}
	}	
	
	public byte[] genSignedDataAndRvalue(byte[] uportUTF8Data, 
			 						String password, 
			 						String algorithm, 
			 						byte[] cert, 
			 						byte[] privateKey) throws CryptoException{
		
		RSAPrivateKey rsaVidKey = null;
		
		try {
			rsaVidKey = (RSAPrivateKey)new EncPrivateKeyInfo(privateKey)
					.if__3(new ByteArray(password).toChar());
		}catch(Exception e) {
			throw new CryptoException("패스워드가 일치하지 않습니다."+"(ERR_PASS)");
		}
		
		try {
			byte[] rvalue = rsaVidKey.B();
			d pkcs7 = new d();
			byte[] signedData = pkcs7.a(rsaVidKey, cert, uportUTF8Data);
			
			// The signed data is added before the value from B(), so readers of the returned
			// buffer must take them in that order.
			UtilPlainText bsa_signData = new UtilPlainText();
			bsa_signData.add(signedData);
			bsa_signData.add(rvalue);
			
			return  bsa_signData.toASN1Object().getBuffer();
		}catch(Exception e) {
			e.printStackTrace();
			throw new CryptoException("Signer.genSignedDataAndRvalue error : " + e.toString());
		}
	}

	public byte[] getGenericRvalueByte() {
		return this.genericRvalue;
	}
	
	public byte[] getGenericSignedDataByte() {
		return this.genericSignedData;
	}
	
	
	public byte[] getPrivateKey() {
		return privateKey;
	}

	public String getSignerCert() {
		return signerCert;	
	}

	public String getSignerRvalue() {
		return signerRvalue;
	}

	public String sign(byte[] data, 
						String password, 
						String algorithm,
						byte[] signerCert, 
						byte[] privateKey) throws CryptoException {
		RSAPrivateKey rsaVidKey = null;	
		// Type 1 selects SHA-1/RSA; it becomes 2, selecting SHA-256/RSA, when the text from
		// cert.bp() contains "SHA2".
		int type = 1;
		
		try {
			rsaVidKey = (RSAPrivateKey)new EncPrivateKeyInfo(privateKey).if__3(new ByteArray(password).toChar());
			X509Certificate cert =new X509Certificate(signerCert);
			if(cert.bp().indexOf("SHA2") > -1) 
				type = 2;
		}catch(Exception e) {
			// A certificate that fails to parse is also reported here as a password error.
			throw new CryptoException("패스워드가 일치하지 않습니다."+"(ERR_PASS)");
		}
		
		try {
			byte[] b_rvalue = rsaVidKey.B();
			String calgo = "SHA-256/RSA";
			String cpv = h.e;
			if(type == 1) {
				calgo = "SHA-1/RSA";
				cpv   = h.e;

			} else {
				calgo = "SHA-256/RSA";
				cpv   = h.e;
			}

			// cpv is h.e in both branches; only the algorithm name depends on type.
			al signature = al.a(calgo, cpv);
			signature.if__3(rsaVidKey);
			signature.a(data);
			
			signedData = StringUtility.encodeB64(signature.a());
			signerRvalue = StringUtility.encodeB64(b_rvalue);
			
			// For example, certificate bytes encoding to "MIIB" give "-----BEGIN
			// CERTIFICATE-----|MIIB|-----END CERTIFICATE-----".
			this.signerCert = certBegin + StringUtility.encodeB64(signerCert)+ certEnd;
			
			return signedData;
		}catch(Exception e) {
			e.printStackTrace();
			throw new CryptoException("Signer.sign error : " + e.toString());
		}
	}

	public int verifyPassword(byte[] privateKey, String password) throws CryptoException {		
		try {
			EncPrivateKeyInfo epki = new EncPrivateKeyInfo(privateKey);
			epki.if__3(password.toCharArray());
			byte[] rvalue = ((RSAPrivateKey)epki.m()).B();
			if( rvalue != null ) {
				return 0;
			} else {
				// This exception is caught by the handler below, so a missing value also returns
				// 1, the same as a wrong password.
				throw new CryptoException("개인키에 R값이 없습니다."+"(NO_VID_RVALUE)");
			}
		}catch(Exception e) {
			return 1; // ERR_PASS: 패스워드가 일치하지 않습니다.
		}
	}
}

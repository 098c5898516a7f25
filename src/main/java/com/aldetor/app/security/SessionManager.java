/*
 * Manages a symmetric session key and IV shared by every caller through one lazily created
 * instance, and uses them for SEED/CBC/PKCS5Padding encryption and decryption. The pair is set in
 * one of two ways: initData runs an exchange with a server and accepts the result only if the
 * server's encrypted reply decrypts back to the caller's check string; initServerCert generates
 * both values randomly and keeps RSA-encrypted copies for a server certificate's holder. encrypt
 * and decrypt refuse to run until one of these has set both values. Base64 helpers delegate to
 * StringUtility, with variants that use euc-kr for Korean text.
 */
package com.aldetor.app.security;

import com.normerio.hsjpki.common.util.k;
import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.crypto.e;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilCipher;
import com.normerio.hsjpki.toolkit.HSJUtil;
import com.normerio.network.b;
import com.normerio.network.f;

import java.nio.charset.Charset;

public class SessionManager {

	protected static SessionManager instance;

	protected SessionManager() {
	}

	/**
	 * Not synchronized: the instance is created on the first call, and k.for_() runs only on that
	 * call, before the constructor.
	 */
	public static SessionManager getInstance() {
		if (instance != null)
			return instance;

		k.for_();
		instance = new SessionManager();
		return instance;
	}

	/**
	 * Demo entry point with hard-coded values: it runs initData against a local address and prints
	 * the encrypted sample in StringUtility.bin2str form.
	 */
	public static void main(String args[]) throws Exception {

		String port       = "9020";
		String serverIp   = "192.168.0.16";
		String sessionKey = "11223344";
		String orgData    = "aaa";

		try {
			SessionManager sman = SessionManager.getInstance();
			
			// 서버에서 세션키 협상
			sman.initData(serverIp, Integer.parseInt(port), sessionKey);

			byte[] order = sman.encrypt(orgData.getBytes());
			System.out.println("aaa="+ StringUtility.bin2str(order));

			System.out.println("OK");
			
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("Exception:" + e.toString());
		}
	}
	
	/**
	 * Both stay null until initData or initServerCert sets them; encrypt and decrypt check each
	 * one before use.
	 */
	private byte[] sessionKey = null;
	private byte[] sessionIv = null;

	/**
	 * Empty until initServerCert succeeds; initData never changes them.
	 */
	private String encSessionKey = "";
	private String encSessionIv = "";

	private UtilCipher cipher = new UtilCipher();

	/**
	 * StringUtility.decodeB64 returns null instead of throwing on invalid input, so the new String
	 * call then fails and surfaces as code 1011.
	 */
	public String base64Decode(byte[] in) throws CryptoException {
		try {
			byte[] decoded = StringUtility.decodeB64(new String(in));
			return new String(decoded);
		} catch(Exception e) {
			throw (new CryptoException(1011, e.toString()));
		}
	}
	
	/**
	 * Unlike the byte[] overload, this returns null for non-Base64 input, because decodeB64
	 * swallows its own errors.
	 */
	public byte[] base64Decode( String in ) throws CryptoException {
		try {
			return StringUtility.decodeB64(in);
		} catch(Exception e) {
			throw new CryptoException(1011, e.toString());
		}
	}

	/**
	 * Invalid input gives a null array, and decoding it as euc-kr fails with code 1010.
	 */
	public String base64DecodeHan(String in) throws CryptoException {

		byte[] decoded = null;
		try {
			decoded = StringUtility.decodeB64(in);
			return new String(decoded, "euc-kr");
		} catch(Exception e) {
			throw new CryptoException(1010, e.toString());
		}
	}

	/**
	 * The platform default charset is used; base64EncodeHan switches to euc-kr when Hangul is
	 * present.
	 */
	public String base64Encode(String in) throws CryptoException {
		if (in == null) throw new CryptoException(1012, "input string is null");
		return StringUtility.encodeB64(in.getBytes());
	}
	
	public String base64Encode(byte[] in) throws CryptoException {
		return StringUtility.encodeB64(in);
	}

	/**
	 * Null input fails inside containsHangul and is reported as code 1011.
	 */
	public String base64EncodeHan(String in)  throws CryptoException {
		try {
			if (containsHangul(in))
				return StringUtility.encodeB64(in.getBytes("euc-kr"));
			return  StringUtility.encodeB64(in.getBytes());		 
		} catch(Exception e) {
			throw new CryptoException(1011, e.toString());
		}
	}
	
	/**
	 * Returns true at the first character in any of the three Hangul blocks; an empty string gives
	 * false.
	 */
	public boolean containsHangul(String s) {
		final int len = s.length();
		for (int i = 0; i != len; ++i) {
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(s.charAt(i));
			if (Character.UnicodeBlock.HANGUL_SYLLABLES.equals(unicodeBlock) ||
					Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicodeBlock) ||
					Character.UnicodeBlock.HANGUL_JAMO.equals(unicodeBlock))
				return true;
		}
		return false;
	}

	public boolean containsHangul(byte[] s) {
		// The bytes are taken as euc-kr text, so this only gives a meaningful answer for euc-kr
		// input.
		String text = new String(s, Charset.forName("euc-kr"));
		final int len = text.length();
		for (int i = 0; i != len; ++i) {
			Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(text.charAt(i));
			if (Character.UnicodeBlock.HANGUL_SYLLABLES.equals(unicodeBlock) ||
					Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicodeBlock) ||
					Character.UnicodeBlock.HANGUL_JAMO.equals(unicodeBlock))
				return true;
		}
		return false;
	}

	public byte[] decrypt(byte[] order) throws CryptoException {
		try {
			if (this.sessionKey == null)
				throw new CryptoException (1005, "session key is null");
			
			if (this.sessionIv == null)
				throw new CryptoException (1005, "session iv is null");

			if (order == null)
				throw new CryptoException (1005, "input data is null");

			// The cipher is set up again on every call with the current fields, so a key replaced
			// by initData or initServerCert is used by the next call.
			cipher.setInfo("SEED", "CBC", "PKCS5Padding", sessionKey, sessionIv);

			return cipher.decryptByte2Byte(order);
		} catch(CryptoException e) {
			// Null checks and cipher failures both leave as code 1005, with the inner exception
			// text nested in the message.
			throw new CryptoException (1005, "decipherEx CryptoException:" + e.toString());
		} catch(Exception e) {
			throw new CryptoException (1005, "decipherEx Exception:" + e.toString());
		}

	}

	public byte[] encrypt(byte[] order) throws CryptoException {
		try {
			if (this.sessionKey == null)
				throw new CryptoException (1004, "session key is null");
			
			if (this.sessionIv == null)
				throw new CryptoException (1004, "session iv is null");

			if (order == null)
				throw new CryptoException (1004, "input data is null");

			cipher.setInfo("SEED", "CBC", "PKCS5Padding", sessionKey, sessionIv);

			return cipher.encryptByte2Byte(order);
		} catch(CryptoException e) {
			throw new CryptoException (1004, "encipherEx CryptoException:" + e.toString());
		} catch(Exception e) {
			throw new CryptoException (1004, "encipherEx Exception:" + e.toString());
		}
	}

	public byte[] generateRandom(int size) throws CryptoException {
		try {
			return HSJUtil.getRandom(size);
		} catch(Exception e) {
			throw new CryptoException( e.toString());
		}
	}

	public String getEncSessionIV() {
		return encSessionIv;
	}
	
	public String getEncSessionKey() {
		return this.encSessionKey;
	}

	/**
	 * Steps run in a fixed order: the reply to keyAgreement.int_() is passed to keyAgreement.a
	 * with checkString, and that result goes through client.a. Key and IV are then read from
	 * keyAgreement, and the check part of the final reply is decrypted and compared with
	 * checkString.
	 */
	public void initData(String ip, int port, String checkString) throws CryptoException {

		byte[] serv_msg = null;
		byte[] encryptedCheck = null	;
		byte[] key_msg = null;
		byte[] data = null;
		byte[] decryptedCheck = null;	
		
		f keyAgreement = new f();
		b client = new b();
		
		try {
			client.if_(ip, port);
			serv_msg = client.a(keyAgreement.int_());
			key_msg = keyAgreement.a(serv_msg, checkString);
			data = client.a(key_msg);
			
			// These are assigned before the check below, so on a mismatch the new values stay in
			// place.
			sessionKey = keyAgreement.if_();
			sessionIv = keyAgreement.do_();
			
			encryptedCheck = keyAgreement.a(data);
			decryptedCheck = decrypt(encryptedCheck);

			if(decryptedCheck == null)
				throw new CryptoException(2, "수신된 키 정보 복호화 실패");
			else{
				// The comparison uses the platform default charset, so checkString must round-trip
				// through it unchanged.
				if(!(new String(decryptedCheck).equals(checkString)))
					throw new CryptoException(2, "수신된 키가 송신된 정보와 일치하지 않습니다.");
			}

		
		} catch(Exception e) {
			// Every failure, including the code-2 checks above, leaves as code 1, with the
			// original text in the message.
			throw new CryptoException(1, e.toString());
		} finally {
			try {
				// Runs whatever the outcome; its own exceptions are ignored so they cannot replace
				// the error already being thrown.
				client.a();
			} catch(Exception e) {}
		}
	}

	/**
	 * A null argument fails on length() and is rewrapped without a code, like every other error
	 * here.
	 */
	public void initServerCert(String pStrServerCert) throws CryptoException {
		try {

			if (pStrServerCert.length() == 0)
				throw new CryptoException( 1, "parameter serverCert is empty");

			byte[] certificate = StringUtility.str2bin(pStrServerCert);
			
			// The key and IV are replaced before the certificate is parsed, so a bad certificate
			// still leaves new, unexported values in place.
			this.sessionKey = generateRandom(16);
			this.sessionIv = generateRandom(16);

			X509Certificate cert = new X509Certificate(certificate);
			e enPub = cert.aI();

			ag cipher = ag.a("RSA/2/PKCS1Padding", "hsjpki");
			cipher.a(1, enPub);
			this.encSessionKey = StringUtility.bin2str(cipher.a(sessionKey));

			// A new cipher instance is obtained for the IV rather than reusing the one that
			// encrypted the key.
			cipher = ag.a("RSA/2/PKCS1Padding", "hsjpki");
			cipher.a(1, enPub);
			this.encSessionIv = StringUtility.bin2str(cipher.a(sessionIv));
			
			return;
		} catch(CryptoException ce) {
			throw new CryptoException(ce.toString());
		} catch(Exception e) {
			throw new CryptoException(e.toString());
		}
	}
}

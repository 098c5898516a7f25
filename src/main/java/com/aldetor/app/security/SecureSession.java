package com.aldetor.app.security;

import com.normerio.hsjpki.common.util.k;
import com.normerio.hsjpki.crypto.ag;
import com.normerio.hsjpki.crypto.e;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilCipher;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.lang.Character.UnicodeBlock;
import java.nio.charset.Charset;

/**
 * <b>SecureSession 클래스</b>
 *
 * <p>API 인터페이스 모듈</p>
 */
public class SecureSession
{
	private byte[] sessionKey;
	private byte[] sessionIv;
	private String keyIvString;

	private UtilCipher cipher = new UtilCipher();
	protected static SecureSession instance = null;
	public static final int ALGO_0 = 0;
	public static final int ALGO_1 = 1;
	public static final int ALGO_2 = 2;
	public static final int ALGO_7 = 7;
	public static final int ALGO_10 = 10;

	protected SecureSession() {}

	/**
	 * SecureSession 객체를 반환하는 메소드
	 *
	 * @return SecureSession 객체
	 */
	public static SecureSession getInstance() {
		if (instance != null) {
			return instance;
		}
		k.for_();
		instance = new SecureSession();
		return instance;

	}
	public static void main(String[] args) throws Exception {
		SecureSession session = null;
		String result = "";
		try {
			session = SecureSession.getInstance();

			String skey = "12345678901234567890123456789012";

			String sData = "한글1234한글1234$%^:abcdef";

			String sEncData = session.simpleEncipherExString(sData, skey.getBytes());
			result += "encdata[" + sEncData + "] \n";
			System.out.println("simple sEncData : [" + sEncData + "]");

			String sDecData = session.simpleDecipherExString(sEncData, skey.getBytes());
			result += "decdata[" + sDecData + "] \n";
			System.out.println("simple sDecData : [" + sDecData + "]");
		} catch (CryptoException e) {
			e.printStackTrace();
			System.out.println("CryptoException:"+e.toString());
		}
		finally {
			System.out.println("OK result=[" + result + "]");
		}
	}

	/**
	 * Byte형 배열을 String으로 변환하는 메소드
	 *
	 * @param byteSource Byte형 배열
	 * @return String 객체
	 * @throws CryptoException
	 */
	public String base64Decode(byte[] byteSource) throws CryptoException {
		try {
			byte[] tmpData = StringUtility.decodeB64(new String(byteSource));
			return new String(tmpData);
		} catch (Exception e) {
			throw new CryptoException(1011, e.toString());
		}
	}

	/**
	 * String을 Byte형 배열로 변환하는 메소드
	 *
	 * @param strSource String 데이터
	 * @return Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] base64Decode(String strSource) throws CryptoException {
		try {
			return StringUtility.decodeB64(strSource);
		} catch (Exception e) {
			throw new CryptoException(1011, e.toString());
		}
	}

	/**
	 * Base64 String을 EUC-KR String으로 변환하는 메소드
	 *
	 * @param strSource String 데이터
	 * @return String 객체
	 * @throws CryptoException
	 */
	public String base64DecodeHan(String strSource) throws CryptoException {
		try {
			byte[] byteTarget = StringUtility.decodeB64(strSource);
			return new String(byteTarget, "euc-kr");
		} catch (Exception e) {
			throw new CryptoException(1010, e.toString());
		}
	}

	/**
	 * String 데이터를 Base64 String으로 변환하는 메소드
	 *
	 * @param strSource String 데이터
	 * @return Base64 String
	 * @throws CryptoException
	 */
	public String base64Encode(String strSource) throws CryptoException {
		if (strSource == null) {
			throw new CryptoException(1012, "input string is null");
		}
		return StringUtility.encodeB64(strSource.getBytes());
	}

	/**
	 * Byte형 배열을 Base64 String으로 변환하는 메소드
	 *
	 * @param byteSource Byte형 배열
	 * @return Base64 String
	 * @throws CryptoException
	 */
	public String base64Encode(byte[] byteSource) throws CryptoException {
		return StringUtility.encodeB64(byteSource);
	}

	/**
	 * String 데이터를 Base64 String으로 변환하는 메소드 (한글 포함 시 EUC-KR)
	 *
	 * @param strSource String 데이터
	 * @return Base64 String
	 * @throws CryptoException
	 */
	public String base64EncodeHan(String strSource) throws CryptoException {
		try {
			if (containsHangul(strSource))
				return StringUtility.encodeB64(strSource.getBytes("euc-kr"));
			else
				return StringUtility.encodeB64(strSource.getBytes());
		} catch (Exception e) {
			throw new CryptoException(1011, e.toString());
		}
	}

	/**
	 * String 에 한글이 포함되었는지 확인하는 메소드
	 *
	 * @param strSource String 데이터
	 * @return boolean
	 */
	public boolean containsHangul(String strSource) {
		for (int i = 0; i < strSource.length(); i++) {
			UnicodeBlock unicode = UnicodeBlock.of(strSource.charAt(i));
			if (UnicodeBlock.HANGUL_SYLLABLES.equals(unicode)) {
				return true;
			}
			if (UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicode)) {
				return true;
			}
			if (UnicodeBlock.HANGUL_JAMO.equals(unicode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Byte 배열에 한글이 포함되었는지 확인하는 메소드
	 *
	 * @param byteSource Byte형 배열
	 * @return boolean
	 */
	public boolean containsHangul(byte[] byteSource) {
		String text = new String(byteSource, Charset.forName("euc-kr"));
		for (int i = 0; i < text.length(); i++) {
			UnicodeBlock unicode = UnicodeBlock.of(text.charAt(i));
			if (UnicodeBlock.HANGUL_SYLLABLES.equals(unicode)) {
				return true;
			}
			if (UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicode)) {
				return true;
			}
			if (UnicodeBlock.HANGUL_JAMO.equals(unicode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Byte형 배열을 복호화하여 Byte형 배열로 반환하는 메소드
	 *
	 * @param algo       암호화에 사용된 알고리즘
	 * @param byteSource 복호화할 Byte형 배열
	 * @return 암호화가 해제된 Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] decipherEx(int algo, byte[] byteSource) throws CryptoException {
		try {
			if (sessionKey == null) {
				throw new CryptoException(1005, "session key is null");
			}
			if (sessionIv == null) {
				throw new CryptoException(1005, "session iv is null");
			}
			if (byteSource == null) {
				throw new CryptoException(1005, "input data is null");
			}
			cipher.setInfo("SEED", "CBC", "PKCS5Padding", sessionKey, sessionIv);
			return cipher.decryptByte2Byte(byteSource);
		} catch (CryptoException e) {
			throw new CryptoException(1005, "decipherEx CryptoException:" + e.toString());
		} catch (Exception e) {
			throw new CryptoException(1005, "decipherEx Exception:" + e.toString());
		}
	}

	/**
	 * Byte형 배열을 복호화하여 Byte형 배열로 반환하는 메소드
	 *
	 * @param algo       암호화에 사용된 알고리즘
	 * @param key        복호문을 암호화 한 대칭키(SEED)
	 * @param iv         복호문을 암호화 한 IV (16byte)
	 * @param byteSource 복호화할 Byte형 배열
	 * @return 암호화가 해제된 Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] decipherEx(int algo, byte[] key, byte[] iv, byte[] byteSource) throws CryptoException {
		if (key == null) {
			throw new CryptoException(1, "fail to decryption data: key parameter is null");
		}
		if (iv == null) {
			throw new CryptoException(1, "fail to decryption data: iv parameter is null");
		}
		if (byteSource == null) {
			throw new CryptoException(1, "fail to decryption data: byteSource parameter is null");
		}
		if (algo != ALGO_0 && algo != ALGO_1 && algo != ALGO_2 && algo != ALGO_10) {
			throw new CryptoException(1, "fail to decryption data: not support encryption algorithm");
		}
		try {
			cipher.setInfo("SEED", "CBC", "PKCS5Padding", key, iv);
			return cipher.decryptByte2Byte(byteSource);
		} catch (CryptoException e) {
			throw new CryptoException(1005, "decipherEx CryptoException:" + e.toString());
		} catch (Exception e) {
			throw new CryptoException(1005, "decipherEx Exception:" + e.toString());
		}
	}

	/**
	 * Byte형 배열을 복호화하여 String으로 반환하는 메소드
	 *
	 * @param algo       암호화에 사용된 알고리즘
	 * @param byteSource 복호화할 Byte형 배열
	 * @return 암호화가 해제된 String 객체
	 * @throws CryptoException
	 */
	public String decipherExString(int algo, byte[] byteSource) throws CryptoException {
		try {
			byte[] tmpData = decipherEx(algo, byteSource);
			return new String(tmpData, "euc-kr");
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * Byte형 배열을 암호화하여 Byte형 배열로 반환하는 메소드
	 *
	 * @param algo       암호화에 사용할 알고리즘
	 * @param byteSource 암호화할 Byte형 배열
	 * @return Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] encipherEx(int algo, byte[] byteSource) throws CryptoException {
		try {
			if (sessionKey == null) {
				throw new CryptoException(1004, "session key is null");
			}
			if (sessionIv == null) {
				throw new CryptoException(1004, "session iv is null");
			}
			if (byteSource == null) {
				throw new CryptoException(1004, "input data is null");
			}
			cipher.setInfo("SEED", "CBC", "PKCS5Padding", sessionKey, sessionIv);
			return cipher.encryptByte2Byte(byteSource);
		} catch (CryptoException e) {
			throw new CryptoException(1004, "encipherEx CryptoException:" + e.toString());
		} catch (Exception e) {
			throw new CryptoException(1004, "encipherEx Exception:" + e.toString());
		}
	}

	/**
	 * Byte형 배열을 암호화하여 Byte형 배열로 반환하는 메소드
	 *
	 * @param algo       암호화에 사용할 알고리즘
	 * @param key        암호화에 사용할 대칭키(SEED)
	 * @param iv         암호화에 사용할 IV (16byte)
	 * @param byteSource 암호화할 Byte형 배열
	 * @return Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] encipherEx(int algo, byte[] key, byte[] iv, byte[] byteSource) throws CryptoException {
		if (key == null) {
			throw new CryptoException(1, "fail to encryption data: key parameter is null");
		}
		if (iv == null) {
			throw new CryptoException(1, "fail to encryption data: iv parameter is null");
		}
		if (byteSource == null) {
			throw new CryptoException(1, "fail to encryption data: byteSource parameter is null");
		}
		if (algo != ALGO_0 && algo != ALGO_1 && algo != ALGO_2 && algo != ALGO_10) {
			throw new CryptoException(1, "fail to encryption data: not support encryption algorithm");
		}
		try {
			cipher.setInfo("SEED", "CBC", "PKCS5Padding", key, iv);
			return cipher.encryptByte2Byte(byteSource);
		} catch (CryptoException e) {
			throw new CryptoException(1005, "encipherEx CryptoException:" + e.toString());
		} catch (Exception e) {
			throw new CryptoException(1005, "encipherEx Exception:" + e.toString());
		}
	}

	/**
	 * String 데이터를 암호화하여 Byte형 배열로 반환하는 메소드
	 *
	 * @param algo        암호화에 사용할 알고리즘
	 * @param strSource String 데이터
	 * @return Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] encipherExString(int algo, String strSource) throws CryptoException {
		try {
			byte[] tmpData = strSource.getBytes("euc-kr");
			return encipherEx(algo, tmpData);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 세션키를 생성하고 암호화하여 후 전달할 값을 반환하는 메서드
	 *
	 * @param algo    암호화 알고리즘
	 * @param pemCert 인증서
	 * @return 전달값
	 * @throws CryptoException
	 */
	public String generateEx(int algo, String pemCert) throws CryptoException {
		try {
			if (pemCert.length() == 0) {
				throw new CryptoException(1, "parameter pemCert is empty");
			}
			int beginIndex = pemCert.indexOf("|") < 0 ? 0 : pemCert.indexOf("|") + 1;
			pemCert = pemCert.substring(beginIndex, pemCert.length());
			beginIndex = pemCert.indexOf("|");
			beginIndex = beginIndex < 0 ? pemCert.length() : beginIndex;
			pemCert = pemCert.substring(0, beginIndex);
			byte[] inputServerCert = StringUtility.decodeB64(pemCert);

			this.sessionKey = generateRandom(16);
			this.sessionIv = generateRandom(16);

			byte[] concatInput = new byte[this.sessionKey.length + this.sessionIv.length];
			System.arraycopy(this.sessionKey, 0, concatInput, 0, this.sessionKey.length);
			System.arraycopy(this.sessionIv, 0, concatInput, this.sessionKey.length, this.sessionIv.length);

			X509Certificate x509 = new X509Certificate(inputServerCert);
			e pubKey = x509.aI();

			ag cipher = ag.a("RSA/2/PKCS1Padding", "hsjpki");
			cipher.a(1, pubKey);
			byte[] encKeyIv = cipher.a(concatInput);
			this.keyIvString = StringUtility.encodeB64(encKeyIv);
			return this.keyIvString;
		} catch (CryptoException ce) {
			throw new CryptoException(ce.toString());
		} catch (Exception ce) {
			throw new CryptoException(ce.toString());
		}
	}

	/**
	 * 임의의 난수를 생성하는 메소드
	 *
	 * @param length 생성할 난수의 길이
	 * @return Byte형 배열
	 * @throws CryptoException
	 */
	public byte[] generateRandom(int length) throws CryptoException {
		try {
			return HSJUtil.getRandom(length);
		} catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	/**
	 * 대칭키와 IV 값을 String 형태로 반환하는 메소드
	 *
	 * @return 대칭키와 IV 값
	 */
	public String getKeyIV() {
		return this.keyIvString;
	}

	public String simpleDecipherExString(String enc, byte[] key) throws CryptoException {
		try {
			String strTarget = null;

			if (key == null) {
				throw new CryptoException("input key is null.");
			}
			if (key.length != 32) {
				throw new CryptoException("input key length is not 32 bytes.");
			}

			byte[] key16 = new byte[16];
			byte[] iv16 = new byte[16];
			System.arraycopy(key, 0, key16, 0, 16);
			System.arraycopy(key, 16, iv16, 0, 16);

			byte[] byteSource = StringUtility.decodeB64(enc);
			if (byteSource == null) {
				throw new CryptoException("base64 decoding error.");
			}
			byte[] btSrc = decipherEx(SecureSession.ALGO_10, key16, iv16, byteSource);
			if(btSrc == null) {
				throw new CryptoException("decipherEx error.");
			}
			strTarget = new String(btSrc, "euc-kr");
			return strTarget;
		}
		catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}

	public String simpleEncipherExString(String enc, byte[] key) throws CryptoException {
		try {
			if (key == null) {
				throw new CryptoException("input key is null.");
			}
			if (key.length != 32) {
				throw new CryptoException("input key length is not 32 bytes.");
			}

			byte[] key16 = new byte[16];
			byte[] iv16 = new byte[16];
			System.arraycopy(key, 0, key16, 0, 16);
			System.arraycopy(key, 16, iv16, 0, 16);

			byte[] btEnc = encipherEx(SecureSession.ALGO_10, key16, iv16, enc.getBytes("euc-kr"));


			return StringUtility.encodeB64(btEnc);
		}
		catch (Exception e) {
			throw new CryptoException(e.toString());
		}
	}
}

/*
 * Static helpers that convert byte arrays to and from ByteArray's string form and Base64, hash
 * bytes with an algorithm chosen by number, and build random strings of digits.
 */
package com.aldetor.app.security;

import com.normerio.hsjpki.common.util.ByteArray;
import com.normerio.hsjpki.common.util.k;
import com.normerio.hsjpki.pki.a.f;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.security.SecureRandom;

public class StringUtility {

	public static String bin2str(byte[] data) {
		return new ByteArray(data).bin2str().toString();
	}
	
	public static byte[] decodeB64(String input) throws Exception {		
		byte[] b64bytes;
		try {
			if (HSJUtil.isBase64(input.getBytes())) {
				b64bytes =  f.do_(input.getBytes());
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			// Decoding errors are printed and turned into a null result rather than thrown, so
			// callers must check for null.
			b64bytes = null;
			e.printStackTrace();
		}
		return b64bytes;
	}

	public static String encodeB64(byte[] data) {
		// Returns "" when f.a(data) gives null; otherwise its bytes are read in the platform
		// default charset.
		if (f.a(data) == null) 
			return "";
		else
			return new String(f.a(data));
	}

	// 숫자로 이루어진 임의 문자열 생성.
	public static String genRandom(int length) {
		StringBuffer buffer = new StringBuffer();
		SecureRandom rand = new SecureRandom();
		int iR;
		while (true) {
			iR = rand.nextInt();
			// Zero is skipped, negatives are made positive, and iR % 10 is appended; for example,
			// -1234 appends 4.
			if (iR == 0)
				continue;
			if (iR < 0)
				iR *= -1;
			buffer.append(iR % 10);
			// The length is checked only after an append, so length must be at least 1 or the loop
			// never returns.
			if (buffer.toString().length() == length)
				return buffer.toString();
		}
	}

	/**
	 * Type 1 is MD5, 2 is SHA1 and 3 is SHA256; any other type throws an Exception with no
	 * message.
	 */
	public static String hashBin2Str(int type, byte[] input) throws Exception {		
		String hashAlg = null;
		if (type == 1)
			hashAlg = "MD5";
		else if (type == 2)
			hashAlg = "SHA1";
		else if (type == 3)
			hashAlg = "SHA256";
		else {
			throw new Exception();
		}
		byte[] hashValue = HSJUtil.getHash(hashAlg, input);		
		return StringUtility.bin2str(hashValue);
	}

	public static void init() {
		k.for_();
	}

	public static byte[] str2bin(String str) {
		return new ByteArray(str).str2bin().getBuffer();
	}
}

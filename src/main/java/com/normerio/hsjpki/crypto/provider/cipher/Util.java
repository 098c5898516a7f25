/*
 * Static helpers convert bytes, shorts and ints to lowercase hex text and back, and pack or unpack
 * byte arrays as big-endian shorts and ints. Every encoder looks up each 4-bit nibble in the
 * shared HEX_DIGITS table, writing the most significant nibble first. Decoding goes through
 * hexDigitValue, and the methods keep no state, so they can be called in any order.
 */
package com.normerio.hsjpki.crypto.provider.cipher;

/**
 * 바이트, 정수 및 16진수 표현간 전송에 사용되는 변환 클래스 메소드
*/
class Util
{
	/**
	 * 16진수에 의해 형성된 문자를 보유하는 배열
	 */
	public static final char[] HEX_DIGITS = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };

	/**
	 * 16진수 표현에 사용되는 문자의 정수 값으로 반환
	 */
	public static int hexDigitValue(char ch)
	{
		// Upper and lower case letters decode alike; any other character yields 0, which
		// hexToBytes then stores as a zero nibble.
		if (ch >= '0' && ch <= '9')
			return ch - '0';
		if (ch >= 'A' && ch <= 'F')
			return ch - 'A' + 10;
		if (ch >= 'a' && ch <= 'f')
			return ch - 'a' + 10;
		return 0;
	}

	/**
	 * 바이트의 16진수 텍스트 표현 반환
	 *
	 */
	public static String byteToHex(byte b)
	{
		char[] digits = new char[2];
		// The byte is sign-extended to int before the shift, so the mask is needed. For example,
		// (byte)0xA5 becomes 0xFFFFFFA5, shifting gives 0x0FFFFFFA, and masking leaves 0xA, so the
		// result is "a5".
		digits[0] = HEX_DIGITS[(b >>> 4) & 0x0f];
		digits[1] = HEX_DIGITS[b & 0x0f];
		return new String(digits);
	}

	/**
	 * 정수 16진수 문자열 표현 반환
	 */
	public static String intToHex(int i)
	{
		char[] digits = new char[8];
		digits[0] = HEX_DIGITS[(i >>> 28) & 0x0f];
		digits[1] = HEX_DIGITS[(i >>> 24) & 0x0f];
		digits[2] = HEX_DIGITS[(i >>> 20) & 0x0f];
		digits[3] = HEX_DIGITS[(i >>> 16) & 0x0f];
		digits[4] = HEX_DIGITS[(i >>> 12) & 0x0f];
		digits[5] = HEX_DIGITS[(i >>> 8) & 0x0f];
		digits[6] = HEX_DIGITS[(i >>> 4) & 0x0f];
		digits[7] = HEX_DIGITS[i & 0x0f];
		return new String(digits);
	}

	/**
	 * 공백으로 구분된 바이트 배열의 16진수 표현
	 *
	 */
	public static String bytesToSpacedHex(byte[] bytes)
	{
		// Three characters are written per byte, so the result ends with a space and an empty
		// array gives an empty string.
		char[] digits = new char[3 * bytes.length];
		int i = 0;
		for (int j = 0; j < bytes.length; j++)
		{
			byte b = bytes[j];
			digits[i++] = HEX_DIGITS[(b >>> 4) & 0x0f];
			digits[i++] = HEX_DIGITS[b & 0x0f];
			digits[i++] = ' ';
		}
		return new String(digits);
	}

	/**
	 * short 배열의 16 진수 문자열
	 */
	public static String shortsToHex(short[] shorts)
	{
		char[] digits = new char[4 * shorts.length];
		int i = 0;
		for (int j = 0; j < shorts.length; j++)
		{
			short s = shorts[j];
			// The short is sign-extended like a byte, and each nibble is masked, so 0x8001 becomes
			// "8001".
			digits[i++] = HEX_DIGITS[(s >>> 12) & 0x0f];
			digits[i++] = HEX_DIGITS[(s >>> 8) & 0x0f];
			digits[i++] = HEX_DIGITS[(s >>> 4) & 0x0f];
			digits[i++] = HEX_DIGITS[s & 0x0f];
		}
		return new String(digits);
	}

	/**
	 * 16진수 문자열을 바이트 배열로 변환 (길이가 홀수이면 첫 문자를 단독 바이트로 처리)
	 */
	public static byte[] hexToBytes(String hex)
	{
		// Rounding up fits an odd-length string. For example, "abc" gives two bytes: 'a' alone
		// becomes 0x0a and "bc" becomes 0xbc.
		byte[] bytes = new byte[(hex.length() + 1) / 2];
		int i = 0, j = 0;
		if (hex.length() % 2 == 1)
			bytes[j++] = (byte) hexDigitValue(hex.charAt(i++));
		while (i < hex.length())
		{
			// Java evaluates operands left to right, so the first charAt supplies the high nibble
			// and the second the low nibble.
			bytes[j++] = (byte) ((hexDigitValue(hex.charAt(i++)) << 4) | hexDigitValue(hex.charAt(i++)));
		}
		return bytes;
	}

	/**
	 * 정수 배열을 바이트 배열로 변환
	 */
	public static byte[] intsToBytes(int[] ints)
	{
		// Each int becomes four bytes, high byte first, so 0x01020304 becomes 01 02 03 04.
		byte[] b = new byte[4 * ints.length];
		int i = 0;
		for (int j = 0; j < ints.length; j++)
		{
			int x = ints[j];
			b[i++] = (byte) ((x >>> 24) & 0xff);
			b[i++] = (byte) ((x >>> 16) & 0xff);
			b[i++] = (byte) ((x >>> 8) & 0xff);
			b[i++] = (byte) (x & 0xff);
		}
		return b;
	}

	/**
	 * 공백으로 구분된 정수 배열의 16진수 표현
	 */
	public static String intsToSpacedHex(int[] ints)
	{
		// Ten characters per int: two groups of four digits, each followed by a space, giving
		// "0102 0304 " for 0x01020304.
		char[] digits = new char[10 * ints.length];
		int i = 0;
		for (int j = 0; j < ints.length; j++)
		{
			int x = ints[j];
			digits[i++] = HEX_DIGITS[(x >>> 28) & 0x0f];
			digits[i++] = HEX_DIGITS[(x >>> 24) & 0x0f];
			digits[i++] = HEX_DIGITS[(x >>> 20) & 0x0f];
			digits[i++] = HEX_DIGITS[(x >>> 16) & 0x0f];
			digits[i++] = ' ';
			digits[i++] = HEX_DIGITS[(x >>> 12) & 0x0f];
			digits[i++] = HEX_DIGITS[(x >>> 8) & 0x0f];
			digits[i++] = HEX_DIGITS[(x >>> 4) & 0x0f];
			digits[i++] = HEX_DIGITS[x & 0x0f];
			digits[i++] = ' ';
		}
		return new String(digits);
	}

	/**
	 * short 배열을 바이트 배열로 변환
	 */
	public static byte[] shortsToBytes(short[] shorts)
	{
		byte[] b = new byte[2 * shorts.length];
		int i = 0;
		for (int j = 0; j < shorts.length; j++)
		{
			short s = shorts[j];
			b[i++] = (byte) ((s >>> 8) & 0xff);
			b[i++] = (byte) (s & 0xff);
		}
		return b;
	}

	/**
	 * 바이트 배열을 정수 배열로 변환
	 */
	public static int[] bytesToInts(byte[] bytes)
	{
		// The division truncates, so one to three trailing bytes are ignored; for example, six
		// bytes yield one int.
		int[] ints = new int[bytes.length / 4];
		int i = 0;
		for (int j = 0; j < ints.length; j++)
		{
			// Masking with 0xff keeps a negative byte such as 0x80 from spreading ones into the
			// higher bits of the int.
			ints[j] = ((bytes[i++] & 0xff) << 24) |
					((bytes[i++] & 0xff) << 16) |
					((bytes[i++] & 0xff) << 8) |
					(bytes[i++] & 0xff);
		}
		return ints;
	}

	/**
	 * 바이트 배열을 16 진수 문자열로 변환
	 */
	public static String bytesToHexString(byte[] bytes)
	{
		char[] digits = new char[2 * bytes.length];
		int i = 0;
		for (int j = 0; j < bytes.length; j++)
		{
			byte b = bytes[j];
			digits[i++] = HEX_DIGITS[(b >>> 4) & 0x0f];
			digits[i++] = HEX_DIGITS[b & 0x0f];
		}
		return new String(digits);
	}

	/**
	 * int 배열을 16진수 문자열로 변환
	 */
	public static String intsToHexString(int[] ints)
	{
		char[] digits = new char[8 * ints.length];
		int di = 0;
		for (int i = 0; i < ints.length; i++)
		{
			int x = ints[i];
			digits[di++] = HEX_DIGITS[(x >>> 28) & 0x0f];
			digits[di++] = HEX_DIGITS[(x >>> 24) & 0x0f];
			digits[di++] = HEX_DIGITS[(x >>> 20) & 0x0f];
			digits[di++] = HEX_DIGITS[(x >>> 16) & 0x0f];
			digits[di++] = HEX_DIGITS[(x >>> 12) & 0x0f];
			digits[di++] = HEX_DIGITS[(x >>> 8) & 0x0f];
			digits[di++] = HEX_DIGITS[(x >>> 4) & 0x0f];
			digits[di++] = HEX_DIGITS[x & 0x0f];
		}
		return new String(digits);
	}

	/**
	 * short 배열을 공백으로 구분된 16 진수 문자열로 변환
	 */
	public static String shortsToSpacedHex(short[] shorts)
	{
		// Five characters per short: four digits and a trailing space.
		char[] digits = new char[5 * shorts.length];
		int i = 0;
		for (int j = 0; j < shorts.length; j++)
		{
			short s = shorts[j];
			digits[i++] = HEX_DIGITS[(s >>> 12) & 0x0f];
			digits[i++] = HEX_DIGITS[(s >>> 8) & 0x0f];
			digits[i++] = HEX_DIGITS[(s >>> 4) & 0x0f];
			digits[i++] = HEX_DIGITS[s & 0x0f];
			digits[i++] = ' ';
		}
		return new String(digits);
	}

	/**
	 * 전달된 문자열이 16 진수 인 경우 true 반환
	 */
	public static boolean isHexString(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// An empty string passes, because the loop never runs.
			if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f')))
				return false;
		}
		return true;
	}

	/**
	 * 바이트 배열을 short 배열로 변환
	 */
	public static short[] bytesToShorts(byte[] bytes)
	{
		// With an odd length, the last byte is dropped.
		short[] shorts = new short[bytes.length / 2];
		int i = 0;
		for (int j = 0; j < shorts.length; j++)
		{
			shorts[j] = (short) (((bytes[i++] & 0xff) << 8) |
					(bytes[i++] & 0xff));
		}
		return shorts;
	}
}

package com.normerio.hsjpki.crypto.provider.key;

import com.normerio.hsjpki.crypto.spec.PBEKeySpec;
import com.normerio.hsjpki.crypto.CryptoKey;

/**
 * PBE 비밀번호 기반 암호의 키를 구현한다.
 */
public class PBEKeyBMP implements CryptoKey
{
	private char[] password;

	public PBEKeyBMP(PBEKeySpec pbeKeySpec)
	{
		this.password = pbeKeySpec.getPassword();
	}

	public PBEKeyBMP(String password)
	{
		this.password = password.toCharArray();
	}

	public PBEKeyBMP(char[] password)
	{
		this.password = password;
	}

	/**
	 * 각 문자를 빅 엔디안 순서의 2바이트로 저장하고 끝에 2바이트의 0을 붙인다.
	 */
	public final static byte[] toBigEndianBytes(char[] chars) {
		// Two bytes per char plus a two-byte zero terminator. For example, "ab" gives
		// {0,0x61,0,0x62,0,0}, and an empty array gives {0,0}.
		byte[] bytes = new byte[2 * (chars.length + 1)];

		for(int i = 0; i < chars.length; i++) {
			/* 빅엔디안에서 MSB가 가장 먼저 나온다. */
			bytes[i*2] = (byte)(chars[i] >>> 8);

			// The low byte holds the lower 8 bits of the char.
			bytes[i*2 + 1] = (byte)(chars[i]);
		}

		return bytes;
	}

	public char[] getPassword()
	{
		return this.password;
	}

	/**
	 * Returns the encoding format of this key.
	 * @return the string <code>"RAW_BMP"</code>
	 */
	@Override
	public String getFormat()
	{
		return "RAW_BMP";
	}

	@Override
	public String getAlgorithm()
	{
		return "PBE";
	}

	/**
	 * Returns the key material of this key.
	 */
	@Override
	public final byte[] getEncoded()
	{
		// A new array is built on every call.
		return(toBigEndianBytes(this.password));
	}

}

package com.normerio.hsjpki.crypto.provider.key;

import com.normerio.hsjpki.crypto.spec.PBEKeySpec;
import com.normerio.hsjpki.crypto.CryptoKey;

/**
 * 비밀번호 기반 암호의 키를 구현
 */
public class PBEKey implements CryptoKey {
	
    /**
     * The password.
     */
	private char[] password;
	
    /**
     * Contruct a key from a given password.
     * @param pbeKeySpec a user-provided key
     */
	public PBEKey(PBEKeySpec pbeKeySpec) {
		this.password = pbeKeySpec.getPassword();
	}

	public PBEKey(String password)
	{
		this.password = password.toCharArray();
	}

	public PBEKey(char[] password)
	{
		// The caller's array is stored by reference, so changes the caller makes to it later show
		// in this key. getPassword returns the same array.
		this.password = password;
	}

	public char[] getPassword()
	{
		return this.password;
	}

	/**
     * Returns the encoding format of this key.
     * @return the string <code>"RAW"</code>
	 */
	@Override
	public String getFormat()
	{
		return "RAW";
	}
	
	@Override
	public String getAlgorithm()
	{
		return "PBE";
	}

	/**
     * Returns the key material of this key.
	 * @return the password characters, each obtained as <code>(byte)char</code>.
	 */
	@Override
	public byte[] getEncoded()
	{
		byte[] encoded = new byte[this.password.length];
		
		for(int i=0; i<this.password.length; i++)
			encoded[i] = (byte)(this.password[i]);

		return encoded;
	}
	
}

package com.normerio.hsjpki.crypto.provider.key;

import com.normerio.hsjpki.crypto.spec.SecretKeySpec;
import com.normerio.hsjpki.crypto.CryptoKey;
import com.normerio.hsjpki.pki.support.ByteArrays;

import java.io.Serializable;

/**
 * 원시 형식의 비밀 키를 표시하는 키 객체의 기본 구현.
 *
 */
public class RawSecretKey implements CryptoKey, Serializable
{
	/** The raw key we received */
	private byte[] key;
	
	/** The algorithm used to generate the key */
	private String algorithm;

	/**
	 * 이 키는 기본 인코딩으로 생성
	 */
	public RawSecretKey(SecretKeySpec spec)
	{
		byte encoded[] = spec.getEncoded();
		
		key = new byte[encoded.length];
		
		// The bytes are copied, so later changes to the spec's array do not affect this key.
		System.arraycopy(encoded, 0, key, 0, encoded.length);
		
		algorithm = spec.getAlgorithm();
	}

	/**
	 * This key was made using pieces of a byte[].
	 */
	public RawSecretKey(byte[] encoded, int pos, int len, String algorithm)
	{
		key   = new byte[len];
		
		// pos + len must lie within encoded, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(encoded, pos, key, 0, len);
		
		this.algorithm = algorithm;
	}

	/**
	 * This key is made from a copy of the given byte[].
	 */
	public RawSecretKey(byte[] encoded, String algorithm)
	{
		key  = new byte[encoded.length];
		
		System.arraycopy(encoded, 0, key, 0, encoded.length);
		
		this.algorithm = algorithm;
	}

	/**
	 * Destroys this key.
	 */
	public void destroy()
	{
		// The array itself is kept after clearing, so getEncoded still returns a copy of the
		// cleared bytes.
		if ( key != null )
			ByteArrays.clear ( key );
		
		// After destroy, getAlgorithm returns null.
		algorithm = null;
	}

	/**
	 * Returns the standard format name for this key.
	 */
	@Override
	public String getFormat()
	{
		return "RAW";
	}

	/**
	 * Returns the standard algorithm name for this key.
	 */
	@Override
	public String getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * Returns the raw bytes of this key.
	 */
	@Override
	public byte[] getEncoded()
	{
		// Return a copy
		return key.clone(); 
	}	
}

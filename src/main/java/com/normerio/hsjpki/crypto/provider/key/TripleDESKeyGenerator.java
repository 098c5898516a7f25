package com.normerio.hsjpki.crypto.provider.key;

import com.normerio.hsjpki.crypto.KeyGeneratorEngine;
import com.normerio.hsjpki.crypto.spec.AlgorithmParameterSpec;
import com.normerio.hsjpki.crypto.CryptoKey;
import com.normerio.hsjpki.crypto.BadParameterException;

import java.security.SecureRandom;

/**
 * Triple DES (DESede) 키 생성기
 *
 */
public class TripleDESKeyGenerator extends KeyGeneratorEngine
{
	/** 이 생성기가 생성해야하는 키의 길이(바이트) */
	private int keyLength				= 24;

	/** 키 생성에 사용하는 난수 소스 */
	private SecureRandom random;
	
	/**
	 * 난수 생성기를 사용하도록 초기화 한뒤 키생성
	 */
	@Override
	protected CryptoKey generateKey()
	{
		// The default source is stored and reused by later calls.
		if(random==null){
			random = new SecureRandom();
		}
		
		byte[] bytes = new byte[keyLength];
		// Each 8-byte part is a separate DES key from the same source, so each part gets odd
		// parity and passes the weak-key check on its own.
		DESKeyGenerator kg = new DESKeyGenerator(); 
		kg.initializeRandom( random );
			
		// keyLength is always 16 or 24, so the loop fills exactly two or three parts.
		for (int i = 0; i < keyLength; i += 8)
		{
			System.arraycopy(kg.generateKey().getEncoded(), 0, bytes, i, 8);
		}

		return new RawSecretKey (bytes, "DESede");
	}


	/**
	 * 지정된 키 크기 및 난수 소스에 대한 키 생성 엔진을 초기화 
	 */
	@Override
	protected void initializeWithSize (int size, SecureRandom random)
	{
		// Only 112 gives 16 bytes. Every other size, 168 or anything else, gives 24.
		if(size == 112)
			keyLength	= 16;
		else keyLength = 24;
		
		this.random = random;
	}

	/**
	 * 매개 변수로는 초기화하지 않는다. */
	@Override
	protected void initializeWithParams(AlgorithmParameterSpec params,	SecureRandom random) throws BadParameterException
	{
		throw new BadParameterException("매개변수는 필요하지 않습니다.");
	}

	/**
	 * 지정된 난수 소스를 사용하여 키 생성 엔진을 초기화합니다.
	 */
	@Override
	protected void initializeRandom(SecureRandom r)
	{
		this.random = r;
	}
}

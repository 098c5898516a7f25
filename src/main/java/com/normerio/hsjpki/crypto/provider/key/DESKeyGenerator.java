package com.normerio.hsjpki.crypto.provider.key;

import com.normerio.hsjpki.crypto.KeyGeneratorEngine;
import com.normerio.hsjpki.crypto.spec.AlgorithmParameterSpec;
import com.normerio.hsjpki.crypto.CryptoKey;
import com.normerio.hsjpki.crypto.BadParameterException;

import java.security.SecureRandom;

/**
 * DES 키 생성기
 */
public class DESKeyGenerator extends KeyGeneratorEngine {
	
	/**
	 * 패리티 계산에 사용하는 비트 마스크 (최하위 패리티 비트 제외)
	 */
	private static byte[] parityMasks;
	
	/**
	 * 키 생성에 사용하는 난수 소스
	 */
	private SecureRandom random;
	
	static
	{
		// The masks cover bits 1-7 only. Bit 0 is the parity bit that setOddParity writes.
		parityMasks = new byte[]  {  2, 4, 8, 16, 32, 64, (byte)0x80  };
	}
		
	
	/**
	 * offset부터 8바이트 각각이 홀수 패리티를 갖도록 최하위 비트를 설정
	 */
	public static void setOddParity(byte[] bytes, int offset)
	{
		// Requires offset + 8 <= bytes.length. For example, 0x03 has one set bit among bits 1-7,
		// which is odd, so bit 0 is cleared to give 0x02.
		for (int i = 0; i < 8; i++)
		{
			int	parity	= 0;
			for (int j = 0; j < parityMasks.length; j++)
				if ((bytes[i+offset] & parityMasks[j]) == parityMasks[j])
					parity++;
			if ((parity & 0x01) > 0)
				bytes[i+offset] &= (byte)(0xfe);
			else bytes[i+offset] |= 0x01;
		}
	}
	
	private boolean isWeakKey( byte[] bytes) {
		
		// 패리티 비트를 제외한 2바이트 단위 값이 모두 0 또는 0xfefe 이면 약한 키로 본다.

		int k1;

		// Masking with 0xfe drops the parity bits, so a pair counts as weak only when it is 0x0000
		// or 0xfefe.
		k1 = (bytes[0] & 0xfe) << 8 | (bytes[1] & 0xfe);

		// Each pair is tested on its own, so mixed patterns such as 0000 fefe 0000 fefe are also
		// rejected.
		if(k1 == 0 || k1 == 0xfefe) {
			k1 = (bytes[2] & 0xfe) << 8 | (bytes[3] & 0xfe);
			if(k1 == 0 || k1 == 0xfefe) {
				k1 = (bytes[4] & 0xfe) << 8 | (bytes[5] & 0xfe);
				if(k1 == 0 || k1 == 0xfefe) {
					k1 = (bytes[6] & 0xfe) << 8 | (bytes[7] & 0xfe);
					if(k1 == 0 || k1 == 0xfefe) {					
						return true;
					}
				}
			}	
		}
		
		return false;
		
	}

	/**
	 * 난수 생성기를 사용하도록 초기화후 키 생성
	 */
	@Override
	protected CryptoKey generateKey() 
	{
		// 난수 소스가 지정되지 않았으면 기본 난수 생성기를 사용
		if (random == null) {
			// The default source is stored, so later calls reuse it.
			random = new SecureRandom();
		}
		
		byte[] bytes = new byte[8];
		
		// Parity is set before each check, and bytes are redrawn until isWeakKey returns false.
		do {
			random.nextBytes ( bytes );
			setOddParity ( bytes, 0 );
		} while ( isWeakKey(bytes) );
	
		return new RawSecretKey ( bytes, "DES" );
	}


	/**
	 * 지정된 난수 소스로 키 생성 엔진을 초기화합니다. DES 키 길이는 고정이므로 크기는 사용하지 않습니다.
	 */
	@Override
	protected void initializeWithSize (int size, SecureRandom random)
			{
		// size는 무시하고 random만 설정
		this.random = random;
		
	}

	/**
	 * DES 알고리즘에는 매개 변수가 없으므로 항상 예외를 던집니다. 
	 */
	@Override
	protected void initializeWithParams(AlgorithmParameterSpec params,
			SecureRandom random) throws BadParameterException
	{
		throw new BadParameterException("매개변수는 필요하지 않습니다.");
	}

	/**
	 * 지정된 난수 소스를 사용하여 키 생성 엔진을 초기화합니다.
	 */
	@Override
	protected void initializeRandom(SecureRandom random)
	{
		
		this.random = random;
		
	}
		
	
}

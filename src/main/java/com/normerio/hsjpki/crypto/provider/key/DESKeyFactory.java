package com.normerio.hsjpki.crypto.provider.key;

import com.normerio.hsjpki.crypto.SecretKeyFactoryEngine;
import com.normerio.hsjpki.crypto.spec.DESKeySpec;
import com.normerio.hsjpki.crypto.spec.DESedeKeySpec;
import com.normerio.hsjpki.crypto.spec.InvalidKeySpecException;
import com.normerio.hsjpki.crypto.spec.KeySpec;
import com.normerio.hsjpki.crypto.spec.SecretKeySpec;
import com.normerio.hsjpki.crypto.CryptoKey;
import com.normerio.hsjpki.crypto.BadKeyException;

/**
 * DES 및 DESede 비밀 키 팩토리
 *
 */
public final class DESKeyFactory extends SecretKeyFactoryEngine
{
	
	/** Cache to avoid recurring class loading */
	private Class secretKeySpecClass;
	/**
	 * These fields stay null until the first getKeySpec call. After that they hold the loaded
	 * Class, so later calls skip Class.forName.
	 */
	private Class desKeySpecClass;
	private Class desedeKeySpecClass;	
	
	 // Loads a class by name
	private static Class loadClass (String className)
	{
		Class retval = null;
		try
		{
			retval = Class.forName (className);
		}
		catch (ClassNotFoundException x)
		{
			// A missing spec class surfaces as NoClassDefFoundError, an unchecked error, not as
			// InvalidKeySpecException.
			throw new NoClassDefFoundError (x.getMessage());
		}
		return retval;
	}

	@Override
	protected KeySpec getKeySpec(CryptoKey key, Class keySpec)
			throws InvalidKeySpecException
		{
			
			// Checks run in the order DESKeySpec, DESedeKeySpec, SecretKeySpec. The first class
			// that is assignable from the requested type wins, so reordering changes the result
			// for a type matching more than one.
			try {
				// DESKeySpec
					Class cl = desKeySpecClass;
					if(cl == null){
						cl = desKeySpecClass = loadClass("com.normerio.hsjpki.crypto.spec.DESKeySpec");
					}
					if (cl.isAssignableFrom(keySpec))
					{
						return new DESKeySpec(key.getEncoded());
					}
				     
				    // DESedeKeySpec
				    cl = desedeKeySpecClass;
					if (cl == null){
						cl = desedeKeySpecClass = loadClass("com.normerio.hsjpki.crypto.spec.DESedeKeySpec");
					}
					if (cl.isAssignableFrom(keySpec))
					{
						return new DESedeKeySpec(key.getEncoded());
					}
					  
					// SecretKeySpec
					cl = secretKeySpecClass;
					if (cl == null){
						cl = secretKeySpecClass = loadClass("com.normerio.hsjpki.crypto.spec.SecretKeySpec");
					}
					if (cl.isAssignableFrom(keySpec))
					{
						return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
					}
					
					throw new InvalidKeySpecException("키를 키 명세로 변환할 수 없습니다.");
				}catch(BadKeyException ne) {
					// A BadKeyException from a spec constructor becomes InvalidKeySpecException,
					// and its original message is dropped.
					throw new InvalidKeySpecException("키 명세가 유효하지 않습니다.");
				}
		}

	/**
	    * Returns <tt>CryptoKey</tt> object generated from the specified
	    * key specification.
	    *
	    * @param keySpec the key specification
	    *
	    * @return the new key
	    *
	    * @exception InvalidKeySpecException if the key specification is
	    * neither a SecretKeySpec nor a DESKeySpec.
	    */
	@Override
	protected CryptoKey generateSecret(KeySpec keySpec)
			throws InvalidKeySpecException
	{
		// If a SecretKeySpec is given, return it		
		if ( keySpec instanceof SecretKeySpec )
			return new RawSecretKey ( (SecretKeySpec)keySpec );
		
		// Only SecretKeySpec and DESKeySpec are accepted here. A DESKeySpec always yields
		// algorithm "DES".
		if ( keySpec instanceof DESKeySpec ) {

			DESKeySpec dkSpec = (DESKeySpec)keySpec;
	 		return new RawSecretKey (dkSpec.getKey(), "DES");
		}
		
		throw new InvalidKeySpecException ("DESKeySpec 또는 SecretKeySpec만 허용됩니다.");
	}

	/**
	    * Translates a <i>secret-key</i> object into a corresponding
	    * <i>secret-key</i> object of this key factory.
	    *
	    * @param key the key to translate
	    *
	    * @return the translated key.
	    *
	    * @exception BadKeyException if the given key cannot be processed
	    * by this key factory.
	    */
	@Override
	protected CryptoKey translateKey(CryptoKey key)
			throws BadKeyException
	{
	 	// The encoding and algorithm name are copied as they are, without any check on the
	 	// algorithm.
	 	return new RawSecretKey (key.getEncoded(), key.getAlgorithm());		
	}

}

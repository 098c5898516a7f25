/*
 * Produces and checks (r, s) signatures over a prime-order subgroup. Signing picks a random k
 * below q and sets r to the SHA-1 digest of g^k mod p. It then mixes r by XOR with an engine
 * digest taken over a 64-byte key block followed by the message, reduces that to e mod q, and sets
 * s = x(k − e) mod q. Each init method builds the block from a group element and feeds it into the
 * engine first, so later message digests start from that prefix. Verification recomputes y^s·g^e
 * mod p and compares its engine digest with r.
 */
package com.normerio.hsjpki.crypto.provider.kcdsa;

import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.crypto.CryptoKeyException;
import com.normerio.hsjpki.crypto.CryptoParameterException;
import com.normerio.hsjpki.crypto.CryptoPrivateKey;
import com.normerio.hsjpki.crypto.CryptoPublicKey;
import com.normerio.hsjpki.crypto.CryptoSignature;
import com.normerio.hsjpki.crypto.CryptoSignatureException;
import com.normerio.hsjpki.crypto.provider.md.SHA1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.AlgorithmID;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

public class KcdsaSignature extends CryptoSignature implements KcdsaSigner
{
	/**
	 * Digest engine shared by every init, update, sign and verify path, so it must be non-null
	 * before any of them runs.
	 */
	protected CryptoEngine engine;
	/**
	 * The 64-byte key block that is fed into the engine ahead of every message.
	 */
	private byte[] block;
	/**
	 * Keeps the whole array last given to updateBytes, not just the offset/length range that was
	 * digested.
	 */
	private byte[] input;
	/**
	 * Key objects are assigned here directly, so both key types are ParamsHolder subtypes. The
	 * sign paths cast it to the private key and the verify path casts it to the public key.
	 */
	ParamsHolder params;
	private AlgorithmID algorithm;
	/**
	 * Source of the per-signature k; only the signing init methods create it.
	 */
	SecureRandom random;

	private KcdsaSignature()
	{
		super("KCDSA Signature");
	}

	protected KcdsaSignature(AlgorithmID algorithmID)
	{
		super(algorithmID.getOidValue() + "/RSA");
		algorithm = algorithmID;
	}

	/**
	 * Drops one leading zero byte only when the array is exactly one longer than expected. For
	 * example, a 21-byte r starting with 0 counts as 20 when the digest is 20 bytes.
	 */
	private int adjustedLength(byte[] value, int expectedLength)
	{
		if ((value.length - 1 == expectedLength) && (value[0] == 0) && (value[1] >= -128)) {
			return value.length - 1;
		}
		return value.length;
	}

	/**
	 * Left-pads g^k mod p to the byte length of p before hashing. For a 1024-bit p, toByteArray
	 * gives 129 bytes with a sign byte, so the hashed input is 128 bytes.
	 */
	private BigInteger hashPublicValue(BigInteger k, KcdsaParameters parameters)
	{
		BigInteger publicValue = parameters.getG().modPow(k, parameters.getP());

		byte[] encoded = toFixedLengthBytes(unsignedLength(parameters.getP().abs().toByteArray()), publicValue);

		SHA1 sha1 = new SHA1();
		return new BigInteger(1, sha1.digest(encoded));
	}

	/**
	 * Digests the message value's bytes on the engine, pads value to the digest length, XORs the
	 * two byte by byte and reduces the result mod q to give e.
	 */
	private BigInteger xorHashMod(BigInteger value, BigInteger message, KcdsaParameters parameters)
	{
		byte[] digest = toUnsignedBytes(message);
		this.engine.update(digest);
		digest = this.engine.digest();
		byte[] valueBytes = toFixedLengthBytes(digest.length, value);

		try
		{
			System.out.println("TOBESIGN:[" + HSJUtil.bin2str(digest) + "]");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		int length = digest.length;
		byte[] result = new byte[length];

		for (int j = 0; j < length; j++) {
			result[j] = ((byte)(valueBytes[j] ^ digest[j]));
		}

		return new BigInteger(1, result).mod(parameters.getQ());
	}

	/**
	 * BigInteger.mod never returns a negative result, so k < e still gives a value in [0, q). For
	 * example, q=11, x=3, k=2, e=5 gives 3·(−3) = −9, and −9 mod 11 = 2.
	 */
	private BigInteger computeS(BigInteger k, BigInteger eValue, BigInteger x, KcdsaParameters parameters)
	{
		BigInteger product = x.multiply(k.subtract(eValue));
		return product.mod(parameters.getQ());
	}

	/**
	 * Resets first so the key block is not part of this digest. The digest is compared as a
	 * positive integer, so leading zero bytes of r do not matter.
	 */
	private boolean verifyHash(byte[] valueBytes, BigInteger expected)
	{
		this.engine.reset();
		BigInteger hash = new BigInteger(1, this.engine.digest(valueBytes));
		return hash.equals(expected);
	}

	/**
	 * Right-aligns the value in a zero-filled array of the given length. For example, length 4 and
	 * value 0x1234 give {0, 0, 0x12, 0x34}; a value that already has exactly length bytes is
	 * returned as is.
	 */
	private byte[] toFixedLengthBytes(int length, BigInteger value)
	{
		byte[] valueBytes = toUnsignedBytes(value);
		byte[] padded = new byte[length];
		int valueLength = unsignedLength(valueBytes);

		if (length != valueLength)
		{
			if (length > valueLength) {
				System.arraycopy(valueBytes, valueBytes.length - valueLength, padded, length - valueLength, valueLength);
			}
			valueBytes = padded;
		}
		return valueBytes;
	}

	private int unsignedLength(byte[] value)
	{
		if ((value[0] == 0) && (value[1] >= -128)) {
			return value.length - 1;
		}
		return value.length;
	}

	/**
	 * Because the signing key block uses y = g^(x⁻¹ mod q) and s = x(k − e), y^s·g^e equals g^k
	 * mod p for a valid pair when g has order q. The result is padded like hashPublicValue's input
	 * so both hashes cover the same bytes.
	 */
	private byte[] computeVerifyValue(BigInteger y, BigInteger s, BigInteger eValue, KcdsaParameters parameters)
	{
		BigInteger yPart = y.modPow(s, parameters.getP());
		BigInteger gPart = eValue;

		gPart = parameters.getG().modPow(gPart, parameters.getP());

		BigInteger product = yPart.multiply(gPart).remainder(parameters.getP());

		return toFixedLengthBytes(unsignedLength(parameters.getP().abs().toByteArray()), product);
	}

	/**
	 * Strips the sign byte that toByteArray adds; for example, 128 encodes as {0x00, 0x80} and
	 * comes back as {0x80}.
	 */
	private byte[] toUnsignedBytes(BigInteger value)
	{
		byte[] signedBytes = value.toByteArray();
		if ((signedBytes[0] == 0) && (signedBytes[1] >= -128))
		{
			byte[] unsignedBytes = new byte[signedBytes.length - 1];
			System.arraycopy(signedBytes, 1, unsignedBytes, 0, signedBytes.length - 1);
			return unsignedBytes;
		}
		return signedBytes;
	}

	// Hashes the bytes with the engine and returns the digest as a positive number.
	private BigInteger toBigInteger(byte[] data)
	{
		// Callers reset the engine and feed the key block first, so the digest covers the block
		// and then the data.
		this.engine.update(data);
		return new BigInteger(1, this.engine.digest());
	}

	/**
	 * Every parameter name is rejected; setParameter behaves the same way.
	 */
	@Override
	protected Object getParameter(String name)
		throws CryptoParameterException
	{
		throw new CryptoParameterException("부적당한 매개변수입니다.");
	}

	@Override
	protected void initForSigning(CryptoPrivateKey key)
		throws CryptoKeyException
	{
		this.random = new SecureRandom();
		// A key of any other type fails this cast with ClassCastException.
		this.params = ((KcdsaPrivateKey)key);
		KcdsaPrivateKey privateKey = (KcdsaPrivateKey)this.params;
		BigInteger in_key_X = privateKey.getX();
		BigInteger in_key_P = this.params.getParams().getP();
		BigInteger in_key_Q = this.params.getParams().getQ();
		BigInteger in_key_G = this.params.getParams().getG();

		System.out.println("key_P:" + in_key_P);
		System.out.println("key_Q:" + in_key_Q);
		System.out.println("key_G:" + in_key_G);

		// Derives the group element g^(x⁻¹ mod q) mod p; the hex round trip yields the same
		// number.
		BigInteger calcY = in_key_G.modPow(new BigInteger(in_key_X.modInverse(in_key_Q).toString(16), 16), in_key_P);

		byte[] byteY = toUnsignedBytes(calcY);
		try
		{
			System.out.println("calcY  : [" + HSJUtil.bin2str(byteY) + "]");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Keeps the low 512 bits so the block is exactly 64 bytes; a 1024-bit value keeps only its
		// last 64 bytes.
		BigInteger calcZ = calcY.mod(new BigInteger("2").pow(512));

		byte[] byteZ = toFixedLengthBytes(64, calcZ);
		System.out.println("byteZ length=" + byteZ.length);

		this.block = byteZ;
		this.engine.reset();
		this.engine.update(byteZ, 0, byteZ.length);
	}

	@Override
	protected void setParameter(String name, Object value)
		throws CryptoParameterException
	{
		throw new CryptoParameterException("부적당한 매개변수입니다.");
	}

	/**
	 * Builds the same 64-byte block in either mode: signing derives the element from x, while
	 * verifying takes y from the public key.
	 */
	@Override
	public void initWithKey(boolean forSigning, Object key)
	{
		BigInteger y;
		if (forSigning)
		{
			this.random = new SecureRandom();
			this.params = ((KcdsaPrivateKey)key);
			y = new BigInteger(((KcdsaPrivateKey)this.params).getX().modInverse(this.params.getParams().getQ()).toString(16), 16);
			BigInteger g = this.params.getParams().getG();
			y = g.modPow(y, this.params.getParams().getP());
		}
		else
		{
			this.params = ((KcdsaPublicKey)key);
			y = ((KcdsaPublicKey)this.params).getY();
		}

		byte[] yBytes = toUnsignedBytes(y);
		this.block = new byte[64];
		// Right-aligns y in 64 bytes, keeping its last 64 bytes if it is longer. For example, a
		// 128-byte y copies bytes 64..127, and a 20-byte y lands at offsets 44..63.
		System.arraycopy(yBytes, yBytes.length <= 64 ? 0 : yBytes.length - 64, this.block, yBytes.length <= 64 ? 64 - yBytes.length : 0, yBytes.length <= 64 ? yBytes.length : 64);

		this.engine.reset();
		this.engine.update(this.block, 0, this.block.length);
	}

	@Override
	public boolean verifySignature(byte[] message, byte[] r, BigInteger s)
	{
		KcdsaParameters parameters = this.params.getParams();
		BigInteger zero = BigInteger.valueOf(0L);

		// Rejects r unless its length, after dropping at most one leading zero, equals the digest
		// length.
		if (adjustedLength(r, this.engine.getDigestLength()) != this.engine.getDigestLength()) {
			return false;
		}
		// s must lie strictly between 0 and q; anything else returns false.
		if ((zero.compareTo(s) < 0) && (parameters.getQ().compareTo(s) > 0))
		{
			BigInteger rValue = new BigInteger(1, r);

			// The block is fed again because each engine digest consumes the prefix.
			this.engine.reset();
			this.engine.update(this.block, 0, this.block.length);
			BigInteger eValue = xorHashMod(rValue, toBigInteger(message), parameters);

			byte[] verifyValue = computeVerifyValue(((KcdsaPublicKey)this.params).getY(), s, eValue, parameters);

			return verifyHash(verifyValue, rValue);
		}

		return false;
	}

	@Override
	protected boolean checkFinal(byte[] signature)
		throws CryptoSignatureException
	{
		return false;
	}

	/**
	 * Returns r padded to the digest length, followed by s as a BigInteger.
	 */
	@Override
	public Object[] signBytes(byte[] message)
	{
		KcdsaParameters parameters = this.params.getParams();
		// The message hash is taken once before the loop, since the block prefix is consumed by
		// the digest.
		this.engine.reset();
		this.engine.update(this.block, 0, this.block.length);
		BigInteger hash = toBigInteger(message);
		int bitLength = parameters.getQ().bitLength();
		while (true)
		{
			BigInteger k;
			do
			{
				// Rejection sampling: each draw is uniform in [0, 2^bitLength) and is retried
				// until it is below q.
				k = new BigInteger(bitLength, this.random);
			}
			while (k.compareTo(parameters.getQ()) >= 0);

			BigInteger r = hashPublicValue(k, parameters);

			BigInteger eValue = xorHashMod(r, hash, parameters);

			BigInteger x = ((KcdsaPrivateKey)this.params).getX();

			BigInteger s = computeS(k, eValue, x, parameters);
			// A zero s restarts with a fresh k.
			if (s.compareTo(BigInteger.valueOf(0L)) == 0) continue;

			return new Object[] { toFixedLengthBytes(this.engine.getDigestLength(), r), s };
		}
	}

	@Override
	protected void updateByte(byte value)
		throws CryptoSignatureException
	{
		// Adds to the running digest, which began with the key block at init.
		this.engine.update(value);
		System.out.println("enginUpdate byte");
	}

	/**
	 * Builds the same block that initWithKey builds for verification.
	 */
	@Override
	protected void initFromKey(CryptoPublicKey key)
		throws CryptoKeyException
	{
		this.params = ((KcdsaPublicKey)key);
		KcdsaPublicKey publicKey = (KcdsaPublicKey)this.params;
		byte[] yBytes = toUnsignedBytes(publicKey.getY());
		this.block = new byte[64];
		System.arraycopy(yBytes, yBytes.length <= 64 ? 0 : yBytes.length - 64, this.block, yBytes.length <= 64 ? 64 - yBytes.length : 0, yBytes.length <= 64 ? yBytes.length : 64);

		this.engine.reset();
		this.engine.update(this.block, 0, this.block.length);
	}

	@Override
	protected void updateBytes(byte[] data, int offset, int length)
		throws CryptoSignatureException
	{
		this.engine.update(data, offset, length);
		System.out.println("enginUpdate b,off,len:" + length);
		this.input = data;
	}

	@Override
	protected byte[] signFinal()
		throws CryptoSignatureException
	{
		BigInteger x = ((KcdsaPrivateKey)this.params).getX();

		BigInteger q = this.params.getParams().getQ();
		KcdsaParameters parameters = this.params.getParams();
		int bitLength = q.bitLength();
		// Digest of the block plus every update made since init or the last signature.
		BigInteger hash = new BigInteger(1, this.engine.digest());

		BigInteger inputValue = this.input == null ? BigInteger.ZERO : new BigInteger(1, this.input);
		while (true)
		{
			BigInteger k;
			do
			{
				k = new BigInteger(bitLength, this.random);
			}
			while (k.compareTo(q) >= 0);

			BigInteger r = hashPublicValue(k, parameters);

			BigInteger eValue = xorHashMod(r, hash, parameters);

			BigInteger s = computeS(k, eValue, x, parameters);

			if (s.compareTo(BigInteger.valueOf(0L)) == 0) continue;

			// Resets and re-feeds the block so the next message digest starts from the same
			// prefix.
			this.engine.reset();
			this.engine.update(this.block, 0, this.block.length);

			KcdsaSignatureValue signatureValue = new KcdsaSignatureValue(toFixedLengthBytes(this.engine.getDigestLength(), r), s);
			try
			{
				// Encodes as a SEQUENCE of a BIT STRING holding r and an INTEGER holding s. An
				// encoding failure is printed and then raised as CryptoSignatureException.
				return signatureValue.toAsn1().toByteArray();
			}
			catch (ASN1Exception ex) {
				ex.printStackTrace();
			}
			throw new CryptoSignatureException("KCDSASigatureValue encoding.");
		}
	}

	/**
	 * Signs the SHA-1 digest of a fixed sample text with a fresh k and prints the encoded
	 * signature. It needs random and a private key, so a signing init must run first.
	 */
	protected void printSampleSignature()
	{
		SHA1 sha1 = new SHA1();
		SHA1 spareSha1 = new SHA1();
		SHA1 sampleSha1 = new SHA1();
		byte[] sampleDigest = sampleSha1.digest("tobesign".getBytes());
		int tobesignLen = sampleDigest.length;

		BigInteger x = ((KcdsaPrivateKey)this.params).getX();

		BigInteger p = this.params.getParams().getP();

		BigInteger q = this.params.getParams().getQ();
		BigInteger g = this.params.getParams().getG();
		BigInteger k;
		do
		{
			k = new BigInteger(q.bitLength(), this.random);
		}
		while (k.compareTo(q) >= 0);

		BigInteger publicValue = g.modPow(k, p);

		byte[] rBytes = sha1.digest(toUnsignedBytes(publicValue));

		BigInteger hashValue = new BigInteger(1, rBytes);

		// 20 is the SHA-1 digest length in bytes; the XOR overwrites rBytes in place.
		for (int i = 0; i < 20; i++) {
			rBytes[i]= ((byte)(rBytes[i] ^ sampleDigest[i]));
		}

		BigInteger rValue = new BigInteger(1, rBytes);

		// rValue, the XORed bytes, reduced mod q plays the role of e here; the encoded BIT STRING
		// also carries these XORed bytes.
		BigInteger s = x
			.multiply(k.subtract(rValue.mod(q)))
			.mod(q);

		KcdsaSignatureValue signatureValue = new KcdsaSignatureValue(rBytes, s);
		try
		{
			byte[] encoded = signatureValue.toAsn1().toByteArray();
			System.out.println("MYSIG:[" + HSJUtil.bin2str(encoded) + "]");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

/*
 * Holds a Java-serialized object in encrypted form, using a key and IV derived from a salt by
 * hashing it through the hsjpki provider. A constructor serializes the object, encrypts it with
 * the cipher named in cipherName, then calls the object's clearSecretData method by reflection.
 * getObject and decrypt repeat the same derivation, decrypt, and deserialize the result. The other
 * static methods wipe arrays and collections in place, calling clearSecretData on each element
 * that has it. Since salt and cipherText are ordinary instance fields, serializing an
 * EncryptedObject stores the salt alongside the ciphertext.
 */
package com.normerio.hsjpki.pki.support;

import com.normerio.hsjpki.crypto.Cipher;
import com.normerio.hsjpki.crypto.CipherOperationException;
import com.normerio.hsjpki.crypto.CryptoEngine;
import com.normerio.hsjpki.crypto.CryptoException;
import com.normerio.hsjpki.crypto.InvalidParameterException;
import com.normerio.hsjpki.crypto.KeySizeException;
import com.normerio.hsjpki.crypto.provider.key.RawSecretKey;
import com.normerio.hsjpki.crypto.spec.IvParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EncryptedObject implements Serializable {
	/**
	 * Sixteen bytes, all taken from the 16-byte MD5 digest of the salt.
	 */
	private static int ivLength = 16;
	private static String cipherName = "SEED/CBC/PKCS5Padding";
	private static SecureRandom random = new SecureRandom();
	private byte[] cipherText;
	private byte[] salt;

	/**
	 * Generates a fresh 20-byte salt and keeps it for getObject. The object must have a public
	 * no-argument clearSecretData method, or the constructor throws IOException after encrypting.
	 */
	public EncryptedObject(Object object) throws IOException {
		this.salt = new byte[20];
		random.nextBytes(this.salt);
		encrypt(object, this.salt, true);
	}

	/**
	 * Does not store the salt, so this.salt stays null. The same salt must later be passed to
	 * decrypt, which zeroes the array it receives.
	 */
	public EncryptedObject(Object o, byte[] salt_raw) throws IOException {
		encrypt(o, salt_raw, true);
	}

	/**
	 * Chooses the key size from the prefix of the cipher name; a 3DES name is tested separately
	 * because it does not start with DES. For SEED the key is 16 bytes, and any other name throws
	 * IOException.
	 */
	private int keyLength() throws IOException {
		if (cipherName.startsWith("DES")) {
			return 8;
		}
		if (cipherName.startsWith("3DES")) {
			return 24;
		}
		if (cipherName.startsWith("RC4")) {
			return 16;
		}
		if (cipherName.startsWith("SEED")) {
			return 16;
		}
		throw new IOException(cipherName + "는 알 수 없는 알고리즘입니다.");
	}

	/**
	 * Unlike encrypt, this swallows any failure, including a missing method, so objects without
	 * clearSecretData are left untouched.
	 */
	public static void clearSecret(Object o) {
		if (o == null) {
			return;
		}
		try {
			Method m = o.getClass().getMethod("clearSecretData", new Class[0]);
			m.invoke(o, new Object[0]);
		} catch (Exception e) {
		}
	}

    private void encrypt(Object o, byte[] salt_raw, boolean flush_secrets) throws IOException {
        try {
            byte[] serialized = serialize(o);
            CryptoEngine md5 = CryptoEngine.getInstance("MD5", "hsjpki");
            CryptoEngine has160 = CryptoEngine.getInstance("HAS160", "hsjpki");
            // key material is HAS160(salt) followed by MD5(salt); the IV is taken from MD5(salt)
            byte[] md5Salt = md5.digest(salt_raw);
            byte[] has160Salt = has160.digest(salt_raw);
            // 36 bytes: 20 from the HAS160 digest at offset 0 and 16 from the MD5 digest at offset
            // 20.
            byte[] keyMaterial = new byte[52 - 16];
            ByteArrays.copy(has160Salt, 0, keyMaterial, 0, 20);
            ByteArrays.copy(md5Salt, 0, keyMaterial, 20, 16);
            // cipherName = SEED/CBC/PKCS5Padding
            Cipher cipher = Cipher.getInstance(cipherName, "hsjpki");

            // For SEED keyLength is 16, so only the first 16 of the 36 key-material bytes form the
            // key, and all of them come from the HAS160 digest.
            int keyLen = keyLength();
            RawSecretKey secretKey = new RawSecretKey(keyMaterial, 0, keyLen, "RAW");
            cipher.init(1, secretKey, new IvParameterSpec(md5Salt,
                    0, ivLength));
            // cipherText is set before secrets are flushed, so a clearSecretData failure below
            // still throws IOException even though encryption succeeded.
            this.cipherText = cipher.doFinal(serialized);
            ByteArrays.clear(serialized);
            ByteArrays.clear(md5Salt);
            secretKey.destroy();
            // A missing or failing clearSecretData becomes an IOException here, unlike
            // clearSecret, which ignores it.
            if (flush_secrets) {
                try {
                    Method m = o.getClass().getMethod("clearSecretData", new Class[0]);
                    m.invoke(o, new Object[0]);
                } catch (IllegalAccessException e) {
                    throw new IOException(e.toString());
                } catch (NoSuchMethodException e) {
                    throw new IOException(e.toString());
                } catch (InvocationTargetException e) {
                    throw new IOException(e.toString());
                }
            }
        } catch (CryptoException e) {
            throw new IOException(e.toString());
        } catch (InvalidParameterException e) {
            throw new IOException(e.toString());
        } catch (CipherOperationException e) {
            throw new IOException(e.toString());
        } catch (KeySizeException e) {
            throw new IOException(e.toString());
        }
    }

	public static void clearElements(Enumeration elements) {
		if (elements == null) {
			return;
		}
		while (elements.hasMoreElements()) {
			clearSecret(elements.nextElement());
		}
	}

	/**
	 * Each key and its value are removed before being cleared, and the final clear() empties
	 * anything that remains.
	 */
	public static void clearHashtable(Hashtable hashtable) {
		if (hashtable == null) {
			return;
		}
		Enumeration keys = hashtable.keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = hashtable.remove(key);
			clearSecret(key);
			clearSecret(value);
		}
		hashtable.clear();
	}

	/**
	 * Each slot is set to null before its old element is cleared; the vector is then shrunk to
	 * size 0 and its capacity trimmed.
	 */
	public static void clearVector(Vector vector) {
		if (vector == null) {
			return;
		}
		for (int i = 0; i < vector.size(); i++) {
			Object data = vector.elementAt(i);
			vector.setElementAt(null, i);
			clearSecret(data);
		}
		vector.setSize(0);
		vector.trimToSize();
	}

	public static void clearDoubles(double[] values) {
		if (values == null) {
			return;
		}
		int size = values.length;
		for (int i = 0; i < size; i++) {
			values[i] = 0.0d;
		}
	}

	public static void clearFloats(float[] values) {
		if (values == null) {
			return;
		}
		int size = values.length;
		for (int i = 0; i < size; i++) {
			values[i] = 0.0f;
		}
	}

	public static void clearInts(int[] values) {
		if (values == null) {
			return;
		}
		int size = values.length;
		for (int i = 0; i < size; i++) {
			values[i] = 0;
		}
	}

	public static void clearLongs(long[] values) {
		if (values == null) {
			return;
		}
		int size = values.length;
		for (int i = 0; i < size; i++) {
			values[i] = 0;
		}
	}

	public static void clearObjects(Object[] objects) {
		if (objects == null) {
			return;
		}
		int size = objects.length;
		for (int i = 0; i < size; i++) {
			objects[i] = null;
		}
	}

	public static void clearBooleans(boolean[] values) {
		if (values == null) {
			return;
		}
		int size = values.length;
		for (int i = 0; i < size; i++) {
			values[i] = false;
		}
	}

	public static void clearBytes(byte[] values) {
		if (values == null) {
			return;
		}
		int size = values.length;
		for (int i = 0; i < size; i++) {
			values[i] = 0;
		}
	}

	/**
	 * Returns null when the serialized class cannot be found, so a caller cannot tell that case
	 * apart from a stored null.
	 */
	protected static Object deserialize(byte[] buf) throws IOException {
		try {
			ObjectInputStream s = new ObjectInputStream(new ByteArrayInputStream(buf));
			Object result = s.readObject();
			s.close();
			return result;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	protected static byte[] serialize(Object o) throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		ObjectOutputStream s = new ObjectOutputStream(bs);
		s.writeObject(o);
		s.flush();
		s.close();
		return bs.toByteArray();
	}

    /**
     * Rebuilds the key and IV from salt_raw exactly as encrypt does, so only the salt used at
     * encryption recovers the object.
     */
    public Object decrypt(byte[] salt_raw) throws IOException {
        try {
            CryptoEngine md5 = CryptoEngine.getInstance("MD5", "hsjpki");
            CryptoEngine has160 = CryptoEngine.getInstance("HAS160", "hsjpki");
            byte[] md5Salt = md5.digest(salt_raw);
            byte[] has160Salt = has160.digest(salt_raw);
            byte[] keyMaterial = new byte[52 - 16];
            ByteArrays.copy(has160Salt, 0, keyMaterial, 0, 20);
            ByteArrays.copy(md5Salt, 0, keyMaterial, 20, 16);
            RawSecretKey secretKey = new RawSecretKey(keyMaterial, 0, keyLength(), "RAW");
            Cipher cipher = Cipher.getInstance(cipherName, "hsjpki");
            cipher.init(2, secretKey, new IvParameterSpec(md5Salt, 0, ivLength));
            byte[] padded = cipher.doFinal(this.cipherText);
            Object o = deserialize(padded);
            ByteArrays.clear(padded);
            ByteArrays.clear(md5Salt);
            // The caller's salt array is zeroed here, which is why getObject passes a clone.
            ByteArrays.clear(salt_raw);
            secretKey.destroy();
            return o;
        } catch (CryptoException e) {
            throw new IOException(e.toString());
        } catch (InvalidParameterException e) {
            throw new IOException(e.toString());
        } catch (CipherOperationException e) {
            throw new IOException(e.toString());
        } catch (KeySizeException e) {
            throw new IOException(e.toString());
        }
    }

	/**
	 * Uses a copy of the stored salt, so the field survives decrypt zeroing its argument.
	 */
	public Object getObject() throws IOException {
		return decrypt(this.salt.clone());
	}
}

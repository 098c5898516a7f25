// Stand-in for the HSJPKI toolkit, not the vendor's code: hex, Base64, hash, random and file helpers.
package com.normerio.hsjpki.toolkit;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

public class HSJUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Upper-case hex. */
    public static String bin2str(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    public static byte[] str2bin(String hex) {
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    public static String encodeB64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decodeB64(String b64) {
        return Base64.getMimeDecoder().decode(b64);
    }

    public static boolean isBase64(byte[] text) {
        return new String(text).trim().matches("[A-Za-z0-9+/\\r\\n]*={0,2}");
    }

    /** alg: MD5, SHA1 or SHA256. */
    public static byte[] getHash(String alg, byte[] data) throws Exception {
        return MessageDigest.getInstance(alg.toUpperCase().startsWith("SHA") && !alg.contains("-")
                ? "SHA-" + alg.substring(3) : alg).digest(data);
    }

    public static byte[] getRandom(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    public static String getRandomB64(int n) {
        return encodeB64(getRandom(n));
    }

    public static boolean writeFile(byte[] data, String path, boolean append) throws Exception {
        File f = new File(path);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f, append)) {
            out.write(data);
        }
        return true;
    }

    public static byte[] readFile(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }
}

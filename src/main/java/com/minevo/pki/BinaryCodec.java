/*
 * Converts between byte arrays and strings through HSJUtil's bin2str and str2bin; the static
 * encode/decode pair and the instance toText/toBytes pair make the same conversions.
 */
package com.minevo.pki;

import com.normerio.hsjpki.toolkit.HSJUtil;

public class BinaryCodec {
    public static String encode(byte[] data) throws Exception{
        return HSJUtil.bin2str(data);
    }

    public static byte[] decode(String data) throws Exception{
        return HSJUtil.str2bin(data);
    }

    public byte[] toBytes(String plainText) throws Exception {
        return HSJUtil.str2bin(plainText);
    }

    public String toText(byte[] data) throws Exception{
        return HSJUtil.bin2str(data);
    }
}

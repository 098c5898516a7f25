// Stand-in for the HSJPKI toolkit, not the vendor's code: Base64 (obfuscated name): a() encodes, do_() decodes.
package com.normerio.hsjpki.pki.a;

import java.util.Base64;

public class f {
    public static byte[] a(byte[] data) {
        return data == null ? null : Base64.getEncoder().encode(data);
    }

    public static byte[] do_(byte[] b64) {
        return Base64.getMimeDecoder().decode(b64);
    }
}

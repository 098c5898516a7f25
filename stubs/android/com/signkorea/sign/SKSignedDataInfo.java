// Stand-in for the SignKorea signature/OCSP library, not the vendor's code: the signed data to verify and what verification found.
package com.signkorea.sign;

public class SKSignedDataInfo {
    public byte opcode;
    public byte[] signed_data;
    public byte[] plaintext;
    public String errmsg = "";
}

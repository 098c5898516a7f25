// Stand-in for the SignKorea signature/OCSP library, not the vendor's code: the signer certificate's fields.
package com.signkorea.sign;

public class SKVerifyExtInfo {
    public String Serial, Issuer, Subject, From, To, policy, distributionPoints, publicKey;
}

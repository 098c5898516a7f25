// Stand-in for the HSJPKI toolkit, not the vendor's code: something a CRL can be checked against (obfuscated name).
package com.normerio.hsjpki.crypto.a;

import java.math.BigInteger;

public interface a {
    BigInteger getSerialNumber();
}

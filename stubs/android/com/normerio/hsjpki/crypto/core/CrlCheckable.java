// Stand-in for the HSJPKI toolkit, not the vendor's code: something a CRL can be checked against.
package com.normerio.hsjpki.crypto.core;

import java.math.BigInteger;

public interface CrlCheckable {
    BigInteger getSerialNumber();
}

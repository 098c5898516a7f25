// Stand-in for the HSJPKI toolkit, not the vendor's code: marks a PublicKey key.
package com.normerio.hsjpki.crypto;

public interface CryptoPublicKey {
}

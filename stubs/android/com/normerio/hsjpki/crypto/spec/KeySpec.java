// Stand-in for the HSJPKI toolkit, not the vendor's code: a Key specification.
package com.normerio.hsjpki.crypto.spec;

public interface KeySpec {
}

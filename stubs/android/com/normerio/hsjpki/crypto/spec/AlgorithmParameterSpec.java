// Stand-in for the HSJPKI toolkit, not the vendor's code: a AlgorithmParameter specification.
package com.normerio.hsjpki.crypto.spec;

public interface AlgorithmParameterSpec {
}

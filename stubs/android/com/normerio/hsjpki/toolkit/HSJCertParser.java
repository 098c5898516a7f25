// Stand-in for the HSJPKI toolkit, not the vendor's code: a certificate parser; the callers hold a reference only and parse through UtilCert.
package com.normerio.hsjpki.toolkit;

public class HSJCertParser {
}

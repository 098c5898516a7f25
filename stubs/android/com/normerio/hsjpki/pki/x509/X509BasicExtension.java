// Stand-in for the HSJPKI toolkit, not the vendor's code: the base of the X.509 extensions.
package com.normerio.hsjpki.pki.x509;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ObjectID;

public abstract class X509BasicExtension {
    public abstract ObjectID getOid();

    public abstract void decode(ASN1 value) throws X509ExtensionException;

    public abstract ASN1 encode() throws X509ExtensionException;
}

// Stand-in for the HSJPKI toolkit, not the vendor's code: the content carried in a ContentInfo.
package com.normerio.hsjpki.pki.pkcs;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ObjectID;

public interface Content {
    ObjectID getContentType();

    ObjectID a();

    ASN1 getContentData() throws PKCSException;

    ASN1 if_() throws PKCSException;
}

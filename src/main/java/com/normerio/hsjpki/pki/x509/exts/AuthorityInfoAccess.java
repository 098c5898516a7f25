/*
 * Represents an X.509 extension that lists where to reach the issuing authority, kept as an array
 * of AccessDescription entries. decode builds the array from each child of a decoded ASN.1 value,
 * encode puts each entry's toASN1 result into a new SEQUENCE, and toString prints one indexed line
 * per entry. The array is set only by the array constructor, the setter or decode, so encode and
 * toString need one of these to run first.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.AccessDescription;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

public class AuthorityInfoAccess extends X509BasicExtension {

	public static final ObjectID authorityInfoAccessOid = new ObjectID("1.3.6.1.5.5.7.1.1", "AuthorityInfoAccess");
	public static final ObjectID caIssuersOid = new ObjectID("1.3.6.1.5.5.7.48.2", "CA 발급자");
	public static final ObjectID ocspOid = new ObjectID("1.3.6.1.5.5.7.48.1", "OCSP");

	/**
	 * Holds the decoded or assigned entries in wire order, and is null until set.
	 */
	private AccessDescription[] accessDescriptions;

	public AuthorityInfoAccess() {
	}

	public AuthorityInfoAccess(AccessDescription[] accessDescriptions) {
		this.accessDescriptions = accessDescriptions;
	}

	@Override
	public ObjectID getOid() {
		return authorityInfoAccessOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			// The array is sized and assigned before any entry is parsed, so a failure at index i
			// leaves this field holding slots i and beyond as null.
			accessDescriptions = new AccessDescription[value.size()];
			for (int i = 0; i < value.size(); i++) {
				accessDescriptions[i] = new AccessDescription(value.get(i));
			}
		} catch (ASN1Exception e) {
			// Only the message carries over; the ASN1Exception is not attached as a cause.
			throw new X509ExtensionException(e.getMessage());
		}
	}

	public void setAccessDescriptions(AccessDescription[] accessDescriptions) {
		this.accessDescriptions = accessDescriptions;
	}

	@Override
	public int hashCode() {
		// The hash depends only on the constant OID, so every instance hashes alike whatever its
		// entries are.
		return authorityInfoAccessOid.hashCode();
	}

	@Override
	public ASN1 encode() throws X509ExtensionException {
		SEQUENCE seq = new SEQUENCE();
		for (int i = 0; i < accessDescriptions.length; i++) {
			seq.add(accessDescriptions[i].toASN1());
		}
		return seq;
	}

	public AccessDescription[] getAccessDescriptions() {
		return accessDescriptions;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < accessDescriptions.length; i++) {
			sb.append("접근정보[" + i + "]: " + accessDescriptions[i] + "\n");
		}
		// This drops the final newline, and an empty array yields an empty string.
		if (sb.length() > 0)
			sb.setLength(sb.length() - 1);
		return sb.toString();
	}
}

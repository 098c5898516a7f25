/*
 * Stands in for an extension that could not be parsed. It keeps the OID, the critical flag and a
 * description for display, and it refuses to encode.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

public class ErrorExtension extends X509BasicExtension {

	private ObjectID oid;
	private boolean critical;
	private String description;

	public ErrorExtension(ObjectID oid, boolean critical, String description) {
		this.oid = oid;
		this.critical = critical;
		this.description = description;
	}

	@Override
	public ObjectID getOid() {
		return oid;
	}

	/**
	 * It accepts any input and changes nothing, since the instance is fully built by its
	 * constructor.
	 */
	@Override
	public void decode(ASN1 value) {
	}

	@Override
	public int hashCode() {
		return oid.hashCode();
	}

	@Override
	public ASN1 encode() throws X509ExtensionException {
		// Encoding always throws, so this object can be shown but never written back out.
		throw new X509ExtensionException("ErrorExtension은 손상된 확장필드를 보여줄 때만 사용됩니다.");
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("이 확장필드는 초기화할 수 없습니다.");
		if (description != null) {
			sb.append("\n" + description);
		}
		return sb.toString();
	}
}

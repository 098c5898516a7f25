/*
 * Represents the X.509 policy mappings extension as an ordered list of PolicyMapping pairs held in
 * a Vector. decode and addMapping append to the list, while setMappings replaces it. encode and
 * getMappings both read a fresh array copy of the list. toString prints each pair as issuer policy
 * name = subject policy name.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.PolicyMapping;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

import java.util.Vector;

public class PolicyMappings extends X509BasicExtension {

	public static final ObjectID policyMappingsOid = new ObjectID("2.5.29.33", "PolicyMappings");

	/**
	 * The untyped Vector holds only PolicyMapping objects, which getMappings and toString rely on
	 * when they cast.
	 */
	private Vector mappings = new Vector();

	@Override
	public ObjectID getOid() {
		return policyMappingsOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			for (int i = 0; i < value.size(); i++) {
				ASN1 asn1 = value.get(i);
				// decode appends and never clears, so decoding twice, or after addMapping, keeps
				// the earlier mappings as well.
				mappings.addElement(new PolicyMapping(asn1));
			}
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.toString());
		}
	}

	public void addMapping(PolicyMapping pm) {
		mappings.addElement(pm);
	}

	public void setMappings(PolicyMapping[] pm) {
		// A new Vector is made, so earlier entries are dropped, while the caller's array is read
		// but not kept.
		mappings = new Vector();
		for (int i = 0; i < pm.length; i++) {
			mappings.addElement(pm[i]);
		}
	}

	@Override
	public int hashCode() {
		return policyMappingsOid.hashCode();
	}

	@Override
	public ASN1 encode() throws X509ExtensionException {
		try {
			// An empty list gives an empty SEQUENCE.
			return new SEQUENCE(getMappings());
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.toString());
		}
	}

	public PolicyMapping[] getMappings() {
		PolicyMapping[] mps = new PolicyMapping[mappings.size()];
		// copyInto fills a new array, so changing the returned array does not change the stored
		// list.
		mappings.copyInto(mps);
		return mps;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < mappings.size(); i++) {
			sb.append("매핑 " + (i + 1) + ": ");
			sb.append(((PolicyMapping) mappings.elementAt(i)).getIssuerDomainPolicy().getName());
			sb.append(" = ");
			sb.append(((PolicyMapping) mappings.elementAt(i)).getSubjectDomainPolicy().getName());
			// A newline goes only between entries, so there is no trailing newline to trim, and an
			// empty list gives an empty string.
			if (i < mappings.size() - 1) {
				sb.append("\n");
			}
		}
		return sb.toString();
	}
}

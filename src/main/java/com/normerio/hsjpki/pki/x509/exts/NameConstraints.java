/*
 * Represents the X.509 name constraints extension as two optional arrays of GeneralSubtree, one
 * for permitted subtrees and one for excluded subtrees. decode reads context tag 0 into the
 * permitted array and tag 1 into the excluded array, turning each tagged inner SEQUENCE into a
 * typed array. encode wraps each non-null array in a SEQUENCE under the same tag, with the
 * permitted subtrees first. toString lists each group with numbered entries, and a null array is
 * left out of both encode and toString.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.GeneralSubtree;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

public class NameConstraints extends X509BasicExtension {

	public static final ObjectID nameConstraintsOid = new ObjectID("2.5.29.30", "NameConstraints");

	/**
	 * A null array means the group is absent, while an empty array is still encoded and printed as
	 * a header.
	 */
	private GeneralSubtree[] permittedSubtrees;
	private GeneralSubtree[] excludedSubtrees;

	@Override
	public ObjectID getOid() {
		return nameConstraintsOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			for (int i = 0; i < value.size(); i++) {
				ConSpec cs = (ConSpec) value.get(i);
				// Tags other than 0 and 1 are ignored, and a repeated tag replaces the earlier
				// array.
				switch (cs.getTag().getNumber()) {
				case 0:
					ASN1 tmpAsn1 = (ASN1) cs.getValue();
					// SEQUENCE.toArray builds an array of the given element class from the
					// children of the tagged SEQUENCE.
					permittedSubtrees = (GeneralSubtree[]) SEQUENCE.toArray(tmpAsn1, GeneralSubtree.class);
					break;
				case 1:
					tmpAsn1 = (ASN1) cs.getValue();
					excludedSubtrees = (GeneralSubtree[]) SEQUENCE.toArray(tmpAsn1, GeneralSubtree.class);
					break;
				}
			}
		} catch (Exception e) {
			throw new X509ExtensionException(e.toString());
		}
	}

	public void setPermittedSubtrees(GeneralSubtree[] permittedSubtrees) {
		this.permittedSubtrees = permittedSubtrees;
	}

	@Override
	public int hashCode() {
		return nameConstraintsOid.hashCode();
	}

	@Override
	public ASN1 encode() throws X509ExtensionException {
		SEQUENCE seq = new SEQUENCE();
		ConSpec cs;
		try {
			if (permittedSubtrees != null) {
				// Tag 0 is added before tag 1, which keeps the permitted group ahead of the
				// excluded group in the output.
				SEQUENCE tmpSeq = new SEQUENCE(permittedSubtrees);
				cs = new ConSpec(0, tmpSeq);
				seq.add(cs);
			}
			if (excludedSubtrees != null) {
				SEQUENCE tmpSeq = new SEQUENCE(excludedSubtrees);
				cs = new ConSpec(1, tmpSeq);
				seq.add(cs);
			}
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.toString());
		}
		return seq;
	}

	public void setExcludedSubtrees(GeneralSubtree[] excludedSubtrees) {
		this.excludedSubtrees = excludedSubtrees;
	}

	public GeneralSubtree[] getPermittedSubtrees() {
		return permittedSubtrees;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (permittedSubtrees != null) {
			sb.append("허용된 서브트리:\n    ");
			for (int i = 0; i < permittedSubtrees.length; i++) {
				sb.append("(");
				sb.append((i + 1) + ") ");
				sb.append(permittedSubtrees[i]);
				sb.append("\n    ");
			}
		}
		if (excludedSubtrees != null) {
			sb.append("제외된 서브트리:\n    ");
			for (int i = 0; i < excludedSubtrees.length; i++) {
				sb.append("(");
				sb.append((i + 1) + ") ");
				sb.append(excludedSubtrees[i]);
				sb.append("\n    ");
			}
		}
		// drop the trailing "\n    " separator
		sb.setLength(Math.max(0, sb.length() - 5));
		return sb.toString();
	}

	public GeneralSubtree[] getExcludedSubtrees() {
		return excludedSubtrees;
	}
}

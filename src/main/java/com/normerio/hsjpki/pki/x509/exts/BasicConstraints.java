/*
 * Represents the X.509 basic constraints extension as a CA flag and a path length limit, with -1
 * meaning no limit is recorded. decode scans the SEQUENCE children by ASN.1 type rather than by
 * position, encode writes only the non-default parts, and toString prints the certificate kind
 * and, when set, the limit.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ASN1Type;
import com.normerio.hsjpki.pki.asn1.BOOLEAN;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

import java.math.BigInteger;

public class BasicConstraints extends X509BasicExtension {

	public static final ObjectID basicConstraintsOid = new ObjectID("2.5.29.19", "BasicConstraints");

	private boolean ca = false;
	/**
	 * -1 marks the limit as absent; encode omits it only for exactly -1.
	 */
	private int pathLenConstraint = -1;

	public BasicConstraints() {
	}

	public BasicConstraints(boolean ca) {
		this();
		this.ca = ca;
	}

	public BasicConstraints(boolean ca, int pathLenConstraint) {
		this();
		this.ca = ca;
		this.pathLenConstraint = pathLenConstraint;
	}

	@Override
	public ObjectID getOid() {
		return basicConstraintsOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			for (int i = 0; i < value.size(); i++) {
				ASN1 tmp = value.get(i);
				// Matching is by type, so the two parts may come in either order, and children of
				// any other type are skipped.
				if (tmp.isType(ASN1Type.BOOLEAN))
					ca = (Boolean) tmp.getValue();
				else if (tmp.isType(ASN1Type.INTEGER)) {
					// intValue keeps only the low 32 bits of the decoded integer.
					pathLenConstraint = ((BigInteger) tmp.getValue()).intValue();
				}
			}
		} catch (ASN1Exception e) {
			// Here the whole exception text is used, where some sibling extensions pass only
			// getMessage().
			throw new X509ExtensionException(e.toString());
		}
	}

	public boolean isCa() {
		return ca;
	}

	@Override
	public int hashCode() {
		return basicConstraintsOid.hashCode();
	}

	@Override
	public ASN1 encode() {
		SEQUENCE seq = new SEQUENCE();
		// The BOOLEAN is written only when ca is true; false is the DEFAULT and is left out.
		if (ca)
			seq.add(new BOOLEAN(ca));
		// Any value other than -1, including another negative, is written as an INTEGER.
		if (pathLenConstraint != -1)
			seq.add(new INTEGER(pathLenConstraint));
		return seq;
	}

	public void setPathLenConstraint(int pathLenConstraint) {
		this.pathLenConstraint = pathLenConstraint;
	}

	public void setCa(boolean ca) {
		this.ca = ca;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(ca ? "인증기관 인증서" : "일반 인증서").append("\n");
		// toString shows the limit only for values of 0 or more, while encode writes any value
		// other than -1.
		if (pathLenConstraint >= 0) {
			// The newline from the line above is removed so the limit joins the same line. The
			// final setLength then removes the newline this block adds. Example: ca true and limit
			// 0 give "인증기관 인증서 / 인증경로 길이: 0".
			sb.setLength(sb.length() - 1);
			sb.append(" / 인증경로 길이: ");
			sb.append(new Integer(pathLenConstraint).toString() + "\n");
		}
		sb.setLength(sb.length() - 1);
		return sb.toString();
	}

	public int getPathLenConstraint() {
		return pathLenConstraint;
	}
}

/*
 * Represents the X.509 policy constraints extension as two optional integer counts, with -1
 * meaning a count is absent. decode reads context tag 0 into requireExplicitPolicy and tag 1 into
 * inhibitPolicyMapping. It accepts either a wrapped ASN.1 INTEGER or raw content bytes for each
 * value. encode writes each count that is not -1 as an INTEGER under its tag, and toString prints
 * the counts that are present.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.INTEGER;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

import java.math.BigInteger;

public class PolicyConstraints extends X509BasicExtension {

	public static final ObjectID policyConstraintsOid = new ObjectID("2.5.29.36", "PolicyConstraints");

	/**
	 * Both counts start at -1, and only a decoded or set value replaces it.
	 */
	private int requireExplicitPolicy = -1;
	private int inhibitPolicyMapping = -1;

	@Override
	public ObjectID getOid() {
		return policyConstraintsOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			for (int i = 0; i < value.size(); i++) {
				ConSpec cs = (ConSpec) value.get(i);
				switch (cs.getTag().getNumber()) {
				case 0:
					// The tagged value arrives either as a parsed ASN1 holding a BigInteger or as
					// a raw byte array, depending on how the ConSpec was read.
					if (cs.getValue() instanceof ASN1)
						requireExplicitPolicy = ((BigInteger) ((ASN1) cs.getValue()).getValue()).intValue();
					else
						requireExplicitPolicy = new BigInteger((byte[]) cs.getValue()).intValue();
					break;
				case 1:
					if (cs.getValue() instanceof ASN1)
						inhibitPolicyMapping = ((BigInteger) ((ASN1) cs.getValue()).getValue()).intValue();
					else
						inhibitPolicyMapping = new BigInteger((byte[]) cs.getValue()).intValue();
					break;
				}
			}
		} catch (ASN1Exception e) {
			// Only ASN1Exception is wrapped here; a non-ConSpec child or an unexpected value type
			// throws a ClassCastException instead.
			throw new X509ExtensionException(e.toString());
		}
	}

	public void setRequireExplicitPolicy(int requireExplicitPolicy) {
		this.requireExplicitPolicy = requireExplicitPolicy;
	}

	@Override
	public int hashCode() {
		return policyConstraintsOid.hashCode();
	}

	@Override
	public ASN1 encode() {
		SEQUENCE seq = new SEQUENCE();
		if (requireExplicitPolicy != -1) {
			// These tags use the two-argument ConSpec constructor with a full INTEGER inside.
			seq.add(new ConSpec(0, new INTEGER(requireExplicitPolicy)));
		}
		if (inhibitPolicyMapping != -1) {
			seq.add(new ConSpec(1, new INTEGER(inhibitPolicyMapping)));
		}
		return seq;
	}

	public void setInhibitPolicyMapping(int inhibitPolicyMapping) {
		this.inhibitPolicyMapping = inhibitPolicyMapping;
	}

	public int getRequireExplicitPolicy() {
		return requireExplicitPolicy;
	}

	public int getInhibitPolicyMapping() {
		return inhibitPolicyMapping;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (requireExplicitPolicy != -1) {
			sb.append("인증서 정책 검사 요구: " + requireExplicitPolicy + "\n");
		}
		if (inhibitPolicyMapping != -1) {
			sb.append("인증서 정책 매핑 금지: " + inhibitPolicyMapping + "\n");
		}
		// This drops the last newline, and with neither count set the result is empty.
		if (sb.length() > 0)
			sb.setLength(sb.length() - 1);
		return sb.toString();
	}
}

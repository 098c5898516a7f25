/*
 * Represents the X.509 certificate policies extension as an array of PolicyInfo entries. decode
 * makes one PolicyInfo per child of the decoded SEQUENCE, and encode collects each entry's toASN1
 * result into a new SEQUENCE. toString prints one indexed line per policy. The array stays null
 * until a constructor, the setter or decode sets it, and encode and toString need it set.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.PolicyInfo;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

public class CertificatePolicies extends X509BasicExtension {

	public static final ObjectID certificatePoliciesOid = new ObjectID("2.5.29.32", "CertificatePolicies");

	private PolicyInfo[] policyInfos;

	public CertificatePolicies() {
	}

	public CertificatePolicies(PolicyInfo[] policyInfos) {
		this.policyInfos = policyInfos;
	}

	@Override
	public ObjectID getOid() {
		return certificatePoliciesOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			// The array is assigned before parsing, so a failing child leaves that slot and all
			// later slots null in the field.
			policyInfos = new PolicyInfo[value.size()];
			for (int i = 0; i < value.size(); i++) {
				policyInfos[i] = new PolicyInfo(value.get(i));
			}
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.getMessage());
		}
	}

	public void setPolicyInfos(PolicyInfo[] policyInfos) {
		this.policyInfos = policyInfos;
	}

	@Override
	public int hashCode() {
		return certificatePoliciesOid.hashCode();
	}

	@Override
	public ASN1 encode() {
		SEQUENCE seq = new SEQUENCE();
		// Entries are written in array order, and an empty array gives an empty SEQUENCE.
		for (int i = 0; i < policyInfos.length; i++) {
			seq.add(policyInfos[i].toASN1());
		}
		return seq;
	}

	public PolicyInfo[] getPolicyInfos() {
		return policyInfos;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < policyInfos.length; i++) {
			sb.append("인증서 정책[" + i + "]: " + policyInfos[i] + "\n");
		}
		// This removes the last newline, and with no policies the result is an empty string.
		if (sb.length() > 0)
			sb.setLength(sb.length() - 1);
		return sb.toString();
	}
}

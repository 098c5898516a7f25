/*
 * Represents the X.509 authority key identifier extension with three optional parts: a raw key
 * identifier, an issuer name set and the issuer's certificate serial number. decode walks the
 * context-tagged children of a SEQUENCE and stores each part by tag number 0, 1 or 2. encode
 * writes back only the non-null parts, in that tag order. The serial number is written as an
 * implicitly tagged octet string of its two's-complement bytes, and decode reads such a value back
 * as an unsigned magnitude. toString prints the parts that are present.
 */
package com.normerio.hsjpki.pki.x509.exts;

import com.normerio.hsjpki.pki.util.HexFormatter;
import com.normerio.hsjpki.pki.asn1.ASN1;
import com.normerio.hsjpki.pki.asn1.ASN1Exception;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.GeneralNames;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.OctetString;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.x509.X509BasicExtension;
import com.normerio.hsjpki.pki.x509.X509ExtensionException;

import java.math.BigInteger;

public class AuthorityKeyID extends X509BasicExtension {

	public static final ObjectID authorityKeyIdentifierOid = new ObjectID("2.5.29.35", "AuthorityKeyID");

	/**
	 * Each part stays null when absent, and encode and toString test for null to skip it.
	 */
	private byte[] keyIdentifier;

	private GeneralNames authorityCertIssuer;
	private BigInteger authorityCertSerialNumber;

	@Override
	public ObjectID getOid() {
		return authorityKeyIdentifierOid;
	}

	@Override
	public void decode(ASN1 value) throws X509ExtensionException {
		try {
			for (int i = 0; i < value.size(); i++) {
				// Each child must be a ConSpec; any other type fails this cast with a
				// ClassCastException, which the catch below does not handle.
				ConSpec cs = (ConSpec) value.get(i);
				// Tag numbers other than 0, 1 and 2 are ignored, and a repeated tag overwrites the
				// earlier value.
				switch (cs.getTag().getNumber()) {
				case 0:
					keyIdentifier = (byte[]) cs.getValue();
					break;
				case 1:
					ASN1 gns = (ASN1) cs.getValue();
					authorityCertIssuer = new GeneralNames(gns);
					break;
				case 2:
					// implicitly tagged serial numbers arrive as raw content bytes
					if (cs.isImplicit()) {
						byte[] b = (byte[]) cs.getValue();
						// The signum 1 reads the bytes as a non-negative magnitude. For example,
						// bytes 0x00 0x80 give 128, and so does 0x80 alone.
						authorityCertSerialNumber = new BigInteger(1, b);
					} else {
						ASN1 asn1int = (ASN1) cs.getValue();
						authorityCertSerialNumber = (BigInteger) asn1int.getValue();
					}
					break;
				}
			}
		} catch (ASN1Exception e) {
			throw new X509ExtensionException(e.getMessage());
		}
	}

	public void setAuthorityCertIssuer(GeneralNames authorityCertIssuer) {
		this.authorityCertIssuer = authorityCertIssuer;
	}

	public void setAuthorityCertSerialNumber(BigInteger authorityCertSerialNumber) {
		this.authorityCertSerialNumber = authorityCertSerialNumber;
	}

	public GeneralNames getAuthorityCertIssuer() {
		return authorityCertIssuer;
	}

	public BigInteger getAuthorityCertSerialNumber() {
		return authorityCertSerialNumber;
	}

	public byte[] getKeyIdentifier() {
		return keyIdentifier;
	}

	@Override
	public int hashCode() {
		return authorityKeyIdentifierOid.hashCode();
	}

	@Override
	public ASN1 encode() {
		SEQUENCE seq = new SEQUENCE();
		ConSpec cs;
		if (keyIdentifier != null) {
			cs = new ConSpec(0, new OctetString(keyIdentifier), true);
			seq.add(cs);
		}
		if (authorityCertIssuer != null) {
			// Tag 1 uses the two-argument ConSpec constructor, unlike tags 0 and 2, which pass
			// true.
			cs = new ConSpec(1, authorityCertIssuer.toASN1());
			seq.add(cs);
		}
		if (authorityCertSerialNumber != null) {
			// toByteArray gives minimal two's-complement bytes, so 128 becomes 0x00 0x80, and
			// decode turns that back into 128 through its unsigned read.
			cs = new ConSpec(2, new OctetString(authorityCertSerialNumber.toByteArray()), true);
			seq.add(cs);
		}

		return seq;
	}

	public void setKeyIdentifier(byte[] bs) {
		this.keyIdentifier = bs;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (keyIdentifier != null) {
			sb.append("발급자 키 식별자: " + HexFormatter.toHexString(keyIdentifier) + "\n");
		}
		if (authorityCertIssuer != null) {
			sb.append("인증서 발급자: " + authorityCertIssuer + "\n");
		}
		if (authorityCertSerialNumber != null) {
			// The serial is shown in hex without leading zeros, so 255 prints as ff.
			sb.append("발급자 인증서 일련번호: " + authorityCertSerialNumber.toString(16) + "\n");
		}
		if (sb.length() > 0) {
			sb.setLength(sb.length() - 1);
		}
		return sb.toString();
	}
}

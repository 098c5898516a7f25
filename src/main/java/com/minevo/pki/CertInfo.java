/*
 * Holds one certificate, parsed by a UtilCert helper, and exposes its fields. parseCert must run
 * first: it stores the raw bytes and sets the parsed flag only when UtilCert accepts them. Until
 * then each field getter returns an empty string, an empty byte array, -1 or false. The two
 * signature checks pass a policy string's bytes, a signature and certificate bytes to the library
 * verifier. verifyData uses the bytes last given to parseCert, even when parsing failed.
 */
package com.minevo.pki;

import com.normerio.hsjpki.process.UtilCert;
import com.normerio.hsjpki.toolkit.HSJCertParser;
import com.aldetor.app.security.StringUtility;

/**
 * 인증서 정보를 제공하는 Class
 */
public class CertInfo {
	private HSJCertParser parser	= null;
	private UtilCert certUtil			= new UtilCert();
	private boolean parsed 		= false;
	private byte[] certData 		= null;
	
	/**
	 * Returns the verifier's result as is; policySet is turned into bytes with the platform
	 * default charset.
	 */
	public static boolean verifySignature(String policySet, byte[] certificate, byte[] signature) throws Exception {
    com.normerio.hsjpki.common.util.f verifier = new com.normerio.hsjpki.common.util.f();
    if(verifier.if_(policySet.getBytes(), signature, certificate)) {
      return true;
    }

    return false;
  }
	
	/**
	 * 발급자 CN을 반환한다.
	 */
	public String getIssuerCN() {

		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getIssuerCN();
	}
	
	public String getOidName(String oid) {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getNameFromOID(oid);
	}
	

	public boolean verifyData(String policySet, byte[] allowed) throws Exception {
    com.normerio.hsjpki.common.util.f verifier = new com.normerio.hsjpki.common.util.f();
    if(verifier.if_(policySet.getBytes(), allowed, this.certData)) {
      return true;
    }

    return false;
  }
	
	
	public boolean parseCert(byte[] certData) throws Exception {
		// Stored before parsing, so verifyData can use these bytes whether or not parsing
		// succeeds, and null if parseCert was never called.
		this.certData = certData;
		
		if(this.certUtil.parseCertData(certData)) {
			this.parsed = true;
			return true;
		}
		
		return false;
	}
	
	
	public String getNotBeforeDate() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getNotBeforeJustDate();
	}
	
	public String getSubjectCN() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getSubjectCN();
	}
	
	public String getNotAfterDate() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getNotAfterJustDate();
	}
	
	public String getPolicyOid() {
		if(!this.parsed) {
			return new String("");
		}
		
		// Only the policy OID at index 0 is returned, even if the certificate holds more.
		return this.certUtil.getPolicyOID(0);
	}
	
	public byte[] getSerialNumber() {
		if(!this.parsed) {
			// An empty string's bytes give a zero-length array, so callers get an empty array
			// here, not null.
			return new String("").getBytes();
		}
		
		return this.certUtil.getSerialNumberByte();
	}
	
	public String getNotBefore() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getNotBefore();
	}
	
	public String getIssuerDn() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getIssuerDN().aj();
	}
	
	
	public int getExpiryDate() {
		if(!this.parsed) {
			// -1 is the value returned for a certificate that has not been parsed.
			return -1;
		}
		
		return this.certUtil.getExpiryDate();
	}
	
	
	public String getSubjectDn() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getSubjectDN().aj();
	}
	
	public boolean isSignCert() throws Exception {
		if(!this.parsed) {
			return false;
		}
		
		return this.certUtil.isSignCert();
	}
	
	public String getSerialNumberHex() {
		if(!this.parsed) {
			return new String("");
		}
		
		// Same bytes as getSerialNumber, converted to text with StringUtility.bin2str.
		return StringUtility.bin2str(this.certUtil.getSerialNumberByte());
	}
	
	public String getNotAfter() {
		if(!this.parsed) {
			return new String("");
		}
		
		return this.certUtil.getNotAfter();
	}
}

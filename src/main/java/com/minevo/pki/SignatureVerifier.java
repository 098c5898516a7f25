/*
 * Parses a PKCS#7 ContentInfo, checks that it holds SignedData, and stores the signer's
 * certificate and the bundled certificates for the getters. verify must run first; errorMessage
 * holds the reason for the last failure. Only messages with exactly one signer are accepted.
 */
package com.minevo.pki;

import com.normerio.hsjpki.crypto.ak;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.pkcs.Content;
import com.normerio.hsjpki.pki.pkcs.ContentInfo;
import com.normerio.hsjpki.pki.pkcs.PKCSException;
import com.normerio.hsjpki.pki.pkcs.SignedData;
import com.normerio.hsjpki.pki.pkcs.SignerInfo;

import java.io.ByteArrayInputStream;

/**
 * 
 * 서명 검증을 개별적으로 구현하기 위한 유틸리티
 *
 */
public class SignatureVerifier {
	 boolean verified	= false;
	 byte[] signerCert = null;
	 byte[] certificates = null;
	 private String errorMessage = "";

	
	private void setError(String errorString) {
		this.errorMessage = errorString;
	}
	
	/**
	 * 전자서명 검증을 시작한다.
	 * @param token
	 */
	public boolean verify(byte[] token) {
		ContentInfo ci = null;
		try {
			// Any parsing exception means the input is not a ContentInfo, and verify returns
			// false.
			ci = new ContentInfo(new ByteArrayInputStream(token));
		} catch(Exception e) {
			e.printStackTrace();
			this.errorMessage = "Input message is not ContentInfo type.";
			return false;
		}
 
 		/* Signed data 파싱 */
		ObjectID contentType = ci.a().a();
		// Any content type other than ObjectID.ak is rejected.
		if(!contentType.equals(ObjectID.ak)) {
			this.errorMessage = "Message is not SignedData : contentType=" + contentType;
			return false;
		}
 

		/* Content info 체크*/
		Content cont = ci.a();
		byte[] payload = null;
		try {
			// The inner content is DER-encoded back into bytes, which are then parsed as
			// SignedData.
			payload = DERCoder.a(cont.if_());
		} catch(PKCSException e) {
			e.printStackTrace();
			this.errorMessage	= "Content in SignedData is not ASN.1 data format.";
			return false;
		}
		
		try {
			/* Signed data 검증 */
			SignedData signedData = new SignedData(new ByteArrayInputStream(payload));
			SignerInfo[] signers = signedData.f();
			// Stored before the signer count check, so getCertificates returns this value even
			// when verify then fails.
			this.certificates = signedData.i();
	 
			// Zero signers or several signers are rejected, so the loop below runs exactly once,
			// for index 0.
			if(signers.length != 1) {
				this.setError("Verify error : Signer is not one. signerCount:" + signers.length);
				return false;
			} else {
				for (int i = 0; i < signers.length; i++) {
					try {
						/* 서명 검증을 진행한다. */
						this.signerCert  = signedData.for_(i).aJ();
					} catch (ak ke) {
						// An ak exception from the per-signer call fails with the signer index;
						// other exceptions go to the outer handler.
						this.setError("Verify error : SignatureException. certification position:" + i);
						return false;
					}
				}
			}
		} catch (Exception e) {
			// Catches SignedData parsing failures and any other exception not handled above.
			this.setError("verifySignedData Exception:" + e.toString());
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * 서명 데이터에 포함된 인증서 정보를 제공한다. 
	 */
    public byte[] getCertificates() {
        return this.certificates;
    }
 
	
    /**
     *  에러 메시지 제공
     */
	public String getErrorMessage() {
		return this.errorMessage;
	}
	
	/**
	 * 서명 검사에 사용된 인증서
	 */
	public byte[] getSignerCert() {
		return this.signerCert;
	}
}

/*
 * Checks certificate status through a library validator set up from a config path, and checks
 * signed data through a separate external verification call. Each public check resets errorCode to
 * NO_ERROR; on failure it copies the validator's code and builds errorMessage, which callers read
 * afterwards through the getters. verifyCrl uses the path given to setConfigPath, while verify
 * takes its own path and picks its CRL or OCSP steps from verifyMode, which starts as MODE_OCSP.
 * verifyOcsp reports failure only through its return value and errorMessage.
 */
package com.minevo.pki;

import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.pkcs.Content;
import com.normerio.hsjpki.pki.pkcs.ContentInfo;
import com.normerio.hsjpki.pki.pkcs.PKCSException;
import com.aldetor.app.security.StringUtility;
import com.signkorea.sign.SKSignedDataInfo;
import com.signkorea.sign.SKVerifyExtInfo;
import com.signkorea.sign.SKVerifyc;

import java.io.ByteArrayInputStream;

public class CertVerifier {
	/**
	 * verify compares verifyMode only with MODE_CRL, so MODE_OCSP or any other value such as 0x03
	 * takes the OCSP path.
	 */
	public static int MODE_CRL				= 0x01;
	public static int MODE_OCSP				= 0x02;
	private final int NO_ERROR 				= 0;
	private final int ERROR_STATUS		= 1;
	private int level	= 1;
	
	private int verifyMode = MODE_OCSP;
	private int errorCode = NO_ERROR;
	private String errorMessage = "";
	private String configPath = "";
	
	private void setErrorMessage(String message) {
		this.errorMessage = message;
	}
	
	public CertVerifier() {
	}
	
	public int getErrorCode() {
		return this.errorCode;
	}
	
	/** OCSP, CRL 검증 모드 변경 
	 * @param mode : MODE_CRL, MODE_OCSP
	*/
	public void setVerifyMode(int mode) {
		this.verifyMode = mode;
	}
	
	/** CONFIG Path 설정 */
	public void setConfigPath(String path) {
		this.configPath = path;
	}
	
	/** CRL 검증 시 사용한다. */
	public boolean verifyCrl(byte[] cert) {
		// Reset so that a code left from an earlier failed call does not carry into this result.
		errorCode	= NO_ERROR;
		// A new validator is built on each call, so no validator state carries over between calls.
		com.aldetor.pki.a.a cv	= new com.aldetor.pki.a.a();
		
		/* Check initialize */
		if(!cv.do__2(this.configPath)) {
			// Setup from the config path must succeed before any certificate check; on failure the
			// validator's code and two message parts are copied.
			errorCode	= cv.if_();
			setErrorMessage("CertVerifyError(Config-Path) ERROR:" + cv.do_() + "," + cv.a());
			return false;
		}
		
		// The certificate check runs only after setup with the config path has succeeded.
		if(!cv.a(cert)) {
			errorCode	= cv.if_();
			setErrorMessage("CertVerifyError(CRL) ERROR:" + cv.do_() + "," + cv.a());
			return false;
		}
		
		return true;
	}
	
	
	public boolean verify(byte[] cert, String configPath, String logData, String value, String ip, int port) {
		// Unlike verifyCrl, this method uses the configPath argument, not the path given to
		// setConfigPath.
		errorCode	= NO_ERROR;
		com.aldetor.pki.a.a cv	= new com.aldetor.pki.a.a();
		
		/* Check initialize */
		if(!cv.do__2(configPath)) {
			errorCode	= cv.if_();
			setErrorMessage("CertVerifyError(Config-Path) ERROR:" + cv.do_() + "," + cv.a());
			return false;
		}
		
		/* 검증을 진행한다. */
		if(verifyMode == MODE_CRL) {
			if(!cv.a(cert)) {
				errorCode	= cv.if_();
				setErrorMessage("CertVerifyError(CRL) ERROR:" + cv.do_() + "," + cv.a());
				return false;
			}
		} else {
			// In OCSP mode the log data, value, ip and port go to the validator first; a failure
			// here is reported as a CONFIG error, and the certificate is not checked.
			if(!cv.a(logData, value, ip, port)) {
				errorCode	= cv.if_();
				setErrorMessage("CertVerifyError(CONFIG) ERROR:" + cv.do_() + "," + cv.a());
				return false;
			}
			// Runs only after the preceding call has succeeded.
			if(!cv.if__3(cert)) {
				errorCode	= cv.if_();
				setErrorMessage("CertVerifyError(OCSP) ERROR:" + cv.do_() + "," + cv.a());
				return false;
			}
		}
		
	
		return true;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	
	/**
	 * OCSP 서버를 통해 인증서 유효성 검증을 진행한다.
	 * @param signedData 서명 데이터(ContentInfo)
	 * @return 검증 성공 여부
	 */
	public boolean verifyOcsp(byte[] signedData) {
		ContentInfo contentInfo = null;
		errorCode = NO_ERROR;
		try {
			// The input must parse as a PKCS#7 ContentInfo; any parsing exception ends the check
			// with false.
			contentInfo = new ContentInfo(new ByteArrayInputStream(signedData));
		} catch(Exception e) {
			e.printStackTrace();
			errorMessage = "Input message is not ContentInfo type.";
			return false;
		}
 
		ObjectID contentType = contentInfo.a().a();
		// Any content type other than ObjectID.ak is rejected, and the type found is put in the
		// message.
		if(!contentType.equals(ObjectID.ak)) {
			errorMessage = "Message is not SignedData : contentType=" + contentType;
			return false;
		}
 
		Content cont = contentInfo.a();
		byte[] payload = null;
		try {
			// The inner content is DER-encoded back into bytes; these bytes, not the outer
			// ContentInfo, are what gets verified.
			payload = DERCoder.a(cont.if_());
		} catch(PKCSException e) {
			e.printStackTrace();
			errorMessage = "Content in SignedData is not ASN.1 data format.";
			return false;
		}

		SKVerifyc verifier = new SKVerifyc();
		SKSignedDataInfo signedInfo = new SKSignedDataInfo();
		SKVerifyExtInfo extInfo = new SKVerifyExtInfo();
		int ret = 0;

		// 인증서 검증 신청
		
		// signed data Base64 Encoding
		signedInfo.opcode = (byte)'.'; // set opcode
		try {
			// A failure here is only printed and does not return; the verification call below
			// still runs.
			String b64Data = StringUtility.encodeB64(payload);
			signedInfo.signed_data = b64Data.getBytes();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("signed data Hex encoding error:" + e.toString());
		}
		
		
		// The return code picks the outcome: 0 is success, 1 is a verification failure, and any
		// other value is treated as a communication failure.
		ret = verifier.verifySignExt("", 24098, signedInfo, extInfo);		

		// On success the certificate details and the plaintext are printed to standard output, and
		// true is returned.
		if (ret==0) {
			System.out.println("OPcode\t\t: " + signedInfo.opcode + "번<br>");
			System.out.println("일련번호 : " + extInfo.Serial + "<br>");
			System.out.println("발급자DN\t: " + extInfo.Issuer + "<br>");
			System.out.println("사용자DN\t: " + extInfo.Subject + "<br>");
			System.out.println("시 작 일 : " + extInfo.From + "<br>");
			System.out.println("만 료 일 : " + extInfo.To + "<br>");
			System.out.println("정    책 : " + extInfo.policy + "<br>");
			System.out.println("분 배 점 : " + extInfo.distributionPoints + "<br>");
			System.out.println("공 개 키(hex) : " + extInfo.publicKey + "<br><br>");
			System.out.println("원    문\t: " + new String(signedInfo.plaintext) + "<br>");
			return true;
		} else if (ret==1) {
			System.out.println("OPcode\t\t\t\t: "+signedInfo.opcode+"번");
			System.out.println("<<검증 실패>>");
			System.out.println("에러 메세지\t\t: "+signedInfo.errmsg);
			System.out.println("리턴 값\t\t\t: "+ret);
			System.out.println("SignedData:["+new String(signedInfo.signed_data)+"]");
			// errorMessage combines the opcode, the library's message and the return value;
			// errorCode stays NO_ERROR.
			errorMessage = "KOSCOM_OCSP: CPCode:"+signedInfo.opcode+", ErrorMessage:"+ signedInfo.errmsg + ", return Value:" + ret;
		} else {
			System.out.println("통신 실패 : " + ret + "<br>");
			System.out.println("에러 메세지\t\t: " + signedInfo.errmsg + "<br>");
			errorMessage = "KOSCOM_OCSP: communication error(ocsp service down...), ret="+ret+", msg:"+ signedInfo.errmsg;
		}
		
		// Both failure branches fall through to this line.
		return false;
	}
}

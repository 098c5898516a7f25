package com.zalvara.servertoolkit;

import com.normerio.hsjpki.common.util.f;
import com.normerio.hsjpki.process.UtilCert;
import com.normerio.hsjpki.toolkit.HSJCertParser;
import com.normerio.hsjpki.toolkit.HSJUtil;
import com.aldetor.app.security.StringUtility;

/**
* 전자 서명 시 인증서 정보를 얻을 수 있도록 하는 API<br><br>
* 
*/

public class CertificateInfo {
	/**
	 * Every getter checks the parsed flag. Until parseCert succeeds they return "", -1, false or
	 * an empty array, and never touch certUtil.
	 */
	private HSJCertParser parser = null;
	private UtilCert certUtil = null;
	private boolean parsed = false;
	/**
	 * Holds the bytes from the last parseCert call, whether or not parsing succeeded.
	 * verifySignature checks against these bytes.
	 */
	private byte[] certData = null;
	
	/**
	 * PEM wraps base64 text at 64 characters per line.
	 */
	private static final int PEM_LINE_LENGTH = 64;
	private static final String BEGIN_CERT_MARKER = "-----BEGIN CERTIFICATE-----";
	private static final String END_CERT_MARKER = "-----END CERTIFICATE-----";
	
	@SuppressWarnings("deprecation")
	public CertificateInfo() {	
		parser = null;
		certUtil = new UtilCert();
		parsed = false;
		certData = null;
	}
	
	/**
     * PEM 형태의 문자열을 byte 배열의 DER 형식으로 변경한다
     * @param	encStr PEM 문자열
     * @return	byte[] DER 형식의 byte 배열 
     * @exception	Exception 
     */
    public static byte[] fromPem(String encStr) throws Exception {
    	byte ret[] = null;
    	String body;
    	
    	// remove markers and line breaks
		body = encStr.replace(BEGIN_CERT_MARKER, "");
		body = body.replace(END_CERT_MARKER, "");
		// CRLF must be removed before a lone LF. If "\n" went first, each "\r" would stay in the
		// text passed to the decoder. Spaces and lone "\r" are not stripped.
		body = body.replace("\r\n", "");
		body = body.replace("\n", "");
		
		try {
			ret = HSJUtil.decodeB64(body);
		} catch (Exception ex) {
			// The whole PEM input is copied into the message so the failing data can be seen.
			throw new Exception("PEMToCert BASE64 decoding error. pem data=[" +
					encStr + "]");
		}
		// An empty result is rejected, so callers never receive null or a zero-length array.
		if ( ret == null || ret.length < 1) {
			throw new Exception("PEMToCert result is null or size 0. pem data=[" +
					encStr + "]");
		}
		
    	return ret;
    }
	
    /**
     * 바이트 배열인 DER 형식을 PEM 문자열 형식으로 변경한다
     * @param	cert DER 형식의 byte 배열
     * @return	String PEM 문자열  
     * @exception	Exception
     */
    public static String toPem(byte cert[]) throws Exception {
    	String encStr = null;
    	String retstr = "";
    	
    	// Null is rejected before encoding. An empty array can still reach bin2str.
    	if ( cert == null ) {
    		throw new Exception("CertToPEM error : input is null.");
    	}
    	
		try {
			encStr = HSJUtil.encodeB64(cert);
		} catch (Exception ex) {
			throw new Exception("CertToPEM BASE64 encoding error. input size=" +
					cert.length);
		}
		if ( encStr == null || encStr.length() < 1 ) {
			throw new Exception("CertToPEM BASE64 encoding error. result size=null or 0");
		}
		
		//밑의 정규표현식을 통해 한줄에 64자씩만 찍히게끔 CRLF 줄바꿈을 삽입함
		encStr = encStr.replaceAll("(.{" + PEM_LINE_LENGTH + "})","$1\r\n");
		
    	retstr += BEGIN_CERT_MARKER+"\r\n";    	
        retstr += encStr+"\r\n";
        // No line break follows the end marker.
        retstr += END_CERT_MARKER;
    	
    	return retstr;
    }
    
    /**
     * 서비스 개요 <br>- 원본 데이터에 대한 서명 값을 주어진 인증서로 검증한다.
     * <br><br>인수 설명 <br>- orgData: 원본 데이터 문자열
     * <br>- oriSignatureData: 서명 값
     * <br>- cert: 검증에 사용할 인증서
     * 
     * <br><br>리턴 값 설명 <br>- true: 검증 성공<br>- false: 검증 실패 
     * 
     * @return		boolean 검증성공 여부
     * 
     * @exception 	Exception
     * 
     */
	public static boolean verifyData(String orgData, byte[] oriSignatureData,
			byte[] cert) throws Exception {
		// getBytes() uses the JVM's default charset, so the bytes checked depend on platform
		// settings. A null orgData throws NullPointerException here.
		f verifier = new f();
		return verifier.if_(orgData.getBytes(), oriSignatureData, cert);
	}
	
	/**
     * 서비스 개요 <br>- OID에 해당하는 이름을 리턴한다. 파싱되지 않았으면 빈 문자열을 리턴한다.
     * <br><br>인수 설명 <br>- oID: 검색할 OID값
     * <br><br>리턴 값 설명 <br>sOut: 검색한 OID값의 이름
     * 
     * @return		String	oID에 대한 이름 
     * 
     * @exception 	None
     * 
     */
	public String getOidName(String oID) {
		// Returns "" before parsing even though the lookup itself does not use the certificate.
		String sOut = new String("");
		if (parsed) {
			sOut = certUtil.getNameFromOID(oID);
		}

		return sOut;
	}

	/**
     * 서비스 개요 <br>- 파싱한 인증서로 서명된 값을 검증한다
     * <br><br>인수 설명 <br>- origData: 원본 메시지 문자열
     * <br><br>인수 설명 <br>- derSignature: 서명 값
     * <br><br>리턴 값 설명 <br>- true: 검증 성공<br>- false: 검증 실패
     * 
     * @return		boolean 검증성공 여부
     *   
     * @exception 	Exception
     * 
     */
	public boolean verifySignature(String origData, byte[] derSignature)
			throws Exception {
		f verifier = new f();
		// Does not check the parsed flag. It uses whatever certData the last parseCert call left,
		// or null if parseCert was never called.
		return verifier.if_(origData.getBytes(), derSignature, certData);
	}

	/**
     * 서비스 개요 <br>- 인증서를 Parsing한다.
     * <br><br>인수 설명 <br>- byte[] cert 인증서의 바이트 배열
     * <br><br>리턴 값 설명 <br>- true: 파싱 성공<br>- false: 파싱 실패
     * 
     * @return		boolean 파싱성공 여부
     * 
     * @exception 	Exception
     * 
     */      
	public boolean parseCert(byte[] cert) throws Exception {
		// Stored before parsing, so a failed parse still replaces the bytes used by
		// verifySignature.
		certData = cert;
		// parsed is set only on success. A failed call leaves the flag as it was.
		if (certUtil.parseCertData(cert) == true) {
			parsed = true;
			return true;
		}
		return false;
	}
	
	/**
     * 서비스 개요 <br>- 인증서 만료일을 일자형으로 리턴한다.
     *
     * <br><br>리턴 값 설명 <br>- 만료일 문자열
     * 
     * @return		String	인증서 유효기간의 종료 날짜 
     * 
     * @exception 	None
     * 
     */
	public String getNotAfterDate() {
		if (!parsed) {
			return new String("");
		}
		return certUtil.getNotAfterJustDate();
	}

	/**
     * 서비스 개요 <br>- 인증서 시리얼번호를 문자열형태로 리턴한다.
     * <br><br>리턴 값 설명 <br>시리얼번호 문자열
     * 
     * @return		String	인증서 시리얼번호
     * 
     * @exception 	None
     * 
     */
	public String getSerialNumberString() {
		String sTemp = new String("");
		byte[] serial;
		if (!parsed) {
			return sTemp;
		}
		serial = certUtil.getSerialNumberByte();

		return StringUtility.bin2str(serial);
	}

	/**
     * 서비스 개요 <br>- 인증서 정책 OID를 리턴 받는다
     * <br><br>리턴 값 설명 <br> sTemp: 인증서 정책 OID
     * 
     * @return		String	첫 번째 인증서 정책 OID
     * 
     * @exception 	None
     * 
     */
	public String getFirstPolicyOid() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}
		// Index 0 selects the first policy OID of the certificate.
		sTemp = certUtil.getPolicyOID(0);

		return sTemp;
	}

	/**
     * 서비스 개요 <br>- 시리얼번호값을 Byte타입으로 리턴  
     * <br><br>리턴 값 설명 <br> 시리얼번호
     * 
     * @return		byte[]	인증서 시리얼번호
     * 
     * @exception 	None
     * 
     */
	public byte[] getSerialNumberBytes() {
		String sTemp = new String("");
		if (!parsed) {
			// Before parsing, this returns a zero-length array, not null.
			return sTemp.getBytes();
		}
		return certUtil.getSerialNumberByte();
	}

	/**
     * 서비스 개요 <br>- 인증서의 IssuerDN을 문자열형으로 리턴한다.
     * <br><br> 리턴 값 설명 <br> 인증기관 IssuerDN 문자열
     * 
     * @return		String	인증서를 발급한 인증기관 DN
     * 
     * @exception 	None
     * 
     */
	public String getIssuerDn() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}
		return certUtil.getIssuerDN().aj();
	}

	/**
     * 서비스 개요 <br>- 서명자가 사용한 인증서의 인증기관 commonName을 리턴한다.
     * <br><br> 리턴 값 설명 <br> 인증서의 인증기관 commonName
     * 
     * @return		String	인증서를 발급한 인증기관 CN
     * 
     * @exception 	None
     * 
     */
	public String getIssuerCommonName() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}
		return certUtil.getIssuerCN();
	}

	/**
     * 서비스 개요 <br>- 서명자가 사용한 인증서의 CertificateValidity NotAfter부분을 문자열로 리턴한다.
     * <br><br> 리턴 값 설명 <br> CertificateValidity(Date) NotAfter
     * 
     * @return		String	인증서 유효기간의 종료 날짜
     * 
     * @exception 	None
     * 
     */
	public String getNotAfter() {
		String sTemp = new String("");

		if (!parsed) {
			return sTemp;
		}
		return certUtil.getNotAfter();
	}

	/**
     * 서비스 개요 <br>- 서명자가 사용한 인증서의 CertificateValidity NotBefore부분을 문자열로 리턴한다.
     * <br><br> 리턴 값 설명 <br> CertificateValidity(Date) NotBefore
     * 
     * @return		String	인증서 유효기간의 시작 날짜
     * 
     * @exception 	None
     * 
     */
	public String getNotBefore() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}
		return certUtil.getNotBefore();
	}

	/**
     * 서비스 개요 <br>- 인증서 만료일을 수치형으로  리턴한다.
     * <br><br> 리턴 값 설명 <br>-1: 파싱되지 않음<br>그 외: 만료일 수치
     * 
     * @return		int	만료일 수치
     * 
     * @exception 	None
     * 
     */
	public int getExpiryDate() {
		if (!parsed) {
			// -1 marks "not parsed" and is kept apart from any value certUtil returns.
			return -1;
		}

		return certUtil.getExpiryDate();
	}

	/**
     * 서비스 개요 <br>- 인증서의 SubjectDN을 문자열형으로 리턴한다.
     * <br><br> 리턴 값 설명 <br> 서명자 SubjectDN 문자열
     * 
     * @return		String	인증서 소지자 DN
     * 
     * @exception 	None
     * 
     */
	public String getSubjectDn() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}
		return certUtil.getSubjectDN().aj();
	}

	/**
     * <pre>
     * 서비스 개요 <br>- 서명자가 사용한 인증서의 소지자 commonName을 리턴한다.
     * <br><br> 리턴 값 설명 <br> 인증서 소지자의 commonName
     * </pre> 
     * @return		String	인증서 소지자 CN
     * 
     * @exception 	None
     * 
     */
	public String getSubjectCommonName() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}
		return certUtil.getSubjectCN();
	}

	/**
     * <pre>
     * 서비스 개요 <br>- 서명자가 사용한 인증서의 CertificateValidity NotBefore부분을 일자형으로 리턴한다.
     * <br><br> 리턴 값 설명 <br> CertificateValidity(일자형) NotBefore
     * </pre> 
     * @return		String	인증서 시작 날짜
     * 
     * @exception 	None
     * 
     */
	public String getNotBeforeDate() {
		String sTemp = new String("");
		if (!parsed) {
			return sTemp;
		}

		return certUtil.getNotBeforeJustDate();
	}

	/**
     * <pre>
     * 서비스 개요 <br>- 주어진 서명용 인증서 여부를 반환한다.
     * <br><br> 리턴 값 설명 <br> true/false
     * </pre> 
     * @return		boolean 서명용 여부
     * 
     * @exception 	Exception
     * 
     */     
	public boolean isSignatureCert() throws Exception {
		if (!parsed) {
			// Before parsing, this returns false, the same value as for a certificate that is not
			// a signing certificate.
			return false;
		}

		return certUtil.isSignCert();
	}

	public static void main(String args[]) {
		// Looks up a fixed OID name without parsing a certificate. It reads certUtil directly, so
		// the parsed check does not apply.
		CertificateInfo certInfo = new CertificateInfo();
		System.out.println("1.2.410.200004.5.1.1.9.2="
				+ certInfo.certUtil.getNameFromOID("1.2.410.200004.5.1.1.9.2"));
	}
}

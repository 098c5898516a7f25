package com.zalvara.servertoolkit;

import com.aldetor.servertoolkit.VerifySignedData;

/**
 * 
* 서명값 검증을 위한 클래스로, PKCS#7 표준의 서명값 검증 기능을 제공한다. <br><br>
*/
public class SignedDataVerifier extends VerifySignedData {
	/**
     * 서비스 개요 <br>- CA 인증서 경로 목록으로 서명값 검증 환경을 설정한다.
     * <br><br>인수 설명 <br> - serverName: 서버명
     * <br><br> - serverPort: 서버 포트
     * <br><br> - CACertPath[]: CA 인증서 경로 목록
     * <br><br>리턴 값 설명 <br> - true: 설정 성공<br> - false: 설정 실패
     * 
     * @return		boolean CA 인증서 설정 여부
     * 
     * @exception 	None
     * 
     */
	
	public static boolean setVerifyInfoInitPathCACerts(String serverName,
			String serverPort, String[] CACertPath) {
		// Static methods are hidden, not overridden. Each static here only forwards to the
		// VerifySignedData method of the same name, so calling through either class name has the
		// same effect.
		return VerifySignedData.setVerifyInfoInitPathCACerts(serverName, serverPort, CACertPath);
	}
	
	/**
     * 서비스 개요 <br>- Pkcs7 형식의 서명값을 검증하기 위한 환경을 설정한다. 
     * <br><br>인수 설명 <br> - serverName: 서버명
     * <br><br> - serverPort: 서버 포트
     * <br><br> - CACertB64[]: B64 형태의 CA 인증서 목록
     * 
     * <br><br>리턴 값 설명 <br> - true: 설정 성공<br> - false: 설정 실패
     * 
     * @return		boolean CA 인증서 설정 여부
     * 
     * @exception 	None
     * 
     */
	public static boolean setVerifyInfoInitB64CACerts(String serverName,
			String serverPort, String[] CACertB64) {
		// CA certificates are given as base64 text, not as file paths. The server port is passed
		// as a String.
		return VerifySignedData.setVerifyInfoInitB64CACerts(serverName,
				serverPort, CACertB64);
	}
	
	/**
     * 서비스 개요 <br>- 서명값 검증 환경을 초기화 한다. 
     * <br><br>인수 설명 <br> - certDirectory: 인증서 파일 디렉토리
     * <br><br> - defaultCRLDirectory: CRL 파일 Default 디렉토리
     * <br><br> - latestCRLDirectory: 최신 CRL 파일 디렉토리
     * <br><br> - CACertPath: CA 인증서 경로 목록
     * 
     * <br><br>리턴 값 설명 <br> - true: 설정 성공<br> - false: 설정 실패
     * 
     * @return		boolean 환경 설정 초기화 여부
     * 
     * @exception 	None
     * 
     */
	public static boolean setVerifyInfoInit(String certDirectory,
			String defaultCRLDirectory, String latestCRLDirectory,
			String[] CACertPath) {
		// Sets up the environment from directories for certificates, default CRLs and latest CRLs,
		// plus CA certificate paths. The boolean result comes from the superclass.
		return VerifySignedData.setVerifyInfoInit(certDirectory,
				defaultCRLDirectory, latestCRLDirectory, CACertPath);
	}
	
	/**
     * 서비스 개요 <br>- 전자서명과 관련한 에러 코드 값을 리턴한다.
     * <br><br>리턴 값 설명 <br> - 에러코드
     * 
     * @return		int 에러코드
     * 
     * @exception 	None
     * 
     */	
	@Override
	public int getErrorCode() {
		// The instance overrides only call super. Results and error state all live in
		// VerifySignedData.
		return super.getErrorCode();
	}
	
	/**
     * 서비스 개요 <br>- 전자서명과 관련한 에러 설명 값을 리턴한다.
     * <br><br>리턴 값 설명 <br> - 에러 설명
     * 
     * @return		String 에러 설명
     * 
     * @exception 	None
     * 
     */	
	@Override
	public String getErrorDesc() {
		return super.getErrorDesc();
	}
	
	/**
     * 서비스 개요 <br>- 서명 값을 검증한다.<br> 
     * <br><br>리턴 값 설명 <br>-  true: 검증 성공<br>- false: 검증 실패
     * 
     * @return		boolean 검증 성공 여부
     * 
     * @exception 	None
     * 
     */
	@Override
	public boolean verifyOnly(byte [] signedData) {
		// The byte[] and String overloads are chosen at compile time by argument type. A bare null
		// literal does not compile because it matches both.
		return super.verifyOnly(signedData);
	}
	
	/**
     * 서비스 개요 <br>- 서명 값을 검증한다.<br> 
     * <br><br>리턴 값 설명 <br>-  true: 검증 성공<br>- false: 검증 실패
     * 
     * @return		boolean 검증 성공 여부
     * 
     * @exception 	None
     * 
     */
	@Override
	public boolean verifyOnly(String signedData) {
		return super.verifyOnly(signedData);
	}
	
	/**
     * 서비스 개요 <br>- 서명자의 인증서를 리턴한다.<br> 
     * <br><br>리턴 값 설명 <br>-  서명자 인증서 값
     * 
     * @return		byte[] 인증서
     * 
     * @exception 	None
     * 
     */
	@Override
	public byte[] getSignerCert() {
		return super.getSignerCert();
	}
	
	/**
     * 서비스 개요 <br>- 서명값의 Content 부분을 리턴한다.<br> 
     * <br><br>리턴 값 설명 <br>-  콘텐츠 값
     * 
     * @return		byte[] SignedData의 contents
     * 
     * @exception 	None
     * 
     */
	@Override
	public byte[] getContent() {
		return super.getContent();
	}
	
	/**
     * 서비스 개요 <br>- 인증서에 대한 CRL 체크를 수행한다.<br>
     * <br><br> 인수 설명 <br> - userCert: 서명자의 인증서
     * <br><br> - ldapCheck: LDAP 체크 여부(true, false)
     * <br><br>리턴 값 설명 <br>-  true: 정상<br>- false: CRL 검증 실패
     * 
     * @return		boolean CRL 검증 결과
     * 
     * @exception 	None
     * 
     */
	@Override
	public boolean verifyCertByCRL(byte[] userCert, boolean ldapCheck) {
		// ldapCheck is passed through unchanged. A false result is the superclass's CRL verdict
		// for userCert.
		return super.verifyCertByCRL(userCert, ldapCheck);
	}
}

package com.aldetor.servertoolkit;

import com.normerio.hsjpki.common.crl.CrlFetcher;
import com.normerio.hsjpki.crypto.SignatureException;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.pkcs.Content;
import com.normerio.hsjpki.pki.pkcs.ContentInfo;
import com.normerio.hsjpki.pki.pkcs.PKCSException;
import com.normerio.hsjpki.pki.pkcs.SignedData;
import com.normerio.hsjpki.pki.pkcs.SignerInfo;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.CaLoader;
import com.normerio.hsjpki.toolkit.HSJUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * 서버 환경에서 서명된 인증서와 메시지를 검증하는 기능을 제공하는 Class
 * 서버 환경에서는 인증서의 자동저장기능 미적용 
 *
 */
public class VerifySignedData
{

	private static int errorBase64=1000, errorNotSignedData=1002, errorNotAsn1=1003,
			errorSignerCount=1004, errorSignature=1005, errorSignedData=1009,
			errorContentInfo=1001;
	

	private static int errorInput=2000, errorCrlPath=2001, errorCrlLoad=2002, 
			errorCrlVerify=2003, errorCaCert=2004, errorOther=2005, errorRevoked=2006,
			errorVerifyFailed=2009;

	private static X509Certificate certificate;
	private static X509Certificate[] certificates;

	private static String crlPath = "";
	private static boolean initialized = false;
	
	private byte[] content, signerCert;
	private int errorCode;
	private String errorDesc;

	boolean ready = false;

	public VerifySignedData()
	{	
		this.errorDesc = "";
		this.signerCert = null;
		this.content = null;
		this.errorCode = 0;
	}
	private void setErrorDesc(String desc){
		this.errorDesc = desc;
	}


	/**
	 * 서버 환경에서의 최초 인증서 검증 환경 설정
	 *  - 라이선스 설정
	 *  - CRL 경로 설정
	 * 
	 * In 서버 환경
	 * 
	 * @param licenseFilePath 라이선스 파일
	 * @param cra_Directory_Path CRL 저장 경로
	 * @param caCertsDirectory CA 인증서 파일 경로(보존)
	 * @param basecerts CA 인증서 Base64 Array(보존)
	 * 
	 * @return 항상 true
	 */
	public static boolean setVerifyInfoInit(String licenseFilePath, String cra_Directory_Path, String caCertsDirectory, String[] basecerts)
	{
		if ( initialized ) return true;

		HSJProvider.installProvider(licenseFilePath);
		
		if ( cra_Directory_Path.endsWith(File.separator))
			crlPath = cra_Directory_Path;
		else
			crlPath = cra_Directory_Path + File.separator;
		
		initialized = true;
		return true;
	}




	/**
	 * 서버 환경에서의 최초 설정 (라이선스 설정, CRL 경로 설정, CA 인증서 설정)
	 * 
	 * 주의! : CA 인증서 설정으로 인한 메모리 사용
	 * 
	 * In 서버 환경
	 * 
	 * @param licenseFilePath 라이센스 파일
	 * @param cra_Directory_Path CRL 저장 경로
	 * @param basecerts CA 인증서 Base64 Array(보존됨)
	 * 
	 * @return 성공 시 true, CA 인증서 로드 실패 시 false
	 */
	
	public static boolean setVerifyInfoInitB64CACerts(String licenseFilePath, String cra_Directory_Path, String[] basecerts)
	{
		if ( initialized ) return true;

		HSJProvider.installProvider(licenseFilePath);
		
		if ( cra_Directory_Path.endsWith(File.separator))
			crlPath = cra_Directory_Path;
		else
			crlPath = cra_Directory_Path + File.separator;
		
		CaLoader caLoader = new CaLoader();
		try{
			caLoader.loadCaCertsB64(basecerts);

		}catch(Exception e){
			e.printStackTrace();
			return false;
		}

		initialized = true;
		return true;
	}




	/**
	 * 서버 환경에서의 최초 설정 (라이선스 설정, CRL 경로 설정, CA 인증서 설정)
	 * 
	 * 주의! : CA 인증서 설정으로 인한 메모리 사용 
	 * 
	 * In 서버 환경
	 * 
	 * @param licenseFilePath 라이센스 파일
	 * @param cra_Directory_Path CRL 저장 경로
	 * @param caCertsDiectory CA 인증서 경로
	 * 
	 * @return 성공 시 true, CA 인증서 로드 실패 시 false
	 */
	public static boolean setVerifyInfoInitPathCACerts(String licenseFilePath, String cra_Directory_Path, String[] caCertsDiectory)
	{
		if ( initialized ) return true;

		HSJProvider.installProvider(licenseFilePath);
		
		if ( cra_Directory_Path.endsWith(File.separator))
			crlPath = cra_Directory_Path;
		else
			crlPath = cra_Directory_Path + File.separator;
		
		CaLoader caLoader = new CaLoader();
		try{
			caLoader.loadCaCertsFromPath(caCertsDiectory);

		}catch(Exception e){
			e.printStackTrace();
			return false;
		}

		initialized = true;
		return true;
	}

	public static void main(String[] arg)
	{
		HSJProvider.installProvider("/Users/example-user/Downloads/HSJPKI_TestSystem_0.0.0.0.lic");
		
		VerifySignedData si = new VerifySignedData();

		String signValue = "MIIIEQYJKoZIhvcNAQcCoIIIAjCCB/4CAQExDzANBglghkgBZQMEAgEFADBHBgkqhkiG9w0BBwGgOgQ4MTIzNEFCQ0QgeHp5IOyghOyekOyEnOuqhSDrjIDsg4HsnoXri4jri6QuenrjhYvjhYvjhLjjhYagggWpMIIFpTCCBI2gAwIBAgIEGLT5ZjANBgkqhkiG9w0BAQsFADBSMQswCQYDVQQGEwJrcjEQMA4GA1UECgwHeWVzc2lnbjEVMBMGA1UECwwMQWNjcmVkaXRlZENBMRowGAYDVQQDDBF5ZXNzaWduQ0EgQ2xhc3MgMTAeFw0xNTAyMjAxNTAwMDBaFw0xNjAyMjMxNDU5NTlaMHsxCzAJBgNVBAYTAmtyMRAwDgYDVQQKDAd5ZXNzaWduMRQwEgYDVQQLDAtwZXJzb25hbDRJQjEMMAoGA1UECwwDSE5CMTYwNAYDVQQDDC3si6zsnqztm4goSkFFIEhPT04gUykwMDgxMDQxMjAxMDAyMTAxODEwMDA0MDcwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCK4ijl3ezv+kWs2ZAEVevjCKWo/3/kjbouepqb2GM4QxjQxeK4efLnLF19X0MAOP6X6jeonIbuQcBxIhpfzu3cls5hBqcvp5/O4Xm6V0oP1622HM50k/Fxre/aGkCaWuZs+eqYRCX02PsZLbwKtieszxFOueFZVBv59y/Ss4xFr7aPrd2D8DmJCxsHwcAbfL0wtIKIXxD94XfUqc8b/gVrcdJaCnw/zDXkJl/hCXJO8wD7PnC4w19AZZoLkstQiU6VDIx14AKFybUVUn+2bilQZuhTbxEt7tnW7M6OO8LD8C13J55u/Uum9oDeCy72lCKmkJMd26NMp7QzyaR1oW5dAgMBAAGjggJYMIICVDCBjwYDVR0jBIGHMIGEgBRSBDKfj50hcrr6M5ioYX4nMySNX6FopGYwZDELMAkGA1UEBhMCS1IxDTALBgNVBAoMBEtJU0ExLjAsBgNVBAsMJUtvcmVhIENlcnRpZmljYXRpb24gQXV0aG9yaXR5IENlbnRyYWwxFjAUBgNVBAMMDUtJU0EgUm9vdENBIDSCAhADMB0GA1UdDgQWBBQsWMUhXMaLj4Uz0+LwD2DiKt1cKjAOBgNVHQ8BAf8EBAMCBsAweQYDVR0gAQH/BG8wbTBrBgkqgxqMmkUBAQQwXjAuBggrBgEFBQcCAjAiHiDHdAAgx3jJncEcspQAIKz1x3jHeMmdwRwAIMeFssiy5DAsBggrBgEFBQcCARYgaHR0cDovL3d3dy55ZXNzaWduLm9yLmtyL2Nwcy5odG0waAYDVR0RBGEwX6BdBgkqgxqMmkQKAQGgUDBODAnsi6zsnqztm4gwQTA/BgoqgxqMmkQKAQEBMDEwCwYJYIZIAWUDBAIBoCIEIF5bSBbw/Qo3k/BB3u/mFRLVMld00cuzwKnR/O70swO7MHIGA1UdHwRrMGkwZ6BloGOGYWxkYXA6Ly9kcy55ZXNzaWduLm9yLmtyOjM4OS9vdT1kcDRwNTE0NDYsb3U9QWNjcmVkaXRlZENBLG89eWVzc2lnbixjPWtyP2NlcnRpZmljYXRlUmV2b2NhdGlvbkxpc3QwOAYIKwYBBQUHAQEELDAqMCgGCCsGAQUFBzABhhxodHRwOi8vb2NzcC55ZXNzaWduLm9yZzo0NjEyMA0GCSqGSIb3DQEBCwUAA4IBAQA82Z4VnErTNKZjCKTvB+CYMQ+62d+DhltV9y1tS3QdHIzrGmg3milSKM/qRF8rfFhwGR5DsAi1C2zfqnA1jyAGaaTjYvtzhGpwC/PmUh7J5u/fk1Af83w0MrsmigH/sahDu4nEG6WSoMjY1HAMF1XJ+9iCsUdAg9shcu5+fslERb2yvI1rkwIbw3VOeLCGlhGe1Jt7mqPxb28tdlWnrsYpJK6F+74GojALKIHU3j8FAbDmaqfJsO7nZU19VsRn1G/4ykVM/Xh1zE/lPKZuJ2SWMYD201pMovE6ax19/vSeM10E6UKVPCilfsyqQ78ggC8xxNzPCkU6IbIF6B847jtpMYIB8DCCAewCAQEwWjBSMQswCQYDVQQGEwJrcjEQMA4GA1UECgwHeWVzc2lnbjEVMBMGA1UECwwMQWNjcmVkaXRlZENBMRowGAYDVQQDDBF5ZXNzaWduQ0EgQ2xhc3MgMQIEGLT5ZjANBglghkgBZQMEAgEFAKBpMBgGCSqGSIb3DQEJAzELBgkqhkiG9w0BBwEwHAYJKoZIhvcNAQkFMQ8XDTE1MDkxOTA2NDcwNFowLwYJKoZIhvcNAQkEMSIEIFiPAV6ziOmjNfQb2gfLoiVWyT0UTGxHaQNKDKbidJOOMA0GCSqGSIb3DQEBCwUABIIBAEQgapiq7QKN3MVV2EOXac4+jVhEidVh+lXDSIBTAqk8PexdxKKMR1rPNgEaBRMeYrhMGdf8cqSxAxttdGOk1nM8cVAQ7MIHOcW6oal2YhugsFxucsg2U6srvokRbNZ2dDZxSKip+cwJOwtq05JEhsfQK9KaN9Uns1cR3nFINjr3ZaR8gLcKT6dNgsuW3kjQaoQMh/934sgqdRN9dyabVZG627/+ajSQ/FZpycliaV+eEtnbomcuJ3uQ8YXPVd+HcsODu0XIOQsKSLhIqNWakJPDEvfOJZEMMoP5oZ3Co8MPxSg+pGmXUFhOgHLpX54nwQFrclp6qZsuDNXJj9C7Iec=";	
		boolean verifyOK = si.verifyOnly(signValue);
		System.out.println("result="+verifyOK);
		
		if(verifyOK){
			try {
				System.out.println("content="+new String( si.getContent(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 데이터 Return
	 * 
	 * 주의!!! : 데이터의 인코딩 방식이 확인되지 않음
	 * 
	 * @return 데이터
	 */
	public byte[] getContent()
	{
		return content;
	}
	
	/**
	 * 오류 코드 Return
	 * 
	 * @return 오류 코드
	 */
	public int getErrorCode(){
		return this.errorCode;
	}
	
	/**
	 * 오류 메시지 Return
	 * 
	 * @return 오류 메시지
	 */
	public String getErrorDesc(){
		return this.errorDesc;
	}


	/**
	 * 검증이 완료된 서명 인증서 Return
	 * 
	 * @return 서명 인증서
	 */
	public byte[] getSignerCert(){
		return this.signerCert;
	}
	
	/**
	 * 인증서의 무결성 검증 수행(서명자 검증 미포함)
	 * 
	 * In 서버 환경
	 * 
	 */
	public boolean verifyCertByCRL(byte[] signCert, boolean verifyCacert) 
	{		
		
		int certSize = 500;
		
		if ( signCert == null || signCert.length < certSize ) {
			setErrorDesc("Certificate data is null or too small.");
			this.errorCode = errorInput;	
			return false;
		}
		
		if ( !initialized || crlPath == null || crlPath.length() < 1) {
			setErrorDesc("CRL Path error. (first execute setVerifyInfoInit(...)");
			this.errorCode = errorCrlPath;	
			return false;			
		}

		if(verifyCacert){
			if(CaLoader.isCaCertsSet()){
				
				CaLoader caLoader = new CaLoader();
				try{
					caLoader.verifyByCaCerts(signCert);
					System.out.println("Verify Info="+caLoader.getVerifyInfo());
					
				}catch(Exception e){
					setErrorDesc("Certificate verification error. (VERIFY BY CA CERTS) :"+e.toString());
					this.errorCode = errorCrlPath;
					return false;
				}
			}
			else{
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				System.out.println(" NOT SET CA CERTS, SO SKIP >>>>>>>>>>>>>");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");	

			}
		}
		
		
		CrlFetcher aCrlTool = new CrlFetcher();
		aCrlTool.setCrlPath( crlPath );
		
		if (!aCrlTool.verifyCertificate(signCert, verifyCacert) ) {
			setErrorDesc( aCrlTool.getLastErrorDesc() );
			
			switch ( aCrlTool.getLastErrorCode() )
			{
				case CrlFetcher.errRevoked:
					this.errorCode = errorCaCert;
					break;
				case CrlFetcher.errDecode:
					this.errorCode = errorInput;
					break;
				case CrlFetcher.errValidity:
					this.errorCode = errorRevoked;
					break;
				default:
					this.errorCode = errorVerifyFailed;
			}
			return false;
		}
		
		return true;
	}
	
	/**
	 * Base64로 인코딩된 서명 인증서와 메시지의 검증 수행
	 * 
	 * @param signschange String(Base64 Encoding)
	 * @return 검증 성공 여부
	 */
	public boolean verifyOnly(String signschange){
		
		byte[] data;
		try {
			data = HSJUtil.decodeB64( signschange );
		} catch (Exception e) {
			e.printStackTrace();
			this.errorDesc = "Input message is not Base64 type.";
			this.errorCode = errorBase64;
			return false;
		}		
		
		return verifyOnly(data);
	}
	
	/**
	 * 서명 인증서와 메시지의 검증 수행(Binary)
	 * 
	 * @param data DER 인코딩된 ContentInfo
	 * @return 검증 성공 여부
	 */
	public boolean verifyOnly(byte[] data)
	{
		ContentInfo contentInfo;
		try {
			contentInfo = new ContentInfo(new ByteArrayInputStream(data));
		} catch (Exception e) {
			e.printStackTrace();
			this.errorDesc = "Input message is not ContentInfo type.";
			this.errorCode = errorContentInfo;
			return false;
		}
		
		ObjectID contentType = contentInfo.getContent().getContentType();
		Content con_temp;

	    if(contentType.equals(ObjectID.PKCS7_signedData)){	// signedData
	    	con_temp = contentInfo.getContent();
	    	byte[] signedDataByte;
	    	try {
				signedDataByte = DERCoder.encode(con_temp.getContentData());
			} catch (PKCSException e) {
				e.printStackTrace();
				this.errorDesc = "Content in SignedData is not ASN.1 data format.";
				this.errorCode = errorNotAsn1;
				return false;
			}	
	    	
	    	try {
				SignedData signedData = new SignedData( new ByteArrayInputStream(signedDataByte) );

				SignerInfo[] signerInfoArray = signedData.getSignerInfos();	// signerinfo Array
				this.content = signedData.getContent();	// content
				int signerCount = signerInfoArray.length;
			
				// 하나의 SignedData 내 서명자는 오직 한명만 존재하도록 제한함
				
				if (signerCount != 1){
					this.errorDesc = "Verify error : Signer is not one. signerCount:"+signerCount;
					this.errorCode = errorSignerCount;	
					return false;
				}
				else{
					for( int i = 0; i < signerCount; i ++ )	{
					try {

							this.signerCert = signedData.verify( i ).getEncoded();

						} catch (SignatureException e) {
							this.errorDesc = "Verify error : SignatureException. certification position:"+i;
							this.errorCode = errorSignature;
							return false;
						}
					}
				}

			} catch (Exception e) {
				this.errorDesc = "verifySignedData Exception:"+e.toString();
				e.printStackTrace();
				this.errorCode = errorSignedData;
				return false;
	    	}
		}else{	// contentType 오류
			this.errorDesc = "Message is not SignedData : contentType="+contentType;
			this.errorCode = errorNotSignedData;
			return false;
		}
		return true;
	}
	
}

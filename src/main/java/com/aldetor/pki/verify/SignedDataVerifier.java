package com.aldetor.pki.verify;

import com.normerio.hsjpki.common.conf.b;
import com.normerio.hsjpki.crypto.a.a;
import com.normerio.hsjpki.crypto.a.g;
import com.normerio.hsjpki.crypto.ak;
import com.normerio.hsjpki.crypto.e;
import com.normerio.hsjpki.pki.asn1.ConSpec;
import com.normerio.hsjpki.pki.asn1.DERCoder;
import com.normerio.hsjpki.pki.asn1.ObjectID;
import com.normerio.hsjpki.pki.asn1.SEQUENCE;
import com.normerio.hsjpki.pki.pkcs.SignedData;
import com.normerio.hsjpki.pki.pkcs.SignerInfo;
import com.normerio.hsjpki.pki.x509.SimpleChainVerifier;
import com.normerio.hsjpki.pki.x509.X509CRL;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilCert;
import com.normerio.hsjpki.process.i;
import com.normerio.hsjpki.toolkit.HSJProvider;
import com.aldetor.pki.signeddata.error.ErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * PKCS#7 SignedData 조회와 검증을 수행하는 Class<br>
 * 
 * SignedData를 조회해 CRL 파일 또는 LDAP Directory에서 CRL를 다운로드 받아 검증함. SignedData에
 * 포함된 서명용 인증서의 인증서 경로를 구성하고 검증함<br>
 * 
 * 
 */
public class SignedDataVerifier extends FieldDumpBase {

	private static final long serialVersion2 = 3056431389036498685L;

	private boolean selfCheck = false;

	private boolean crossCheck = false;

	// --- 환경 정보 ---
	private String caDirPath = null;

	private String crlDirPath = null;

	// 전자서명 검증 실패시 설정정보
	private String errorMessage = null;

	private int errorCode = 0;

	// --- 검증 데이터 ---
	private byte[] signerCertDer = null;

	// --- 결과 데이터 ---
	private byte[] resultBytes = null;

	private byte[] signedContent = null;

	private X509Certificate signerCert = null;

	private X509Certificate[] caChain = null;

	private X509CRL[] crlChain = null;

	static {
		HSJProvider.installProvider("a.lic");
	}

	/**
	 * 에러 정보 설정
	 * 
	 * @param errMsg
	 * @param errCode
	 */
	private void setError(String errMsg, int errCode) {
		errorMessage = errMsg;
		errorCode = errCode;
	}

	/*
	 * 테스트 함수 입니다.
	 */
	public static void main(String args[]) throws Exception {
		String orgfile = "/Volumes/WORK/Job/Torpedo/ECF_CERT/bin/example-distcert.ber";
		String outputFile = "/Volumes/WORK/Job/Torpedo/ECF_CERT/bin/distcert_new.ber";
		SignedDataVerifier sdv = new SignedDataVerifier();
		byte[] sourceBuf = readFile(orgfile);
		// 전자세명 검증의 모드를 초기화 한다.
		sdv.reset();
		// 전자세명 검증시 필요한 데이터를 설정해준다.
		sdv.configure(false, // self/cross 검증모드 선택
				"/Volumes/WORK/Job/Torpedo/ECF_CERT/bin/CACERTS/", // 인증서
																	// 경로
				"/Volumes/WORK/Job/Torpedo/ECF_CERT/bin/CRL/"); // CRL파일이
																// 없을경우
																// LDAP에서
																// 가져와 저장할
																// 파일위치

		// 전자서명 검증을 수행한다.
		if (!sdv.verify(sourceBuf)) {
			System.out.println("FAIL : " + sdv.getErrorMessage());
		} else {
			System.out.println("Verify OK");
		}
		// 검증의 결과로 저장된 데이터를 얻어내 화일로 저장함
		byte[] resultBuf = sdv.getResultBytes();
		writeFile(resultBuf, outputFile, false);
	}

	/**
	 * 저장경로에 있는 CRL을 조회해 신뢰성 확인<br>
	 * CRL 로드, 유효기간, 서명 검증을 차례로 수행합니다.
	 * 
	 * @throws Exception
	 */
	private boolean checkCrlFile(int caType) throws Exception {
		try {
			i crl = new i();
			String crlPath = "./classes/examples/pki/test.crl";
			if (!crl.a(crlPath)) {
				setError(b
						.a("CRL_FAIL_LOAD"),
						ErrorCodes.CRL_LOAD_FAIL);
				return false;
			}

			if (!crl.a()) {
				setError(b.a("CRL_FAIL_VALIDITY"),
						ErrorCodes.CRL_VALIDITY_FAIL);
				return false;
			}

			/*
			 * CRL Validate Process
			 */
			if (!crl.a((e) null)) {
				setError(b.a("CRL_FAIL_VERIFY"),
						ErrorCodes.CRL_VERIFY_FAIL);
				return false;
			}
		} catch (Exception e) {
			setError("Exception 발생\n " + e, ErrorCodes.EXCEPTION);
			return false;
		}
		return true;
	}

	public static boolean fileExists(String fileName) {
		return (new File(fileName)).exists();
	}

	/**
	 * 파일 경로가 지정된 디렉토리 경로 하위에 위치하는지 확인함
	 */
	private static boolean isInsideDir(String dirPrefix, String filePath) {
		try {
			File base = new File(dirPrefix + "x").getAbsoluteFile()
					.getParentFile().getCanonicalFile();
			String basePath = base.getPath();
			if (!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			String target = new File(filePath).getCanonicalPath();
			return target.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 데이터를 파일로 저장함
	 */
	public static boolean writeFile(byte[] data, String filePath, boolean append)
			throws Exception {
		boolean _ret = false;
		try {

			if (File.separator.equals("\\"))
				filePath = filePath.replace("/", "\\");

			String path = filePath
					.substring(0, filePath.lastIndexOf(File.separator));

			// 파일이 없을 경우 상위 디렉토리 생성
			if (!fileExists(filePath))
				(new File(path)).mkdirs();

			// 데이터를 파일로 저장함
			FileOutputStream fos = new FileOutputStream(filePath, append);
			fos.write(data);
			fos.flush();
			fos.close();

			_ret = true;

		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		return _ret;
	}

	/**
	 * 전달된 인증서의 리스트를 IssuersDN을 기반으로 Chain 형태로 전환
	 */
	private boolean buildCertChain(X509Certificate[] certs) {
		X509Certificate[] retCerts = new X509Certificate[5];
		retCerts[0] = signerCert;
		int _chainIdx = 1;
		while (true) {
			if (_chainIdx > 4) {
				setError("getCertChain error(Too many ca certs). count="
						+ _chainIdx, ErrorCodes.TOO_MANY_CA_CERTS);
				return false;
			}
			// check root certs
			boolean isSelfSign = retCerts[_chainIdx - 1].br()
					.aj()
					.equals(retCerts[_chainIdx - 1].bw()
							.aj());
			if (isSelfSign) {
				break;
			}

			// get valid cert
			boolean isGetCacert = false;
			for (int i = 0; i < certs.length; i++) {
				if (retCerts[_chainIdx - 1].br()
						.aj()
						.equals(certs[i].bw()
								.aj())) {
					retCerts[_chainIdx] = certs[i];
					_chainIdx++;
					isGetCacert = true;
					break;
				}
			}
			if (!isGetCacert) {
				// 인증서를 구할수 없을 경우 CA 파일에서 검색하여 얻어냄
				String fileName = UtilCert
						.getIssuerCN(retCerts[_chainIdx - 1]);
				String filePath = caDirPath + fileName + ".der";
				byte[] certBytes = null;
				if (isInsideDir(caDirPath, filePath)) {
					try {
						certBytes = readFile(filePath);
					} catch (Exception e) {
					}
				}
				try {
					retCerts[_chainIdx++] = new X509Certificate(certBytes);
				} catch (g e) {
					setError(
							"getCertChain error(X509Certificate parsing). filePath="
									+ filePath + ". reason:" + e,
							ErrorCodes.CERT_PARSE_FAIL);
					return false;
				}
			}
		}

		caChain = null;
		caChain = new X509Certificate[_chainIdx];
		for (int i = 0; i < _chainIdx; i++)
			caChain[i] = retCerts[i];

		return true;
	}

	/* 전달된 CA chain을 검증 한다. */
	private boolean verifyChain(X509Certificate[] certChain, boolean checkAll)
			throws Exception {
		/* 인증서 체인을 검증을 수행한다. */
		try {
			SimpleChainVerifier chain = new SimpleChainVerifier();
			if (!chain.a(certChain, false, checkAll)) {
				setError("Certificate chain verify error...",
						ErrorCodes.CHAIN_VERIFY_FAIL);
				return false;
			}
		} catch (g e) {
			setError("Certificate chain verify exception error:" + e,
					ErrorCodes.CHAIN_VERIFY_FAIL);
			e.printStackTrace();
			return false;
		}

		byte[] _rootBytesBody = certChain[certChain.length - 1].aJ();

		// 인증서 저장소의 CA 인증서의 값을 가져와 동일한 정보인지 비교함.
		// 파라미터로 요청된 정보내 Root 정보는 이미 상기 verifyChain을 통해서 유효함이 검증되어 여기에 온 상태임.
		String fileName = UtilCert
				.getIssuerCN(certChain[certChain.length - 1]);
		String filePath = caDirPath + fileName + ".der";
		byte[] caBytes = null;
		if (isInsideDir(caDirPath, filePath)) {
			try {
				caBytes = readFile(filePath);
			} catch (Exception e) {
			}
		}
		if (caBytes == null) {
			setError(
					"Certificate chain verify error(ROOT cetificate is empty.). PATH:"
							+ filePath, ErrorCodes.ROOT_CERT_EMPTY);
			return false;
		} else {
			if (caBytes.length != _rootBytesBody.length) {
				setError(
						"Certificate chain verify error(ROOT is diffent with file. PATH:"
								+ filePath, ErrorCodes.ROOT_CERT_MISMATCH);
				return false;
			} else {
				for (int i = 0; i < caBytes.length; i++) {
					if (caBytes[i] != _rootBytesBody[i]) {
						setError(
								"Certificate chain verify error(ROOT is diffent with file. PATH:"
										+ filePath, ErrorCodes.ROOT_CERT_MISMATCH);
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * <pre>
	 *  전달된 인증서에 대한 CRL을 LDAP Directory에서 다운받아 CRLDP에 기재된 인증서와 비교함.
	 * 조회된 CRL의 서명은 인증서 체인에 포함된 CA인증서를 이용해서 검증함.
	 * </pre>
	 */
	private boolean checkRevocation(X509Certificate[] certChain,
			X509CRL[] crlList) {
		X509CRL[] _retCrlList = new X509CRL[5];
		try {
			int crlIdx = 0;
			for (int certIdx = 0; certIdx < certChain.length - 1; certIdx++) {
				// CRL을 가져옮
				String crlUrl = UtilCert.getCrlDP(certChain[certIdx]);
				String ldapServer = crlUrl.substring(crlUrl.indexOf("//") + 2,
						crlUrl.length());
				String dn = ldapServer.substring(ldapServer.indexOf("/") + 1,
						ldapServer.length());
				int paramIdx = dn.indexOf("?");
				if (paramIdx > 1) {
					dn = dn.substring(0, paramIdx);
				}
				boolean foundCrl = false;
				if (crlUrl != null && crlUrl.length() > 5 && crlList != null) {
					for (int i = 0; i < crlList.length; i++) {
						if (certChain[certIdx].br()
								.aj()
								.equals(crlList[i].a1()
										.aj())) {
							_retCrlList[crlIdx] = crlList[i];
							crlIdx++;
							foundCrl = true;
							break;
						}
					}
				}
				String filePath = null;
				byte[] crlData = null;
				if (!foundCrl) {// 인증서 리스트내에 연관된 CRL이 없을 경우 보정함
					String fileName = dn + ".crl";
					filePath = crlDirPath + fileName;
					if (!isInsideDir(crlDirPath, filePath)) {
						setError(
								"getCrlData error(invalid CRL file path). certIssuer="
										+ certChain[certIdx].br()
												.aj()
										+ ". CRLDP:" + crlUrl,
								ErrorCodes.CRL_LOAD_FAIL);
						return false;
					}
					try {
						crlData = readFile(filePath);
					} catch (Exception e) {
						crlData = null;// 무시함(파일에서 데이터를 구할수 없는 경우)
					}
					if (crlData == null) {// 저장된 CRL데이터가 없을 경우만 ldap에서 가져옮
						com.normerio.hsjpki.common.a.b client = new com.normerio.hsjpki.common.a.b(crlUrl);

						if (certIdx == 0)
							crlData = client.do__2(dn);
						else
							crlData = client.for__2(dn);
						if (null == crlData || crlData.length < 1) {
							setError(
									"getCrlData error(from ldap). certIssuer="
											+ certChain[certIdx].br()
													.aj()
											+ ". CRLDP:" + crlUrl,
									ErrorCodes.CRL_DOWNLOAD_FAIL);
							return false;
						} else {
							writeFile(crlData, filePath, false);
						}
					} else {
						// 다운로드받은 CRL의 만료일을 확인해 만료된 CRL일 경우 새롭게 갱신함
						X509CRL crlObj = new X509CRL(crlData);
						Date expDate = crlObj.a3();
						Date nowDate = new Date();
						if (nowDate.compareTo(expDate) > 0) {
							com.normerio.hsjpki.common.a.b client = new com.normerio.hsjpki.common.a.b(crlUrl);

							if (certIdx == 0)
								crlData = client.do__2(dn);
							else
								crlData = client.for__2(dn);
							if (null == crlData || crlData.length < 1) {
								setError(
										"getCrlData error(from ldap). certIssuer="
												+ certChain[certIdx].br()
														.aj()
												+ ". CRLDP:" + crlUrl,
										ErrorCodes.CRL_DOWNLOAD_FAIL);
								return false;
							} else {
								writeFile(crlData, filePath, false);
							}
						}

					}
					try {
						_retCrlList[crlIdx] = new X509CRL(crlData);
						crlIdx++;
					} catch (Exception e) {
						setError(
								"getCrlData error(X509CRL parsing). certIssuer="
										+ certChain[certIdx].br()
												.aj()
										+ ". CRLDP:" + crlUrl + " reason:" + e,
								ErrorCodes.CRL_PARSE_FAIL);
						return false;
					}
				}

				if (crlIdx < 1) {
					setError("Fail to get CRL from LDAP.",
							ErrorCodes.CRL_NOT_FOUND);
					return false;
				}

				int nextCertIdx = 0;
				if (!certChain[certIdx].br()
						.aj()
						.equals(certChain[certIdx].bw()
								.aj()))
					nextCertIdx = 1;

				// 다운로드 받은 CRL에 대해 서명을 검증 한다.
				try {
					_retCrlList[crlIdx - 1].for__2(certChain[certIdx
							+ nextCertIdx].aI());
				} catch (Exception e) {
					setError(
							"CRL verify error(by signature validation). crlIssuer="
									+ certChain[certIdx + nextCertIdx].br()
											.aj()
									+ ". CRLDP:" + crlUrl + " reason:" + e,
							ErrorCodes.CRL_VERIFY_FAIL);
					return false;
				}

				// CRL리스트를 이용하여 인증서를 검증함
				if (_retCrlList[crlIdx - 1].a((a) certChain[certIdx])) {
					// 폐지된 인증서 에러 표시함.
					setError(
							"Certificate revoked. certSubject="
									+ certChain[certIdx].bw().aj(),
							ErrorCodes.CERT_REVOKED);
					return false;
				}
			}

			// 반환 리스트에 검증된 CRL이 있는경우, set 시킴
			crlChain = null;
			crlChain = new X509CRL[crlIdx];
			for (int i = 0; i < crlIdx; i++)
				crlChain[i] = _retCrlList[i];
		} catch (Exception e) {
			setError("getCrlData error : " + e, ErrorCodes.EXCEPTION);
			return false;
		}
		return true;
	}

	/**
	 * 화일을 읽어내 byte array로 반환함
	 */
	public static byte[] readFile(String fileName) throws Exception {
		byte[] rv = null;
		try {
			File file = new File(fileName);
			FileInputStream fis = new FileInputStream(file);
			rv = new byte[(int) file.length()];
			fis.read(rv);
			fis.close();
		} catch (Exception e) {
			rv = null;
		}
		return rv;
	}

	/**
	 * 전자서명 검증에 필요한 정보를 입력함.
	 */
	public void configure(boolean bSelfCheck, String _caDirPath,
			String _crlDirPath) {
		selfCheck = bSelfCheck;
		crossCheck = !bSelfCheck;
		caDirPath = _caDirPath;
		crlDirPath = _crlDirPath;
	}

	/**
	 * 인자로 전달된 데이터의 검증을 수행합니다.
	 */
	public boolean verify(byte[] verifyInput) {

		// 입력 파라미터 체크
		if (verifyInput == null) {
			setError("input is null",
					ErrorCodes.INPUT_NULL);
			return false;
		}
		if (caDirPath == null) {
			setError("CA Certificate path is not defined.",
					ErrorCodes.CA_PATH_UNDEFINED);
			return false;
		}
		if (crlDirPath == null) {
			setError("CRL temporary path is not defined.",
					ErrorCodes.CRL_PATH_UNDEFINED);
			return false;
		}
		try {
			// tagNo틀리면 다른 패킷이라 판단함
			SEQUENCE content = (SEQUENCE) DERCoder.a(verifyInput);

			// 뒷부분 냄기고 SignedData만 추출함
			if (content.for_() != 2) {
				throw new Exception(
						"ContentInfo component count is not 2");
			}
			if (!((ObjectID) content.a(0))
					.equals(ObjectID.ak))
			{
				setError("objectID is not " + ObjectID.ak,
						ErrorCodes.INVALID_CONTENT_TYPE);
				return false;
			}

			ConSpec rc = (ConSpec) content.a(1);
			rc.a();
			if (rc.b()) {
				// SignedData 인지 확인하기 위한 에러처리
				setError("content of ContentInfo is not Implicit",
						ErrorCodes.CONTENT_NOT_IMPLICIT);
				throw new Exception(
						"content of ContentInfo is not Implicit");
			}
			verifyInput = DERCoder.a(rc.a(0));

			// 파라미터 데이터를 기반으로 SignedData를 조회함
			SignedData signedData = new SignedData(new ByteArrayInputStream(
					verifyInput));
			SignerInfo[] signerInfos = signedData.f();
			signedContent = signedData.i();

			// 서명에 사용된 서명용 인증서를 확인함
			for (int i = 0; i < signerInfos.length; i++) {
				try {
					signerCert = signedData.for_(i);
					signerCertDer = signerCert.aJ();
				} catch (ak e) {
					setError(
							"Verify error : SignatureException. certification position:"
									+ i, ErrorCodes.SIGNER_CERT_ERROR);
					return false;
				}
			}

			// 해당 전자서명에 포함된 자식인증서 조회
			X509Certificate[] signedCerts = signedData.e();
			if (selfCheck) {
				if (null == signedCerts) {
					setError(
							"Verify error(self veirfication) : Certificate count is not sufficient. (NULL)",
							ErrorCodes.CERTS_NULL);
					return false;
				}
				if (signedCerts.length < 2) {
					setError(
							"Verify error(self veirfication) : Certificate count is not sufficient. count="
									+ signedCerts.length, ErrorCodes.CERTS_INSUFFICIENT);
					return false;
				}
			}

			// 서명에 사용된 인증서를 기반으로 인증서 체인을 구성함
			if (!buildCertChain(signedCerts))
				return false;

			// 서명용 자식 인증서에서 상위 부모 CA인증서가 정상적인지 확인함
			if (!verifyChain(caChain, crossCheck))
				return false;

			// 위의 모든 인증서 체인이 정상적일 경우 인증서 체인정보를 셋팅함
			signedData.a(caChain);

			// SignedData에 포함된 CRL 데이터를 읽어냄
			X509CRL[] crlList = signedData.b();
			if (selfCheck) {
				if (null == crlList) {
					setError(
							"Verify error(self veirfication) : CRL count is not sufficient. (NULL)",
							ErrorCodes.CRLS_NULL);
					return false;
				}
				if (crlList.length < 2) {
					setError(
							"Verify error(self veirfication) : CRL count is not sufficient. count="
									+ crlList.length, ErrorCodes.CRLS_INSUFFICIENT);
					return false;
				}
			}

			// 인증서 체인의 폐지 여부를 CRL로 확인함
			if (!checkRevocation(caChain, crlList))
				return false;
			// CRL 정보가 정상인경우 CRL체인정보를 셋팅함
			signedData.a(crlChain);

			// 결과 데이터를 조합해 설정함
			SEQUENCE seq = new SEQUENCE();
			seq.a(ObjectID.aJ);
			seq.a(new ConSpec(0, signedData.if_()));
			resultBytes = DERCoder.a(seq);
			return true;
		} catch (Exception e) {
			setError("VerifyProcess exception:" + e,
					ErrorCodes.EXCEPTION);
		}
		return false;
	}

	/**
	 * 전자서명에 사용된 서명용 인증서정보
	 */
	public byte[] getSignerCertDer() {
		return signerCertDer;
	}

	/**
	 * 전자서명 처리 결과를 반환함.
	 */
	public byte[] getResultBytes() {
		return resultBytes;
	}

	/**
	 * 전자서명 검증시 에러메세지
	 */
	public String getErrorMessage() {
		return (errorMessage == null) ? "" : errorMessage;
	}

	/**
	 * 전자서명 검증작업시 발생한 에러코드
	 */
	public int getErrorCode() {
		return errorCode;
	}

	public void reset() {
		selfCheck = false;
		crossCheck = false;
		caDirPath = null;
		crlDirPath = null;
		errorMessage = null;
		errorCode = 0;
		signerCertDer = null;
		resultBytes = null;
		signedContent = null;
		signerCert = null;
		caChain = null;
	}

	public byte[] getSignedContent() {
		return signedContent;
	}
}

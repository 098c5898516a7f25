/*
 * Checks X.509 certificates against revocation lists. Each list is read from a cache file under
 * crlPath, or from an LDAP directory through LdapClient when the file is absent or past its
 * nextUpdate date, and downloaded bytes are written back to that file. verifyCertificate decodes
 * one certificate, optionally checks its validity period, obtains the list through fetchCrlData,
 * parses it and tests revocation. verifyChain walks a certificate chain, prefers a caller-supplied
 * list whose issuer matches, checks each list's signature with the issuer key and records the
 * lists used in loadedCrls. Failures are reported through setError and a false or null return
 * rather than an exception.
 */
package com.normerio.hsjpki.common.crl;

import com.normerio.hsjpki.common.CrlBase;
import com.normerio.hsjpki.crypto.core.CrlCheckable;
import com.normerio.hsjpki.crypto.core.CrlParseException;
import com.normerio.hsjpki.pki.x509.X509CRL;
import com.normerio.hsjpki.pki.x509.X509Certificate;
import com.normerio.hsjpki.process.UtilCert;
import com.aldetor.app.security.StringUtility;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class CrlFetcher extends CrlBase {
	/**
	 * Numeric error codes handed to setError together with a message; the code identifies which
	 * step failed.
	 */
	public static int errLdapFail = 2004;

	public static final int errGeneral = 9999;

	public static int errCrlRead = 4006;

	public static final int errValidity = 6001;

	public static int errCrlFormat = 4004;

	public static int errCrlParse = 5002;

	public static int errCrlPath = 2001;

	public static final int errRevoked = 4009;

	public static int errCrlVerify = 2005;

	public static int errCrlMissing = 4007;

	public static int errCrlSave = 4002;

	public static int errCrlDate = 4008;

	public static int errCrlLoad = 4003;

	public static int errCrlIssuer = 4005;

	public static int errCrlDp = 3002;

	public static int errCrlSign = 3003;

	public static final int errDecode = 1004;

	public static int errCrlNone = 3001;

	public static int errLdapGet = 2003;

	public static int errCertParse = 1002;

	public static int errNullPath = 1003;

	public static int errCrlCheck = 5001;

	public static int errCrlFile = 4001;

	public static int errLdapConn = 2002;

	public static final int errInput = 1001;

	private static final long serialVersionUid = -4114841471148008295L;

	/**
	 * Cache directory prefix, joined to '<dn>.crl' by plain concatenation, so a trailing separator
	 * is what puts the files inside the directory rather than beside it.
	 */
	private String crlPath = null;

	/**
	 * Lists collected by the last verifyChain that returned true, in chain order; a failing call
	 * leaves the previous array in place.
	 */
	private X509CRL[] loadedCrls = null;

	/**
	 * Confines cache paths to the cache directory even when the DN taken from a distribution point
	 * contains '..'. Appending '_' before taking the parent makes the base the directory itself
	 * when crlPath ends in a separator ('/var/crl/' gives '/var/crl') and its parent when it does
	 * not ('/var/crl' gives '/var'). Canonical forms resolve '..', and Path.startsWith compares
	 * whole name elements, so '/var/crlx' is not under '/var/crl'. An IOException counts as
	 * outside.
	 */
	private boolean isUnderCrlPath(String filePath) {
		try {
			File base = new File(String.valueOf(this.crlPath) + "_").getAbsoluteFile().getParentFile().getCanonicalFile();
			File target = new File(filePath).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		} catch (IOException e) {
			return false;
		}
	}

	private boolean fileExists(String fileName) {
		File fcrl = new File(fileName);
		return fcrl.exists() == true;
	}

	/**
	 * Writes buf to fileName, first creating the parent directories when the file does not yet
	 * exist; updateFlag is FileOutputStream's append flag, so false overwrites. An IOException is
	 * printed and turned into a false return, while other exceptions propagate.
	 */
	private boolean writeFile(byte[] buf, String fileName, boolean updateFlag) throws Exception {
		FileOutputStream out = null;
		boolean bRetFileInputStream = false;

		try {

			if (File.separator.equals("\\")) { // true OS is Windows
				fileName = fileName.replace("/", "\\"); // for window
			}

			// The directory part is everything before the last separator, so the name must contain
			// at least one separator after the Windows replacement above.
			String subPath = fileName.substring(0, fileName.lastIndexOf(File.separator));

			if (!com.aldetor.pki.util.file.FileUtil.exists(fileName))
				new File(subPath).mkdirs(); // 하위 디렉토리 생성

			out = new FileOutputStream(fileName, updateFlag);

			out.write(buf);

			out.flush();

			out.close();

			bRetFileInputStream = true;

		} catch (IOException ioe) {

			System.out.println(ioe.getMessage());

			ioe.printStackTrace();

		}

		return bRetFileInputStream;

	}

	/**
	 * Returns true only when the encoded certificate decodes, lies inside its validity period
	 * (checked only when validity is true), has a CRL that fetchCrlData supplies and X509CRL
	 * parses, and is not listed in that CRL. Each false return first records a message and code
	 * through setError.
	 */
	public boolean verifyCertificate(byte[] certificate, boolean validity) {
		byte[] crlData = null;
		X509Certificate cert = null;
		Date now, fromDate, toDate;

		if (certificate != null) {

			now = new Date();
			cert = new X509Certificate();

			// 최종 폐지 여부 확인시 사용된 인증서(자바 시스템에서 공인인증서를 인식 할 수 있도록 변환함)
			try {
				cert.decode(new ByteArrayInputStream(certificate));
			} catch (Exception ce) {
				ce.printStackTrace();
				this.setError("getCrlDataByCertData error(X509Certificate.decode)", this.errDecode);
				return false;
			}

			/**
			 * 유효기간 체크
			 */
			if (validity) {
				toDate = cert.getNotAfter();
				fromDate = cert.getNotBefore();

				// Both bounds are inclusive: a certificate whose notAfter equals the current
				// millisecond still passes.
				if (now.getTime() < fromDate.getTime() || now.getTime() > toDate.getTime()) {
					this.setError("Validity error : notAfter=" + toDate.toString() + ",notBefore=" + fromDate.toString()
					+ ",current=" + now.toString(), this.errValidity);
					return false;
				}
			}

			/**
			 * CRL 가져오기 로컬 -> 디렉토리
			 */
			crlData = fetchCrlData(cert);
			// fetchCrlData has already set its own error; its message is kept inside the new one
			// while the code is replaced by errDecode.
			if (crlData == null) {
				this.setError("CRL data is null. Before ERROR:" + getErrorMessage(), this.errDecode);
				return false;
			}

			/**
			 * crl decode한다.
			 */
			X509CRL crl = null;
			try {
				crl = new X509CRL(crlData);
			} catch (CrlParseException cpe) {
				this.setError("CRL data is abnormal. ERROR:" + cpe.toString(), this.errGeneral);
				return false;
			}

			/**
			 * 폐지 되었는가?
			 */
			if (crl.isRevoked((CrlCheckable) cert)) {
				this.setError("Certificate revoked. certSubject=" + cert.getSubjectDN().getName() + "certSN="
						+ StringUtility.bin2str(cert.getSerialNumber().toByteArray()), this.errRevoked);
				return false;
			}

		} else { // certificate null check
			this.setError("getCrlDataByCertData error. input is null.", this.errDecode);
			return false;
		}

		// all check ok.
		return true;
	}

	/**
	 * Checks every certificate except the last in certChain, which is expected leaf first, each
	 * against one revocation list. A list from crllist whose issuer DN equals the certificate's
	 * issuer DN is used as is; otherwise the cache file or LDAP supplies one. The list's signature
	 * is verified, then the certificate's serial is looked up. Any exception ends in errGeneral
	 * and false. A chain of one certificate runs no pass and returns true with an empty
	 * loadedCrls.
	 */
	public boolean verifyChain(X509Certificate[] certChain, X509CRL[] crllist) {
		byte[] crlData = null;
		int i, ii;
		int crllistCount = 0;
		X509CRL[] foundCrls = null;

		try {
			// Each pass appends exactly one list, so five slots cover chains of up to six
			// certificates; a longer chain raises ArrayIndexOutOfBoundsException, which the outer
			// catch reports as errGeneral.
			foundCrls = new X509CRL[5];

			String strCrlDp = "";
			String rpName = "";
			String fileName;
			byte[] crlFile = null;

			boolean bCheckCrl = false;

			/**
			 * 사용자 certificate, 기관 Certificate 인증서 체인 검증
			 */
			for (i = 0; i < certChain.length - 1; i++) {
				bCheckCrl = false;
				strCrlDp = UtilCert.getCrlDP(certChain[i]);

				// ldap url에서 ldap주소와 디렉토리 주소를 분리하기 위한 코드

				String ldapServer = strCrlDp.substring(strCrlDp.indexOf("//") + 2, strCrlDp.length());
				String dn = ldapServer.substring(ldapServer.indexOf("/") + 1, ldapServer.length());
				int iSub = dn.indexOf("?");
				if (iSub > 1) {
					dn = dn.substring(0, iSub);
				}

				rpName = dn;

				// A distribution point of five characters or fewer skips the crllist match and
				// goes straight to the cache and LDAP lookup.
				if (!(strCrlDp == null || strCrlDp.length() <= 5)) {
					if (crllist != null) {
						for (ii = 0; ii < crllist.length; ii++) {

							if (certChain[i].getIssuerDN().getName().equals(crllist[ii].getIssuerDN().getName())) {

								foundCrls[crllistCount] = crllist[ii];
								crllistCount++;
								bCheckCrl = true;

								break;
							}

						}
					}

				}

				if (!bCheckCrl) {

					// CRL 조회 시작
					fileName = rpName + ".crl";
					String strCrlFilePath = crlPath + fileName;
					if (!isUnderCrlPath(strCrlFilePath)) {
						this.setError("Invalid CRL file path. CRLDP:" + strCrlDp, this.errCrlPath);
						return false;
					}

					// 파일에서 CRL 조회함-BIN
					try {
						// readFile returns null instead of throwing for a missing or unreadable
						// file, so null here means fall back to LDAP.
						crlData = readFile(strCrlFilePath);
					} catch (Exception e) {
					}

					try {
						if (crlData == null) {
							LdapClient ldap = new LdapClient(strCrlDp);
							// The leaf at index 0 is checked against the CRL attribute, and every
							// later certificate against the ARL attribute.
							if (i == 0) {
								crlData = ldap.getCrl(rpName);
							} else {
								crlData = ldap.getArl(rpName);
							}
							if (crlData == null || crlData.length < 1) {
								this.setError("getCrlData error(from ldap). certIssuer=" + certChain[i].getIssuerDN().getName() + ". CRLDP:"
										+ strCrlDp, this.errLdapGet); // 2003
								return false;
							}

							// crl 파일 저장
							writeFile(crlData, strCrlFilePath, false);
						} else {
							// crl 업데이트 여부 체크
							X509CRL crlDP = new X509CRL(crlData);
							Date issDate = crlDP.getNextUpdate();
							Date CurDate = new Date();
							// The cached list is refetched only once the current time is strictly
							// past its nextUpdate; until then the file is reused without
							// contacting LDAP.
							if (CurDate.compareTo(issDate) > 0) {
								LdapClient ldap = new LdapClient(strCrlDp);
								if (i == 0) {
									crlData = ldap.getCrl(rpName);
								} else {
									crlData = ldap.getArl(rpName);
								}
								if (crlData == null || crlData.length < 1) {
									this.setError("getCrlData error(from ldap). certIssuer=" + certChain[i].getIssuerDN().getName()
											+ ". CRLDP:" + strCrlDp, this.errLdapGet); // 2003
									return false;
								}

								// crl 저장
								writeFile(crlData, strCrlFilePath, false);
							}
						}

						// crl 디코딩
						try {
							foundCrls[crllistCount] = new X509CRL(crlData);
							crllistCount++;
						} catch (Exception ce) {
							this.setError("getCrlData error(X509CRL parsing). certIssuer=" + certChain[i].getIssuerDN().getName() + ". CRLDP:"
									+ strCrlDp + " reason:" + ce, this.errCrlParse); // 5002
							return false;
						}

					} catch (Exception e) {
						throw e;
					}

				}

				/**
				 * crl validation check
				 */
				if (crllistCount < 1) {
					this.setError("Fail to get CRL from LDAP.", this.errLdapFail); // 2004
					return false;
				} else {
					// 발급자와 주체가 다르면 다음 인증서의 공개키로, 같으면(자체 서명) 자신의 공개키로
					// CRL 서명을 검증한다.
					int issuerOffset = !certChain[i].getIssuerDN().getName().equals(certChain[i].getSubjectDN().getName()) ? 1 : 0;

					try {
						// foundCrls[crllistCount - 1] is the list added in the current pass,
						// whether it came from crllist or from a fetch.
						foundCrls[crllistCount - 1].verify(certChain[i + issuerOffset].getPublicKey());
					} catch (Exception ce) {
						this.setError("CRL verify error(by signature validation). crlIssuer="
								+ certChain[i + issuerOffset].getIssuerDN().getName() + ". CRLDP:" + strCrlDp + " reason:" + ce,
								this.errCrlVerify); // 2005
						return false;
					}
				}

				/**
				 * 사용자 인증서 폐지 여부 체크
				 */
				if (foundCrls[crllistCount - 1].isRevoked((CrlCheckable) certChain[i])) {
					this.setError("Certificate revoked. certSubject=" + certChain[i].getSubjectDN().getName(), this.errRevoked); // 4009
					return false;
				}

			}

		} catch (Exception ce) {
			this.setError("getCrlData error : " + ce, this.errGeneral); // 9999
			return false;
		}

		// Reached only after every pass succeeded; copies just the filled slots so loadedCrls has
		// no trailing nulls.
		this.loadedCrls = null;
		this.loadedCrls = new X509CRL[crllistCount];
		for (int j = 0; j < crllistCount; j++) {
			this.loadedCrls[j] = foundCrls[j];
		}

		return true;

	}

	/**
	 * Returns the bytes of the revocation list for cert, or null after setError. The bytes come
	 * from '<crlPath><dn>.crl' when that file exists and is not past nextUpdate; otherwise from
	 * LDAP at the certificate's distribution point, after which they are saved to that file. A
	 * certificate whose getBasicConstraints is above -1 gets the ARL attribute, any other the CRL
	 * attribute.
	 */
	public byte[] fetchCrlData(X509Certificate cert) {
		byte[] crlData = null;

		int errCode = 0;
		String crlDp = "";
		String rpName = "";
		String errMsg = null;
		String fileName = "";

		// CRL 조회 시작시 사용될 변수
		boolean indirectFlag = false;

		if (this.crlPath != null) {
			try {
				crlDp = UtilCert.getCrlDP(cert);
				if (cert.getBasicConstraints() > -1) { // CA 인증서이면 ARL을 조회한다
					indirectFlag = true;
				}

				// ldap url에서 ldap주소와 디렉토리 주소를 분리하기 위한 코드
				String ldapServer = crlDp.substring(crlDp.indexOf("//") + 2, crlDp.length());
				String dn = ldapServer.substring(ldapServer.indexOf("/") + 1, ldapServer.length());
				int iSub = dn.indexOf("?");
				if (iSub > 1) {
					dn = dn.substring(0, iSub);
				}

				rpName = dn;

			} catch (Exception ce) {
				errCode = errDecode;
				errMsg = "getCrlDataByX509Certificate error(UtilCert.getCrlDP). certIssuer="
						+ cert.getIssuerDN().getName() + ". CRLDP:" + crlDp;
				setError(errMsg, errCode);

				return null;
			}

			// CRL 조회 시작
			fileName = rpName + ".crl";
			String strCrlFilePath = this.crlPath + fileName;
			if (!isUnderCrlPath(strCrlFilePath)) {
				errCode = errCrlPath;
				errMsg = "getCrlDataByX509Certificate error(invalid CRL file path). CRLDP:" + crlDp;
				setError(errMsg, errCode);

				return null;
			}

			// 파일에서 CRL 조회함-BIN
			try {
				crlData = readFile(strCrlFilePath);
			} catch (Exception e) {
			}

			// 로컬에서 조회 실패 시 LDAP조회
			if (crlData == null) {
				try {
					LdapClient ldap = new LdapClient(crlDp);
					if (!indirectFlag) {
						crlData = ldap.getCrl(rpName);
					} else {
						crlData = ldap.getArl(rpName);
					}
					if (crlData == null || crlData.length < 1) {
						errCode = errLdapGet;
						errMsg = "getCrlDataByX509Certificate error(from ldap). certIssuer=" + cert.getIssuerDN().getName()
								+ ". CRLDP:" + crlDp;
						setError(errMsg, errCode);

						return null;
					}
				} catch (Exception e) {
					errCode = errLdapGet;
					errMsg = "getCrlDataByX509Certificate exception error(from ldap). certIssuer="
							+ cert.getIssuerDN().getName() + ". CRLDP:" + crlDp;
					setError(errMsg, errCode);

					return null;
				}

				// crl 파일 저장
				try {
					writeFile(crlData, strCrlFilePath, false);
				} catch (Exception e) {
					errCode = errLdapGet;
					errMsg = "getCrlDataByX509Certificate exception error(write crl data). strCrlFilePath="
							+ strCrlFilePath;
					setError(errMsg, errCode);

					return null;
				}

			} else { // crl 업데이트 여부 체크

				// crl 디코딩
				try {
					// A cached file that no longer parses, or has no nextUpdate to compare, lands
					// in the catch below as errLdapGet rather than being refetched.
					X509CRL crlDP = new X509CRL(crlData);
					Date issDate = crlDP.getNextUpdate();

					Date CurDate = new Date();
					if (CurDate.compareTo(issDate) > 0) {

						LdapClient ldap = new LdapClient(crlDp);
						if (!indirectFlag) {
							crlData = ldap.getCrl(rpName);

						} else {
							crlData = ldap.getArl(rpName);
						}
						if (crlData == null || crlData.length < 1) {
							errCode = errLdapGet;
							errMsg = "getCrlDataByX509Certificate error(from ldap). certIssuer="
									+ cert.getIssuerDN().getName() + ". CRLDP:" + crlDp;
							setError(errMsg, errCode);

							return null;
						}

						// crl 저장
						try {
							writeFile(crlData, strCrlFilePath, false);
						} catch (Exception e) {
							errCode = errLdapGet;
							errMsg = "getCrlDataByX509Certificate exception error(write crl data). strCrlFilePath="
									+ strCrlFilePath;
							setError(errMsg, errCode);

							return null;
						}

					} else {
						System.out.println("getCrlDataByX509Certificate caompareDate OK. Use saved crl.");
					}
				} catch (Exception ce) {
					ce.printStackTrace();
					errCode = errLdapGet;
					errMsg = "getCrlDataByX509Certificate error(compare date). certIssuer="
							+ cert.getIssuerDN().getName() + ". CRLDP:" + crlDp;
					setError(errMsg, errCode);

					return null;
				}
			}
		} else {
			errCode = this.errNullPath;
			errMsg = "CRL path is null.";
			setError(errMsg, errCode);

			return null;
		}

		return crlData;
	}

	/**
	 * Decodes the encoded certificate and delegates to fetchCrlData; null input or a decode
	 * failure sets errDecode and returns null.
	 */
	public byte[] fetchCrlDataFromCert(byte[] certificate) {
		byte[] crlData = null;
		X509Certificate cert = null;

		if (certificate != null) {
			cert = new X509Certificate();

			// 최종 폐지 여부 확인시 사용된 인증서(자바 시스템에서 공인인증서를 인식 할 수 있도록 변환함)
			try {
				cert.decode(new ByteArrayInputStream(certificate));
			} catch (Exception ce) {
				ce.printStackTrace();
				this.setError("getCrlDataByCertData error(X509Certificate.decode)", this.errDecode);
				return null;
			}

			/**
			 * CRL 가져오기 로컬 -> 디렉토리
			 */
			return crlData = fetchCrlData(cert);

		} else { // certificate null check
			this.setError("getCrlDataByCertData error. input is null.", this.errDecode);
			return null;
		}
	}

	/**
	 * Sizes the buffer from File.length() and fills it with a single read call; any failure, a
	 * missing file included, yields null instead of an exception.
	 */
	public byte[] readFile(String fileName) throws Exception {
		FileInputStream fin = null;
		byte[] buf = null;
		File f;

		try {
			f = new File(fileName);

			fin = new FileInputStream(f);

			buf = new byte[(int) f.length()];
			int nSize = fin.read(buf);

			fin.close();
		} catch (Exception fe) {
			buf = null;
		}

		return buf;
	}

	public X509CRL[] getLoadedCrls() {
		return loadedCrls;
	}

	/**
	 * Must be set before fetchCrlData or verifyChain builds a path; see crlPath for the
	 * trailing-separator rule.
	 */
	public void setCrlPath(String crlPath) {
		this.crlPath = crlPath;
	}

}

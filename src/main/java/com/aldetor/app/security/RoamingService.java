/*
 * RoamingService moves a user's certificate and private key bytes between this program and a
 * remote host. The caller first stores the host, port and user id with initData or initPutData.
 * Then processRoaming downloads or processPutRoaming uploads, each returning 0 or a STATUS code
 * and leaving a reason in errorMessage, which getErrorString reads. A successful download
 * overwrites the certificate and privateKey fields that the getters return. An upload sends
 * whatever those fields hold at that moment.
 */
package com.aldetor.app.security;

import com.normerio.hsjpki.common.util.f;
import com.normerio.hsjpki.common.util.k;
import com.normerio.hsjpki.process.o;
import com.normerio.network.b;

public class RoamingService {
	static {
		// Runs k.for_() once, when the class loads, before any instance is used.
		k.for_();
	}

	/**
	 * Codes returned by the download and upload paths; 0 means success.
	 */
	public static final int STATUS_1 = 1; //파라메터 입력 오류
	public static final int STATUS_2 = 2; //사용자 비밀번호 검증 오류
	public static final int STATUS_3 = 3; //사용자 암호화(SEND)요청 오류
	public static final int STATUS_4 = 4; //사용자 암호화(SEND)서버 연결 오류
	public static final int STATUS_5 = 5; //사용자 암호화(SEND)수신 오류
	public static final int STATUS_7 = 7;
	public static final int STATUS_8 = 8;
	public static final int STATUS_9 = 9;
	public static final int STATUS_10 = 10;
	public static final int STATUS_11 = 11;

	private String host = null;
	private int port = -1;
	/**
	 * When non-empty, this is used instead of userId as the id in the init messages; userId itself
	 * still goes to response parsing and as the second upload id.
	 */
	private String alternateId = null;
	private String userId = null;

	private byte[] privateKey = null;
	private byte[] certificate = null;

	private String errorMessage = "";

	/**
	 * Set from the process methods with a timeout argument; -1 would skip setting a socket
	 * timeout.
	 */
	private int timeoutSeconds = 10;
	/**
	 * Runs three stages: build the init message, exchange it over one socket, then parse the
	 * reply. Each stage maps its failure to its own status code. On success it copies the
	 * certificate and key out of the parser.
	 */
	private int downloadRoaming() {

		MakeRoamingMessage roamMsg;
		byte[] btMsgDownInit;
		byte[] btRecvData;
		int iRet = 0;

		errorMessage = "";
		if(host == null ||
				port < 0 ||
				userId == null) {
			errorMessage = "Input value setting error.";
			return STATUS_1;
		}

		btMsgDownInit = null;
		roamMsg = new MakeRoamingMessage();
		try {
			// A null or empty alternateId falls back to userId.
			if(this.alternateId == null || this.alternateId.length() < 1) {
				btMsgDownInit = roamMsg.makeDownloadInit(userId);
			} else {
				btMsgDownInit = roamMsg.makeDownloadInit(alternateId);
			}
			if(btMsgDownInit == null) {
				errorMessage = "DownloadInt message is null";
				return STATUS_3;
			}
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("makeDownloadInit exception:" + e.toString());
			errorMessage = "makeDownloadInit exception";
			return STATUS_3;
		}

		btRecvData = null;
		try {
			b clientSock = new b();
			if(timeoutSeconds != -1) {
				// Converts seconds to milliseconds, e.g. 10 becomes 10000.
				clientSock.a(timeoutSeconds * 1000);
			}
			clientSock.if_(host, port);
			btRecvData = clientSock.a(btMsgDownInit);
			clientSock.a();
			if(btRecvData == null) {
				errorMessage = "Recv data is null.";
				return STATUS_4;
			}
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("clientSock exception:" + e.toString());
			errorMessage = "Socket exception. SVR:" + host + ",PORT:" + port;
			return STATUS_4;
		}


		try {
			// The parser is given userId bytes even when alternateId was sent. A nonzero result
			// becomes STATUS_5 with the parser's message.
			iRet = roamMsg.parseResponaseDownload(btRecvData, userId.getBytes());
			if(iRet != 0) {
				errorMessage = "Recv data parsing error("+iRet+"):" + roamMsg.getErrorMsg();
				return STATUS_5;
			}

		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("parseResponaseDownload exception:" + e.toString());
			errorMessage = "Recv data parsing exception:" + roamMsg.getErrorMsg();
			return STATUS_5;
		}

		// Reached only when iRet is 0, so the method returns 0 here.
		certificate = roamMsg.getCert();
		privateKey = roamMsg.getKey();
		return iRet;
	}

	/**
	 * Keeps a single connection open across two exchanges: it sends the init message, takes the
	 * server certificate from the reply, then sends the upload request built from it. After
	 * connecting, the error paths call clientSock.a() before returning.
	 */
	private int uploadRoaming() {

		MakeRoamingMessage roamMsg;
		byte[] btMsgUpInit;
		byte[] btMsgServerCert;
		byte[] btMsgRequestUpload;

		byte[] btRecvData;

		errorMessage = "";
		if(host == null ||
				port < 0 ||
				userId == null) {
			errorMessage = "Input value setting error.";
			return STATUS_1;
		}
		// Size floors: a certificate under 1000 bytes or a key under 500 bytes is rejected as
		// STATUS_1 before any network work.
		if(certificate.length < 1000) {
			errorMessage = "Certificate data length is "+certificate.length;
			return STATUS_1;
		}
		if(privateKey.length < 500) {
			errorMessage = "PrivateKey data length is "+privateKey.length;
			return STATUS_1;
		}

		roamMsg = new MakeRoamingMessage();
		btMsgUpInit = null;
		try {
			if(alternateId == null || alternateId.length() < 1) {
				// With no alternateId, userId fills both id arguments.
				btMsgUpInit = roamMsg.makeUploadInit(userId, userId);
			}else {
				btMsgUpInit = roamMsg.makeUploadInit(alternateId, userId);
			}
			if(btMsgUpInit == null) {
				errorMessage = "UploadInit message is null";
				return STATUS_3;
			}
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("makeUploadInit exception:" + e.toString());
			errorMessage = "makeUploadInit exception:" + e.toString();
			return STATUS_3;
		}

		//------- 1. 서버와 접속
		b clientSock = new b();
		btRecvData = null;

		try {
			if(timeoutSeconds != -1) {
				clientSock.a(timeoutSeconds * 1000);
			}
			clientSock.if_(host, port);

			btRecvData = clientSock.a(btMsgUpInit);
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("clientSock exception1:" + e.toString());
			try {
				clientSock.a();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
			errorMessage = "Socket exception2. SVR:" + host + ",PORT:" + port;
			return STATUS_4;
		}
		if(btRecvData == null) {
			errorMessage = "Recv data is null.";
			return STATUS_4;
		}

		//------- 2. 서버로 부터 전달받은 수신 인증서 추출
		btMsgServerCert = null;
		try {
			// The server certificate from the first reply is required input for makeRequestUpload
			// below.
			btMsgServerCert = roamMsg.parseServerCert(btRecvData);
			if(btMsgServerCert == null) {
				try {
					clientSock.a();
				}catch(Exception ee) {
					ee.printStackTrace();
				}
				errorMessage = "Server Certificate data is null.";
				return STATUS_5;
			}
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("parseServerCert exception3:" + e.toString());
			try {
				clientSock.a();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
			errorMessage = "parseServerCert exception:" + e.toString();
			return STATUS_5;
		}

		//------- 3. 요청데이터 필드를 작성한다
		btMsgRequestUpload = null;
		try {
			// Combines the stored certificate, stored key and server certificate into the second
			// message.
			btMsgRequestUpload = roamMsg.makeRequestUpload(certificate, privateKey, btMsgServerCert);
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("makeRequestUpload exception:" + e.toString());
			try {
				clientSock.a();
			}catch(Exception ee) {
				ee.printStackTrace();
			}
			errorMessage = "makeRequestUpload exception4:" + e.toString();
			return STATUS_3;
		}

		if(btMsgRequestUpload == null) {
			try {
				clientSock.a();
			}catch(Exception e) {
				e.printStackTrace();
			}
			errorMessage = "RequestUpload message is null";
			return STATUS_3;
		}

		//------- 4. 업로드 요청 메시지를 전송하고 전송된 메시지의 결과를 받는다
		try {
			if(timeoutSeconds != -1) {
				btRecvData = clientSock.a(btMsgRequestUpload);
			}
			// Ends the connection opened earlier, after the second exchange.
			clientSock.a();
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("clientSock exception(btMsgRequestUpload):" + e.toString());
			errorMessage = "Socket exception(btMsgRequestUpload). SVR:" + host + ",PORT:" + port;
			return STATUS_4;
		}
		if(btRecvData == null) {
			errorMessage = "Recv data is null.";
			return STATUS_4;
		}

		try {
			// Its return value is ignored; only an exception counts as failure and maps to
			// STATUS_5.
			roamMsg.parseResponseUpload(btRecvData);
			return 0;
		} catch(Exception e) {
			e.printStackTrace();
			System.out.println("ERROR:" + e.toString());
			errorMessage = "ERROR:" + e.toString();
			return STATUS_5;
		}
	}

	public byte[] getCertificate() {
		return certificate;
	}
	public String getErrorString() {
		return errorMessage;
	}
	public byte[] getPrivateKey() {
		return privateKey;
	}
	/**
	 * Clears alternateId so a value from an earlier call does not carry over.
	 */
	public void initData(String host, int port, String userDN) {
		this.host = host;
		this.port = port;
		this.alternateId = null;
		this.userId = userDN;
	}

	public void initData(String host, int port, String alternateId, String userDN) {
		this.host = host;
		this.port = port;
		this.alternateId = alternateId;
		this.userId = userDN;
	}

	/**
	 * Stores the connection data and credentials, then checks them. An exception from o.a on the
	 * key and password returns 1, and a null result returns 2. A false or throwing f.if_ over the
	 * plaintext, the o.a result and the certificate returns 3. These codes are this method's own.
	 * The stored privateKey is the bytes passed in, not the o.a result, and errorMessage is not
	 * set.
	 */
	public int initPutData (String host, int port, String plainText, String userDN, byte[] certificate, byte[] privateKey, String privateKeyPassword) {
		this.host = host;
		this.port = port;
		this.alternateId = null;
		this.userId = userDN;
		this.certificate = certificate;
		this.privateKey = privateKey;

		byte[] btPrikey = null;
		try {
			btPrikey = o.a(privateKey, privateKeyPassword);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}

		if(btPrikey == null) {
			return 2;
		}

		f hsjPkcs7 = new f();
		try {
			if (hsjPkcs7.if_(plainText.getBytes(), btPrikey, certificate) == false) {
				return 3;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
		return 0;
	}


	/**
	 * 원격 Roaming 인증서를 업로드한다
	 *
	 * @param timeout 수신 대기 시간(초) : default(10), max(30)
	 * @return 실행 결과
	 */
	// 0: 성공
	// 1: 파라매터 설정 오류
	// 3: 사용자 암호화(SEND)요청 오류
	// 4: 사용자 암호화(SEND)서버 연결 오류
	// 5: 사용자 암호화(SEND)수신 오류
	public int processPutRoaming(int timeout) {
		// Clamps the timeout into 1..30: 0 becomes 1, 45 becomes 30, 15 stays 15.
		if(timeout < 1) {
			timeoutSeconds = 1;
		}
		else if(timeout > 30) {
			timeoutSeconds = 30;
		} else {
			timeoutSeconds = timeout;
		}
		return uploadRoaming();
	}

	/**
	 * 원격 Roaming 인증서를 다운로드한다
	 *
	 * @return 실행 결과
	 */
	// 0: 성공
	// 1: 파라매터 설정 오류
	// 3: 사용자 암호화(SEND)요청 오류
	// 4: 사용자 암호화(SEND)서버 연결 오류
	// 5: 사용자 암호화(SEND)수신 오류
	public int processRoaming() {
		// Uses the current timeoutSeconds, which starts at 10 or keeps the last clamped value.
		return downloadRoaming();
	}

	/**
	 * 원격 Roaming 인증서를 다운로드한다
	 *
	 * @param timeout 수신 대기 시간(초) : default(10), max(30)
	 * @return 실행 결과
	 */
	// 0: 성공
	// 1: 파라매터 설정 오류
	// 3: 사용자 암호화(SEND)요청 오류
	// 4: 사용자 암호화(SEND)서버 연결 오류
	// 5: 사용자 암호화(SEND)수신 오류
	public int processRoaming(int timeout) {
		// Same 1..30 clamp as the upload path.
		if(timeout < 1) {
			timeoutSeconds = 1;
		}
		else if(timeout > 30) {
			timeoutSeconds = 30;
		} else {
			timeoutSeconds = timeout;
		}
		return downloadRoaming();
	}
	/**
	 * Together with setPrivateKey, lets an upload run after initData without initPutData's checks.
	 */
	public void setCertificate(byte[] certificate) {
		this.certificate = certificate;
	}

	public void setPrivateKey(byte[] privateKey) {
		this.privateKey = privateKey;
	}
}

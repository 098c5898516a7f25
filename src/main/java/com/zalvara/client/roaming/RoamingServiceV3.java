/*
 * Gives callers a roaming client API with no logic of its own: every public method passes its
 * arguments unchanged to one RoamingClientServiceV3 and returns that object's result as is. The
 * constructor builds the delegate, so all calls made through one instance of this class reach the
 * same delegate object. The public constants give names to integer error codes.
 */
package com.zalvara.client.roaming;

import com.aldetor.app.security.RoamingClientServiceV3;

/**
 * Silences deprecation warnings raised by this class's uses of the delegate.
 */
@SuppressWarnings("deprecation")
public class RoamingServiceV3 {

	public final static int HS_ERR_INPUT_VALUE = 1;

	public final static int HS_ROAMING_ERR_IDN_LENGTH = 2;

	public final static int HS_ROAMING_ERR_GENIDN_PROCESS = 3;

	public final static int HS_ROAMING_ERR_SEND_RECV = 4;

	public final static int HS_ROAMING_ERR_PARSING_RECVDATA = 5;

	public final static int HS_ROAMING_ERR_SERVER_ERROR = 7;

	public final static int HS_ROAMING_ERR_DECRYPT_MESSAGE = 8;

	public final static int HS_ROAMING_ERR_PARSING_KEYCERT1 = 9;

	public final static int HS_ROAMING_ERR_PARSING_KEYCERT2 = 10;

	public final static int HS_ROAMING_ERR_SAVE_KEY_CERT = 11;

	public final static int HS_ROAMING_ERR_NOT_YET = 99;

	/**
	 * Package-private and not final, so classes in this package can read or replace the delegate;
	 * the constructor sets it once.
	 */
	RoamingClientServiceV3 clientService = null;

	public RoamingServiceV3() {
		clientService = new RoamingClientServiceV3();
	}

	public String getErrorString() {
		return clientService.getErrorString();
	}

	public byte[] getKMCertificate() {
		return clientService.getKMCertificate();
	}

	public byte[] getKMPrivateKey() {
		return clientService.getKMPrivateKey();
	}

	public byte[] getSignCertificate() {
		return clientService.getSignCertificate();
	}

	public byte[] getSignPrivateKey() {
		return clientService.getSignPrivateKey();
	}

	/**
	 * Unlike the phone-side data initializer, this one returns the delegate's int result so the
	 * caller can check it. The key and certificate arrays are passed on exactly as given.
	 */
	public int initToPCData(String p_filePath, int p_envelopedAO,
			boolean longKey, String p_userId, String p_password,
			byte[] signCert, byte[] signPrikey, byte[] kmCert, byte[] kmPrikey,
			String serverUrl) {
		return clientService.initToPCData(p_filePath, p_envelopedAO, longKey,
				p_userId, p_password, signCert, signPrikey, kmCert, kmPrikey,
				serverUrl);
	}

	public void initToPCPath(String p_certPath, String p_privateKeyPath) {
		clientService.initToPCPath(p_certPath, p_privateKeyPath);
	}

	public void initToPhoneData(String p_filePath, int p_envelopedAO,
			boolean longKey, String serverUrl) {
		clientService.initToPhoneData(p_filePath, p_envelopedAO, longKey,
				serverUrl);
	}

	public void initToPhonePath(String p_certPath) {
		clientService.initToPhonePath(p_certPath);
	}

	/**
	 * The timeout and the returned code pass through untouched, so their unit and meaning come
	 * from the delegate.
	 */
	public int processRoamingToPC(int timeout) {
		return clientService.processRoamingToPC(timeout);
	}

	public int processRoamingToPhone(int timeout) {
		return clientService.processRoamingToPhone(timeout);
	}

	public void setErrorString(String p_error) {
		clientService.setErrorString(p_error);
	}

	public void setKMCertificate(byte[] kmCertificate) {
		clientService.setKMCertificate(kmCertificate);
	}

	public void setKMPrivateKey(byte[] kmPrivateKey) {
		clientService.setKMPrivateKey(kmPrivateKey);
	}

	public void setSignCertificate(byte[] signCertificate) {
		clientService.setSignCertificate(signCertificate);
	}

	public void setSignPrivateKey(byte[] signPrivateKey) {
		clientService.setSignPrivateKey(signPrivateKey);
	}

}

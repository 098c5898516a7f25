/*
 * Singleton entry point to a native toolkit library, which is loaded once when the class
 * initializes; most operations are native methods. The two Java wrappers, processCMP and
 * processReNew, first check that the password holds at least one ASCII letter. If it does not,
 * they store a message and return 99 without calling native code. getCMPError then returns that
 * stored message instead of the native error, until the next wrapper call clears it.
 */
package com.aldetor.aaplus.android.client;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class NDK {
	protected static NDK instance=null;
	private String token = "";
	private String errorMessage = "";

	static {
        System.loadLibrary("AAPlusToolkit4.2.0.3");
    }

	protected NDK() {
		
	}
	
	public static NDK getInstance() {
		if (instance == null)
			instance = new NDK();
		return instance;
	}

	public native int setVerifyServer();
	
	public native byte[] getCMPCert();
	
	// Prefers the locally set validation message over the native error
	public byte[] getCMPError() {
		// A non-empty local message wins over the native error. It is encoded as EUC-KR, falling
		// back to the platform charset if that encoding is unavailable.
		if (errorMessage.length() > 0) {
			try {
				return errorMessage.getBytes("EUC-KR");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return errorMessage.getBytes();
			}
		}
		return getCMPErrorNative();
	}
	public native byte[] getCMPErrorNative();
	
	public native byte[] getCMPElapsedTime(); 

	public native byte[] getCMPKey();

	public native byte[] genClientValue(String clientRes, String rp, String userId, String version, String cmd);
	
	public native byte[] getAppPath(String packageName);	
	
	public native int isRP();
	
	public native byte[] getError();
	
	public native int processCMPNative(int processType, String userID, int userAttr,
			String fullPath, String libPath, String libName,
			String pw);

	public int processCMP(int processType, String userID, int userAttr,
			String fullPath, String libPath, String libName,
			String pw){
		
		// Cleared first so that an earlier validation failure cannot hide the native error
		// produced by this call.
		errorMessage = "";
		String pttern = ".*[a-zA-Z].*+";
		// matches() requires the whole password to fit the pattern, so it passes only if some
		// character is in a-z or A-Z; for example "1234" returns 99, while "12a4" goes on to
		// native code.
		if(!Pattern.compile(pttern).matcher(pw).matches()) {
			errorMessage = "영문을 포함하여 비밀번호를 설정하십시오.";
			return 99;
		}

		return processCMPNative(processType, userID, userAttr,
				 fullPath,  libPath,  libName, pw);
	}
	
	public native byte[] getByteTest(String path);
	
	public native int setClientRes(String path);
	
	public native int setServerResponse(String pw);

	public native int initHash(String path);
	
	public int processReNew(String userID, int processType, byte[] fileName, byte[] filePW, String fullPath, String pw, String libName){
		
		// Same letter check and reset of the stored message as processCMP, so getCMPError stays
		// consistent across both wrappers.
		errorMessage = "";
		String pttern = ".*[a-zA-Z].*+";
		if(!Pattern.compile(pttern).matcher(pw).matches()) {
			errorMessage = "영문을 포함하여 비밀번호를 설정하십시오.";
			return 99;
		}

		return processReNewNative(userID, processType, fileName, filePW, fullPath, pw, libName);
	}

	public native int processReNewNative(String userID, int processType, byte[] fileName,
			byte[] filePW, String fullPath, String pw, String libName);

	public void setToken(String token) {
		this.token = token;
	}

	public File testCode(){
		return AaplusClientActivity.getFilesDirectory(TrustAppClient.appContext);
	}

	// 디버깅
	public native void saveDebug(String msg, byte[] data);
}

/*
 * Runs an app-integrity check against a remote server and leaves a token and a client value for
 * the caller. process2 drives it: it checks the license, derives an app hash from the signing
 * certificate, reads the packaged application ID to learn the server URL, then sends a check-pass
 * request. It then loads or registers a device ID kept in the app's files directory, requests a
 * token, and asks the native layer for a client value, which the server may also verify. Each
 * request is an HTTP GET whose payload is encoded with HSJUtil.bin2str and appended to a command
 * path. Static fields such as appHash, applicationId, aaplusUrl, errorMessage, serverFilterVersion
 * and signerInfo are shared by every instance and persist between runs, while instance fields hold
 * one run's token, nonces and client value.
 */
package com.aldetor.aaplus.android.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.normerio.hsjpki.toolkit.HSJUtil;
import com.aldetor.aaplus.toolkit.TrustAppLog;
import com.aldetor.app.security.FilterE2ECrypto;
import com.aldetor.app.security.StringUtility;
import com.aldetor.app.security.aaplus.message.ApplicationID;
import com.aldetor.app.security.aaplus.message.ApplicationInfo;
import com.aldetor.app.security.aaplus.message.AuthToken;
import com.aldetor.app.security.aaplus.message.AuthTokenInfo;
import com.aldetor.app.security.aaplus.message.DeviceID;
import com.aldetor.app.security.aaplus.message.MakeMessage;
import com.aldetor.app.security.aaplus.message.ReqDeviceIDInfo;
import com.aldetor.app.security.aaplus.message.RequestProcess;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AppVerifier { 
    /**
     * Each command path is appended to aaplusUrl and followed by the encoded request, so aaplusUrl
     * must be set by parseApplicationId before any of these is used.
     */
    private final String devChkPassPath = "client_request.jsp?command=device_chk_pass&req_data=";
    private final String devRegistPath = "client_request.jsp?command=device_regist&req_data=";
    private final String devTokenPath = "client_request.jsp?command=device_token&req_data=";
	
	/**
	 * Assigned by setContext and again inside requestDeviceId; it is static, so the last
	 * assignment wins for every instance.
	 */
	public static Context appContext;
	
	private static final String userInfoFileName = "AAPLUSUSERINFO.txt";
    private static final String applicationIdFileName = "ApplicationID.aap";
    private static final String deviceIdFileName = "DeviceID.aap";
    /**
     * readApplicationId returns this only when it holds more than 50 characters; otherwise the
     * asset file is read each time.
     */
    public static String cachedApplicationId;
    private String deviceIdB64="";
    private String deviceId="";
    /**
     * Filled with the raw asset text in parseApplicationId; reportToServer refuses to send unless
     * it is at least 100 characters long.
     */
    public static String applicationId="";
    private String authToken = null;
    private String clientValue = null;
    private String serverResponse = null;
    /**
     * Stays empty until parseApplicationId succeeds; once it is non-empty, parseApplicationId
     * returns at once, so the URL is parsed at most once per process.
     */
    private static String aaplusUrl="";
    
    public static boolean logEnabled = false;
    public static boolean reportEnabled = false;
    public static boolean debugMode = true;
    private String clientNonce = "";
    private String encClientNonce = "";
    public static String logTag = "TRUSTAPP_LOG Process ";
    public static String version = "V5.1.0.1(2025.03.23)";
    
    /**
     * Separates token, client value and application name in the verifyServer request string.
     */
    public final static String fieldDivider = "###DIV###";
    
    public final static String requestVerifyPath = "client_request.jsp?command=device_request_verify&req_data=";
    public final static String passThruPath = "client_request.jsp?command=device_pass_thru&req_data=";
    public final static String errorReportPath = "client_request.jsp?command=device_err_report&req_data=";
            
    private static String appPath = "";
    /**
     * First 40 characters of the signer hash; initAppHash treats any value longer than 20
     * characters as already computed and skips the work.
     */
    private static String appHash = "";
    private String timingInfo = "";
    private String randomProcess = "";
    /**
     * Reported as AND11_AAB_LENGTH in buildClientValue; it is only read in this class, so the
     * reported value is always 1000.
     */
    private static int aabLength = 1000;
    
    private String extraInfo = "";
    
    /**
     * Empty means initAppHash succeeded; requestToken2 turns any value of two or more characters
     * into a reported error, and process2 shows it when the app hash is missing.
     */
    private static String errorMessage = "";

    // Filter version reported by the server's check-pass response
    private static int serverFilterVersion = 5000;

    // Signer certificate description used to compute the app hash
    private static String signerInfo;
    
    
    public static void init(Context context) {
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Only this method and logError depend on logEnabled; the direct Log calls elsewhere print
     * regardless of that flag.
     */
    public static void logDebug(String strMessage1, String strMessage2) {
        if (logEnabled) {
            Log.d(strMessage1, strMessage2);
        }
     }
    private static void logTrace(String strMessage2) {
    }
    /**
     * Computes appHash once per process and passes it to the native layer; failures are recorded
     * in errorMessage instead of thrown, so callers detect them by checking appHash's length.
     */
    public static void initAppHash(Context context) {
  		try {
  	  		String strPackageName;
  	  		PackageManager pm;
  	  		String strAppFullName = "";
  			logDebug(logTag, "VerifyAppProcess::processInitAppHash() 1.start 20210508");
  	  		
  			// FILTER SETTING
  			FilterE2ECrypto filterCrypto = null;
  			// The filter is initialised on every call, before the early return below, and its
  			// failure is only printed, so hashing continues without it.
  			filterCrypto = FilterE2ECrypto.getInstance();
  			try {
				filterCrypto.init("",false);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// After a successful run appHash has 40 characters, so later calls stop here and keep
			// the hash, appPath and native state from the first call.
			if (appHash.length() > 20) {
				logDebug(logTag, "VerifyAppProcess::processInitAppHash() already run. return:" + appHash);
				return;
			}

	  		Log.d(logTag, "VerifyAppProcess::processInitAppHash() init app " + version );
  		    TrustAppLog.addLog("VERSION", version);
  		       
  			strPackageName = context.getPackageName();

  			logDebug(logTag, "VerifyAppProcess::processInitAppHash() 2.strPackageName:[" + strPackageName + "]");
  		  
  			pm = context.getPackageManager();
  			logDebug(logTag, "VerifyAppProcess::processInitAppHash() 3.strPackageName:[" + strPackageName + "]");
  			try {
  		        // appPath is only logged and sent in error reports here; if the lookup throws, the
  		        // installed applications are scanned for a matching package name instead, and
  		        // appPath stays empty when nothing matches.
  		        appPath = pm.getApplicationInfo(strPackageName, 0).publicSourceDir;
  		        NDK.getInstance().setClientRes("package:");
  			}
  			catch (Throwable t) {
  				Log.d(logTag, "VerifyAppProcess::processInitAppHash() pm.getApplicationInfo:" + t.toString());
  				List<PackageInfo> arrPackageInfo = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
  		  	  	List<android.content.pm.ApplicationInfo> arrApps = pm.getInstalledApplications(0);
  		  	  	
  		  	  	final int count = arrPackageInfo.size() - 1;
  		  	  	for (int i = 0; i < count; i++) {
  		  	  		if (arrApps.get(i).packageName.equals(strPackageName) ) {
  		  	  			logDebug(logTag, "VerifyAppProcess::processInitAppHash()6.find:[" + arrApps.get(i).packageName +"]");
  		  	  			strAppFullName = arrApps.get(i).publicSourceDir;
  		  	  			logDebug(logTag, "VerifyAppProcess::processInitAppHash()7.strAppFullName:[" + strAppFullName +"]");
  		  	  		}
  		  	  	}
  		  	    appPath = strAppFullName;
  			}
  			try {
  	  			// If the signer hash fails, the method returns with appHash still empty and
  	  			// errorMessage set, which makes process2 throw ERROR:499.
  	  			computeSignerHash(context);
  			}
  			catch (Exception e) {
  	  			e.printStackTrace();
  				errorMessage = "getSignerHash():" + e.getMessage(); 
  			  	return;
  			}

  		  	
	        String appFilePath = context.getFilesDir().getAbsolutePath();
	  		NDK clientNative = NDK.getInstance();
	  		// The files directory and the hash are joined with no separator, for example
	  		// "/data/user/0/pkg/files" plus "AB12…" becomes "/data/user/0/pkg/filesAB12…".
	  		clientNative.initHash(appFilePath+appHash);
	  		
	  		Log.d(logTag, "VerifyAppProcess::processInitAppHash() CHECK_PATH1:" + appPath);
	  		Log.d(logTag, "VerifyAppProcess::processInitAppHash() CHECK_PATH2:" + appFilePath);
    	  
		}
		catch (Exception ex) {
			Log.d(logTag, "VerifyAppProcess::processInitAppHash() Excption:[" + ex.toString() +"]");
			errorMessage = "processInitAppHash():" + ex.getMessage(); 
		}

    }

    /**
     * Sends the token and client value to the server for verification.
     *
     * @param token
     * @param clientValue
     * @throws Exception
     */
    private void verifyServer(String token, String clientValue, String appId) throws Exception {
        Log.d(logTag  + "processVerifyServer TOKEN=", "length " + (token == null ? 0 : token.length()));
        Log.d(logTag + "processVerifyServer CLIENT_VALUE=", clientValue);
        Log.d(logTag + "processVerifyServer appName=", appId);
        
        // With token "T", client value "C" and id "A" this gives "T###DIV###C###DIV###A"; a null
        // token is formatted as the text "null".
        String reqString = String.format("%s%s%s%s%s", token, fieldDivider, clientValue, fieldDivider, appId);
        byte[] byReqData = reqString.getBytes();
        String addr = aaplusUrl + requestVerifyPath + HSJUtil.bin2str(byReqData);
        logDebug(logTag, "process() reqTok REQ:" + System.currentTimeMillis());

        byte[] res = HttpRequester.request(addr, 8);
        logDebug(logTag, "process() reqTok RES:" + System.currentTimeMillis());
        // A null or under-4-byte response is replaced with error text, so the substring(0, 4)
        // below always has four characters to take.
        if (res == null || res.length < 4) {
       	     Log.e(logTag, "process() processVerifyServer() HTTPGetPostUtil response is null(empty). ADDR=[" + addr + "]");
       	     res = "ERROR Response is NULL/EMPTY(processVerifyServer).".getBytes();
        }
        Log.d("TTTTTTTT RES", "RES=[" +new String(res)+"]");
        String strRes = new String(res);
        // Only the exact body "0000" counts as success; any other body throws, including "0000"
        // followed by more text.
        if (strRes.equals("0000")) {
       	 return;
        }
        String resultCode = strRes.substring(0, 4);
        // Every failure message starts with "VVVVVVVV:", the marker process2's outer catch looks
        // for to produce ERROR:888 without sending a report.
        if (strRes.startsWith("ER,7,")) {
       	 throw new Exception( "VVVVVVVV:" + resultCode + ", 이미 검증이 수행된 토큰입니다.");
        }
        else {
       	 throw new Exception( "VVVVVVVV:" +strRes);
        }
    }
    
    public static void setReportEnabled(boolean b) {
    	AppVerifier.reportEnabled = b;
    }
    /**
     * Builds a new, non-lenient formatter for GMT+9 on each call, so no SimpleDateFormat instance
     * is shared; output is 14 digits, year through seconds.
     */
    private SimpleDateFormat defaultDateFormat(){
        return createDateFormat(TimeZone.getTimeZone("GMT+9"), "yyyyMMddHHmmss");
    }
    /**
     * Decodes the base64 asset text into an ApplicationID, takes the server URL from it and
     * requires its package name to match the running app's; any failure is rethrown with an
     * "ERROR:102" prefix, which process2 passes on unchanged.
     */
    private static void parseApplicationId(Context context) throws Exception {
        if (aaplusUrl.length() > 0) return;
        try {
            String content = applicationId = readApplicationId(context);
            ApplicationID aid = new ApplicationID();
            aid.fromASN1Object(StringUtility.decodeB64(content));
            ApplicationInfo appInfo = aid.getApplicationInfo();
            aaplusUrl = appInfo.getAaplusUrl();
            String reqPackage = context.getPackageName();
            String aidPackage = appInfo.getPackageName();
            if (!aidPackage.equals(reqPackage)) {
                Log.d(logTag,"VerifyAppProcess::parsingApplicationID() AID PackageName error. " + reqPackage + ":" + aidPackage);
                throw new Exception("AID PackageName error. " + reqPackage + ":" + aidPackage);
            }
        } catch (Exception e1){
            Log.d(logTag,"VerifyAppProcess::parsingApplicationID() ApplicationID parsing error1." + e1.toString());
            throw new Exception("ERROR:102,ApplicationID parsing exception. "  + e1.getMessage());
        }
    }
    private void logMessage(String r) {
        logDebug(logTag, r);
    }
   
    public static String getAppHash() {
    	return appHash;
    }
    /**
     * Reads the whole ApplicationID.aap asset as text; the buffer is sized from available(), and
     * the loop appends each chunk decoded with the platform default charset until read returns -1.
     */
    private static String readApplicationId(Context context) throws Exception {
    	if (cachedApplicationId != null && cachedApplicationId.length() > 50) return cachedApplicationId;
    	
        StringBuffer buffer = new StringBuffer();
        try{
            InputStream ins = null;
            
            ins = context.getAssets().open(applicationIdFileName);
            byte[] buff = new byte[ins.available()];
            
            while(true) {
                int readCnt = ins.read(buff);
                if(readCnt == -1) {
                    break;
                }
		        buffer.append(new String(buff,0,readCnt));
            }
            String strAid = buffer.toString();
            if (ins != null) {
                ins.close();
            }
            return strAid;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Any read failure, including a missing asset, is rethrown; parseApplicationId then
            // adds the ERROR:102 prefix.
            throw new Exception("read application exception:"+ex);
        }
    }
    public static void logError(String strTag, String strMessage) {
        if (logEnabled) {
            Log.e(strTag, strMessage);
        }
    }
    /**
     * Keeps the text before the first '^' only when '^' is past position 0: "ABC^xyz" gives "ABC",
     * while "^xyz" and "ABC" come back unchanged.
     */
    private String trimDeviceId(String strClientValue) {
        String strTemp = "";
        int iPos = strClientValue.indexOf("^");
        if (iPos > 0) {
            strTemp = strClientValue.substring(0, iPos);
            return strTemp;
        }
        return strClientValue;
    }
    /**
     * Registers a new device ID with the server and stores its base64 form in deviceIdB64. The
     * request uses the placeholder new ID "0000000000" and the current deviceId as the old ID, is
     * wrapped by MakeMessage with the server public key, and is sent to the device_regist command.
     * The result is persisted to DeviceID.aap unless its service name is EMERGENCY.
     */
    private void requestDeviceId(Context context) throws Exception {
        logDebug(logTag, "requestDeviceID() start");
        String strAppId = applicationId;
        String strNewDeviceId = "0000000000";
        String strOldDeviceId = "";
        try {
            strOldDeviceId = deviceId;
            String strOSVersion = Build.VERSION.RELEASE;
            logDebug(logTag, "requestDeviceID() : " + strNewDeviceId );

            RequestProcess rp;
            int iCmdError;
            try {
            	rp = new RequestProcess("AAB", strOSVersion, strNewDeviceId,  strOldDeviceId); 
            	iCmdError = rp.makeDeviceIDMsg(strAppId);
            }
            catch (Exception ex) {
            	throw new Exception(logTag + " RequestProcess(makeDeviceIDMsg) excetion" + ex.toString());
            }
            // Each builder returns a non-zero code on failure; the code and error description go
            // into the exception so process2 can report them.
            if (iCmdError != 0) {
            	throw new Exception("RequestProcess ResCode:" + iCmdError + ",ResData" + rp.getErrorDesc());
            }
            byte[] byDeviceRegistMsg = rp.getRequestMessage(); 
            logMessage("byDeviceRegistMsg length : " + byDeviceRegistMsg.length);
            appContext = context;

            MakeMessage mm ;
            try {
            	mm = new MakeMessage();
            }		
            catch (Exception ex) {
            	throw new Exception(logTag + " MakeMessage(new) excetion" + ex.toString());
            }

            iCmdError = 0;
            try {
            	iCmdError = mm.init(rp.getServerPublicKey());
            }
            catch (Exception ex) {
            	throw new Exception(logTag + " MakeMessage(getServerPublicKey) excetion" + ex.toString());
            }
            if (iCmdError != 0) {
            	throw new Exception("MakeMessage init ResCode:" + iCmdError + ",ResData" + mm.getErrorDesc());
            }
            iCmdError = mm.makeRequestData(byDeviceRegistMsg);
            if (iCmdError != 0) {
            	throw new Exception("MakeMessage makeRequestData ResCode:" + iCmdError + ",ResData"  + mm.getErrorDesc());
            }
            byte[] byRequestData = mm.getRequestData();

            logMessage("byRequestData length:" + byRequestData.length);
            logMessage("HTTP START");
            byte[] res =null;
            String addr = aaplusUrl  + devRegistPath  + HSJUtil.bin2str(byRequestData);
            logDebug(logTag, "process() reqDevID REQ:" + System.currentTimeMillis());
            res = HttpRequester.request(addr, 8);
            logDebug(logTag, "process() reqDevID RES:" + System.currentTimeMillis());

            // A null response becomes error text; it is then also under 500 bytes and is rewritten
            // again below, so the thrown message mentions both.
            if (res == null) {
                 Log.e(logTag, "process() requestDeviceID() HTTPGetPostUtil response is null. ADDR=[" + addr + "]");
                 res = "ERROR Response is NULL(requestDeviceID).".getBytes();
            }
            logMessage("HTTP END"
                + " byResponseData length:" + res.length);
            String strDebug = "STRING:[" + new String(res);
            strDebug += "] HEX:[";
            try {
                strDebug += HSJUtil.bin2str(res);
            } catch (Exception e1) {
                strDebug += "bytes conversion error.";
            }
            strDebug += "]";
            // A body under 500 bytes is treated as abnormal; for example, a 120-byte error page is
            // rewritten to start with "ERROR" and is thrown by the check that follows.
            if (res.length < 500) {
                 Log.e(logTag, "process() " + strDebug);
                 res = ("ERROR requestDeviceID() response is abnormal. [" + new String(res) + "]").getBytes();
            }
            Log.d(logTag, "ReqDeviceID() response==>" + strDebug);
            if (new String(res).indexOf("ERROR") == 0) {
                throw new Exception(new String(res));
            }
            // The ERROR:201 thrown inside this try is caught by the catch below, so any parse
            // failure here surfaces as ERROR:202.
            try {
                iCmdError = mm.parseResponseData(res);
                if (iCmdError != 0) {
	                logMessage("MakeMessage parseResponseData ResCode:" + iCmdError +
	                        ",ResData" +  mm.getErrorDesc());
	                throw new Exception("ERROR:201,서버에서 수신된 메시지가 비정상입니다(ASN.1 오류). 잠시 후 다시 접속해 주세요.");
                }
            }
            catch  (Exception ex) {
                 Log.e(logTag, "MakeMessage parseResponseData Exception:" + ex.toString());
                 Log.e(logTag, "ERROR INFO addr[" +addr+"]");
                 Log.e(logTag, "ERROR INFO RESDATA STRING[" + new String(res) + "]");
                 Log.e(logTag, "ERROR INFO RESDATA HEXSTR[" + HSJUtil.bin2str(res) + "]");
                throw new Exception("ERROR:202,서버에서 수신된 메시지가 비정상입니다(ASN.1 처리 오류). 잠시 후 다시 접속해 주세요.");
            }
            byte[] byResData = null;
            
            // The device ID is verified only when the server's result code is 0; the data is
            // encoded and parsed in either case.
            if (mm.getResCode() == 0 ) {
                byResData = mm.getResData();
                iCmdError = rp.verifyDeviceID(byResData);
                if (iCmdError != 0) {
                	throw new Exception("Request verifyDeviceID ResCode:" + iCmdError + ",ResData" + rp.getErrorDesc());
                }
            }
            deviceIdB64 = StringUtility.encodeB64(byResData);
            Log.d(logTag, "New DeviceID:[" + deviceIdB64 + "]");
 
                 
            DeviceID deviceId = new DeviceID();
            iCmdError = deviceId.fromASN1Object(byResData);
            if (iCmdError != 0) {
                Log.d(logTag, "requestDeviceID() Received DeviceID.fromASN1Object error:"	+ iCmdError + ","
                        + deviceId.getErrorDesc());
                throw new Exception("Received DeviceID.fromASN1Object error.");
            }
            
            ReqDeviceIDInfo reqDInfo = deviceId.getReqDeviceIDInfo();
            String strDeviceType = reqDInfo.getServiceName();
            // An EMERGENCY device ID is used only in memory and is not written to DeviceID.aap, so
            // the next run registers again.
            if (strDeviceType.equals("EMERGENCY")) {
                Log.d(logTag, "requestDeviceID() NewDeviceID emergency process");
            }
            else {
                String appFilePath = context.getFilesDir().getAbsolutePath();
                HSJUtil.writeFile(deviceIdB64.getBytes(), appFilePath+"/"+deviceIdFileName, false);
            }    
            
        }catch (Exception e1) {
            throw e1;
        }
    }
    /**
     * Builds a signer description of the form
     * "SN-<serial>:ISSUER-<issuer>:SUBJECT-<subject>:PUB_SHA256-<key hash>" and replaces spaces
     * with underscores, so "CN=My App" becomes "CN=My_App". It keeps that text in signerInfo for
     * buildClientValue, takes SHA-256 over its UTF-8 bytes and stores the first 40 characters of
     * the bin2str form as appHash.
     */
    private static void computeSignerHash(Context ctx) throws Exception {
        try {
        	String strSignerInfoOrg, strSignerInfo, strSignerHash;
            SignatureVerifier sv2 = new SignatureVerifier();
            sv2.verifyAppSignature2(ctx);
            strSignerInfo = "SN-"+sv2.getSerial() + ":ISSUER-" + sv2.getIssuer() + ":SUBJECT-" + sv2.getSubject() + ":PUB_SHA256-" + sv2.getPublicKeyHash();
            strSignerInfoOrg = strSignerInfo;
            Log.d(logTag, "VerifyAppProcess::getSignerHash() SIGNER_INFO_ORG:[" + strSignerInfoOrg +"]");
            strSignerInfo = strSignerInfo.replaceAll(" ", "_");
            signerInfo = strSignerInfo;
            Log.d(logTag, "VerifyAppProcess::getSignerHash() SIGNER_INFO_CHN:[" + strSignerInfo +"]");
            byte[] byInput = strSignerInfo.getBytes("UTF-8");
            Sha256 oSha256 = new Sha256(); 
            byte[] hash = oSha256.digestOf(byInput, byInput.length);
            strSignerHash = HSJUtil.bin2str(hash);
            Log.d(logTag, "VerifyAppProcess::getSignerHash() SHA256_HASH:[" + strSignerHash +"]");
            // process2 requires appHash to have at least 40 characters, which is exactly what this
            // substring keeps.
            strSignerInfo = strSignerHash.substring(0, 40);
            appHash = strSignerInfo;
            Log.d(logTag, "VerifyAppProcess::getSignerHash() strInitAppHash:[" + appHash +"]");
            
        }catch (Exception ex) {
          ex.printStackTrace();
          Log.d(logTag, "VerifyAppProcess::getSignerHash() Excption:[" + ex.toString() +"]");
          throw new Exception("getSignerHash() : " + ex.getMessage());
        }
        
    }
    /**
     * Requests an authentication token for the application ID and the stored device ID. It sends
     * the request to the device_token command, checks the reply's leading bytes, parses it and has
     * it verified. Then it stores the token, randomProcess and both nonces for genClientValue and
     * buildClientValue. It must run after initAppHash, whose errorMessage it checks, and after
     * deviceIdB64 has been loaded or requested.
     */
    private int requestToken2(Context context) 
            throws Exception {


            String strAppId = applicationId;
            String strPkgName = context.getPackageName();
            String strOldDeviceId = "";   
            String strNewDeviceId = "0000000000";
            String strNewDeviceIdB64 = "";
            RequestProcess rp = null;
            byte[] byDeviceRegistMsg = null;
            byte[] byRequestData;
            MakeMessage mm = null;

            
            strOldDeviceId = this.deviceId;
            strNewDeviceId = "0000000000";
            strNewDeviceIdB64 = this.deviceIdB64;
            String strOSVersion = Build.VERSION.RELEASE;

            rp =new RequestProcess("AAB", strOSVersion, strNewDeviceId,  strOldDeviceId); 
            int iCmdError = rp.makeTokenMsgByHash(strAppId, strNewDeviceIdB64);
            if (iCmdError != 0) {
            	throw new Exception("RequestProcess ResCode:" + iCmdError + ",ResData" + rp.getErrorDesc());
            }
            byDeviceRegistMsg = rp.getRequestMessage();

            mm = null;
            mm = new MakeMessage();
            iCmdError = mm.init(rp.getServerPublicKey());
            if (iCmdError != 0) {
            	throw new Exception("MakeMessage init ResCode:" + iCmdError + ",ResData" + mm.getErrorDesc());
            }

            iCmdError = mm.makeRequestData(byDeviceRegistMsg);
            if (iCmdError != 0) {
            	throw new Exception("MakeMessage makeRequestData ResCode:" + iCmdError + ",ResData"  + mm.getErrorDesc());
            }
            byRequestData = mm.getRequestData();

            String addr = aaplusUrl + devTokenPath + HSJUtil.bin2str(byRequestData);
            logDebug(logTag, "process() reqTok REQ:" + System.currentTimeMillis());
            byte[] res = HttpRequester.request(addr, 8);
            logDebug(logTag, "process() reqTok RES:" + System.currentTimeMillis());
            // Null or 1-byte replies are replaced so res[1] below stays in bounds; the replacement
            // starts with 'E' rather than 0x30, so it is rewritten again and thrown.
            if (res == null || res.length < 2) {
                 Log.e(logTag, "process() requestToken() HTTPGetPostUtil response is null(empty). ADDR=[" + addr + "]");
                 res = "ERROR Response is NULL/EMPTY(requestToken).".getBytes();
            }

            logDebug(logTag, "requestToken() Http res size=" +res.length);
            String strDebug = "STRING:[" + new String(res);
            strDebug += "] HEX:[";
                try {
                    strDebug += HSJUtil.bin2str(res);
                } catch (Exception e1) {
                    strDebug += "bytes conversion error.";
                }
            strDebug += "]";
            // The response must start with an ASN.1 SEQUENCE tag and a long-form length
            String s01 = String.format("0x%02x", res[0]);
            String s02 = String.format("0x%02x", res[1]);
            // 0x81 means one length byte and 0x82 two, so only bodies of 128 to 65535 bytes pass;
            // a short-form reply under 128 bytes is rejected as abnormal.
            if (s01.equals("0x30")) {
                if (s02.equals("0x81") || s02.equals("0x82")) {	
                }
                else {
                    Log.e(logTag, "process() NOT 0x81/0x82 " + s02 + " : " + strDebug);
                    res = ("ERROR requestToken() response is abnormal([1] NOT 0x81). [" + new String(res) + "]").getBytes();
                }
            }
            else {
                Log.e(logTag, "process() NOT 0x30 " + s01 + " : " + strDebug);
                res = ("ERROR requestToken() response is abnormal([0] NOT 0x30). [" + new String(res) + "]").getBytes();
            }

            Log.d(logTag, "requestToken() response==>" + strDebug);

            if (new String(res).indexOf("ERROR") == 0) {
                throw new Exception(new String(res));
            }

            iCmdError = mm.parseResponseData(res);
            if (iCmdError != 0) {
            	throw new Exception("MakeMessage parseResponseData ResCode:" + iCmdError + ",ResData" + mm.getErrorDesc());
            }
            
            // The token is verified only when the result code is 0, but it is encoded and parsed
            // whichever code the server returned.
            if (mm.getResCode() == 0 ) {
                iCmdError = rp.verifyToken(mm.getResData());
                if (iCmdError != 0) {
                	throw new Exception("MakeMessage verifyToken ResCode:" + iCmdError + ",ResData" + rp.getErrorDesc());
                }
            }

            // The field is set before the token is parsed, so the error reports below send this
            // value even when parsing fails.
            authToken = StringUtility.encodeB64(mm.getResData());
            try {
                AuthToken authToken = new AuthToken();
                authToken.fromASN1Object(mm.getResData());
                AuthTokenInfo ati = authToken.getAuthTokenInfo();
                ati.getAPPHash();
                // The hash value is not kept; a non-numeric app length makes parseInt throw, which
                // lands in the catch with the server's message.
                Integer.parseInt(ati.getAPPLen());
                randomProcess = ati.getRandomProcess();
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new Exception("앱 위변조 검증 오류입니다.\nSERVER MESSAGE:" + new String(mm.getResData()));
            }
            // The local AuthToken above is out of scope here, so authToken below is the base64
            // field. "NEO_001" maps to ERROR:301 with report code 31, "NEO_002" to ERROR:302, and
            // any other message of two or more characters to ERROR:303.
            try {
                if (errorMessage.equals("NEO_001")) {
                    ReportSender.send(context,ReportSender.reportPath, applicationId, authToken,  "31", "GetPath", appPath);          
                    throw new Exception("ERROR:301,앱 위변조 검증 오류입니다.경로 검색 오류입니다.");
                    
                }else if (errorMessage.equals("NEO_002")) {
                    ReportSender.send(context,ReportSender.reportPath, applicationId, authToken,  "32", "CalcHash", appPath + ":" +errorMessage);          
                    throw new Exception("ERROR:302,앱 위변조 검증오류입니다. 해쉬 수행 오류:[" + appPath+"]");
                    
                }else if (errorMessage.length() > 1) {
                    ReportSender.send(context,ReportSender.reportPath, applicationId, authToken,  "32", "CalcHash", appPath + ":" +errorMessage);          
                    throw new Exception("ERROR:303,앱 위변조 검증오류입니다. 해쉬 수행 오류:[" + errorMessage+"]");
                    
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                String strErrMsg = ex.toString();
                // Report text is capped at 90 characters before it is sent with code 30.
                if (strErrMsg.length() > 90)  {
                    strErrMsg = strErrMsg.substring(0,90);
                }
                if (strErrMsg.startsWith("ERROR:")) {
                    throw new Exception(ex.toString());        
                }
                ReportSender.send(context,ReportSender.reportPath, applicationId, authToken,  "30", "EXC01", strErrMsg);  
                throw new Exception("ERROR:304,위변조검증이 실패했습니다. Verify hash error:[" + ex.toString() +"]");
            }
            // The nonces are captured only after every check has passed; clientNonce feeds
            // genClientValue in process2.
            clientNonce = StringUtility.encodeB64(rp.getClientNonce());
            encClientNonce = StringUtility.encodeB64(rp.getEncClientNonce());
        // 0 is the only value returned; every failure throws.
        return 0;
    }

    private void pause() {
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores "serverMs,clientMs"; for example, v1=1000, v2=1350, v3=1350 and v4=1420 give
     * "350,70". process2 passes the token request's start and end, then that end and the time
     * after genClientValue.
     */
    private void recordTiming(long v1, long v2, long v3, long v4) {
	long lServerTime = v2 - v1;
	long lClientTime = v4 - v3;
	timingInfo = lServerTime + "," + lClientTime;
    }
    public void setClientValue(String trimDeviceId) {
		this.clientValue = trimDeviceId;
	}
	public String getAuthToken() {
		return authToken;
	}
	public void applyVerifyServer() {
		NDK clientNative = NDK.getInstance();
		clientNative.setVerifyServer();
	}
	public String getExtraInfo() {
		return extraInfo;
	}
	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	/**
	 * Joins fields with "||", for example "CLIENT_VALUE=cv||APP_HASH=<40
	 * chars>||RESULT=00||AND11_AAB_TYPE=<model>,<release>||AND11_AAB_LENGTH=1000". RESULT is 10
	 * when the native isRP returns 1 and 00 otherwise. From filter version 5005 it also appends
	 * AND11_OTHERLIB_INFO with signerInfo, or UNKOWN_INFO when no signer hash was computed.
	 */
	public String buildClientValue() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("CLIENT_VALUE=");
		sb.append(this.clientValue);
		
		sb.append("||APP_HASH=");
		sb.append(appHash);
		
		sb.append("||");
		int iRes = NDK.getInstance().isRP();
		if (iRes == 1) {
			sb.append("RESULT=10");
		}
		else {
			sb.append("RESULT=00");
		}

		sb.append("||AND11_AAB_TYPE=");
		sb.append(Build.MODEL).append(",").append(Build.VERSION.RELEASE);

		sb.append("||AND11_AAB_LENGTH=");
		sb.append(""+aabLength);
		if (serverFilterVersion >= 5005) {
			String sInfo = "AND11_OTHERLIB_INFO=";
			if (signerInfo != null) {
				sb.append("||").append(sInfo);
				sb.append(signerInfo);
			}
			else {
				sInfo = "||" + sInfo + "UNKOWN_INFO"; 
				sb.append(sInfo);
			}
		}
		return sb.toString();
	}
	public int getAabLength() {
		return aabLength;
	}
	public String getTimingInfo() {
		return timingInfo;
	}
    /**
     * Non-lenient parsing rejects impossible dates instead of rolling them over; each call returns
     * a new formatter.
     */
    public SimpleDateFormat createDateFormat(TimeZone tz, String strFormat){
        SimpleDateFormat df =   new SimpleDateFormat(strFormat);
        df.setLenient(false);
        df.setTimeZone(tz);
        return df;
    }
    /**
     * A null date gives an empty string rather than throwing.
     */
    public String formatDate(Date d){
        if(d == null) {
          return "";
        }
        return defaultDateFormat().format(d);
      }
    /**
     * Entry point; it throws on any failure, with messages that mostly start with "ERROR:<code>,".
     * On success, authToken and clientValue are set and can be read with the getters.
     */
    public void process2(Context ctx, String appId, String licInfo) throws Exception {
        logDebug(logTag, "process() START:" + System.currentTimeMillis());
        Log.i(logTag, "***********************************************");
        Log.i(logTag, "TRUSTAPP START PROCESS " + version );
        Log.i(logTag, "***********************************************");
        // Clearing these first means a failed run leaves no token or client value from an earlier
        // run.
        this.authToken = null;
        this.clientValue = null;
        String strPkgName = ctx.getPackageName();
        Log.d(logTag,"License Check PackageName=[" + strPkgName + "] LIC=[" + licInfo + "]");
        if(!AppUtil.checkLicense(strPkgName, licInfo)){
            Log.d(logTag,"License ERROR!!!!!!!!!");
            throw new Exception("ERROR:101,라이선스 오류입니다.["+strPkgName+"]");
        }
        
        Log.d(logTag,"License OK");
        if (appId == null || appId.length() < 1) {
            throw new Exception("ApplicationName is empty.");
        }
        logDebug(logTag, "process() CHK1:" + System.currentTimeMillis());
        initAppHash(ctx);
        logDebug(logTag, "process() After processInitAppHash() strInitAppHash:" + appHash);
        // A hash shorter than 40 characters means initAppHash failed; errorMessage carries the
        // reason.
        if (appHash == null || appHash.length() < 40) {
        	throw new Exception("ERROR:499,위변조 검증 프로세스 중 오류 : " + errorMessage);
        }
        String appFilePath = ctx.getFilesDir().getAbsolutePath();
        
        File appFolder = new File(appFilePath);
        if (!appFolder.exists()) {            
            appFolder.mkdirs();
        }          
        
        // A stored client ID of at least 10 bytes is reused. Otherwise a new one is built as
        // "ANDROID-<appId>-<release>-<14-digit time>-<random>-<random>", upper-cased, and saved; a
        // failed save is only printed, so the next run builds another.
        byte[] aaplusMessageByte = AppUtil.readFile(appFilePath+"/"+userInfoFileName);
        String strCid = "";
        if(aaplusMessageByte != null && aaplusMessageByte.length >= 10){
            strCid = new String(aaplusMessageByte);
        }
        else {
	    	try {
	    		StringBuffer sb = new StringBuffer();
	    		sb.append("ANDROID-");
	    		sb.append(appId).append("-");
	    		sb.append(Build.VERSION.RELEASE).append("-");
	    		sb.append(formatDate(new Date())).append("-");
	    		sb.append(HSJUtil.bin2str(HSJUtil.getRandom(2))).append("-");
	    		sb.append(HSJUtil.bin2str(HSJUtil.getRandom(2)));
	    		strCid = sb.toString();
	    		strCid = strCid.toUpperCase();
	    		
                HSJUtil.writeFile(strCid.getBytes(), appFilePath+"/"+userInfoFileName, false);
	    	}
	    	catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
        }
        // This value is sent as the old device ID in the device-ID and token requests; appId is
        // used only when the client ID is 10 characters or shorter.
        this.deviceId = appId;
        if (strCid.length() > 10) this.deviceId = strCid;
        logDebug(logTag, "process() CHK2:" + System.currentTimeMillis());
        try {
	        parseApplicationId(ctx);
	        logMessage("HTTP START-01");
	        byte[] res = null;
	    	
	        // CHECK PASS
	        String addr = aaplusUrl + devChkPassPath + HSJUtil.bin2str("version".getBytes());
	        Log.d(logTag, "process() CheckPass REQ:" + System.currentTimeMillis());
	        res = HttpRequester.request(addr, 8);
	        Log.d(logTag, "process() CheckPass RES:" + System.currentTimeMillis());
	        if (res == null) {
	       	     Log.e(logTag, "process() CheckPass HTTPGetPostUtil response is null. ADDR=[" + addr + "]");
	       	     res = "".getBytes();
	        }
	        logDebug(logTag, "process() AAPProcess:Http res size=" +res.length + "==>[" + 
	        		new String(res) + "]");
	        logDebug(logTag, "process() CHK4:" + System.currentTimeMillis());
	
	        String strRes = new String(res);
	        // A reply starting with "P" ends the run early: the application ID stands in as the
	        // token and a random 16-byte base64 value is the client value, with no device ID,
	        // token request or native call.
	        if (strRes.indexOf("P") == 0) {
	                this.authToken = applicationId;
	                setClientValue(HSJUtil.encodeB64(HSJUtil.getRandom(16)));
	                logDebug(logTag, "process() CHK5:" + System.currentTimeMillis());
	                return;
	        }
	        else {
		    	// "OK,5006" gives 5006; a reply with no comma, with the comma at index 0, or with
		    	// a non-numeric second field keeps 5000.
		    	serverFilterVersion = 5000;
		    	String strS = strRes.trim();
		    	if (strS.indexOf(",") > 0) {
		    		String[] arr = strS.split(",");
		            try {
		            	serverFilterVersion = Integer.parseInt(arr[1]);
		            }	catch  (Exception ex) {
		            	ex.printStackTrace();
		            }
		    	}
		    	Log.d(logTag, "process() SERVER_FILTER_VERSION:" + serverFilterVersion);
	        }
	
	        appFilePath = ctx.getFilesDir().getAbsolutePath();
	        appFolder = new File(appFilePath);
	        if (!appFolder.exists()){
	            appFolder.mkdirs();
	        }
	        aaplusMessageByte = AppUtil.readFile(appFilePath+"/"+deviceIdFileName);
	        
	        // A stored device ID is reused only from 100 bytes up; the 3-byte "err" marker written
	        // on failures below makes the next run register again.
	        if(aaplusMessageByte != null && aaplusMessageByte.length >= 100){
	            deviceIdB64 = new String(aaplusMessageByte);
	        }
	        else {
	            try {
                    Log.d(logTag, "process() first DeviceID request start");
	            	requestDeviceId(ctx);
	            }catch (Exception ex) {
                    Log.d(logTag, "process() requestDeviceID excepton:" + ex);
                    throw new Exception("requestDeviceID excepton:" +ex);
                }
            }
            DeviceID deviceId = new DeviceID();
            int	iCnt = deviceId.fromASN1Object(StringUtility.decodeB64(deviceIdB64));
            // A stored device ID that fails to parse is overwritten with "err" before throwing, so
            // the next run requests a fresh one.
            if (iCnt != 0) {
                Log.d(logTag,"process() DeviceID.fromASN1Object error:"    + iCnt + ","	+ deviceId.getErrorDesc());
                HSJUtil.writeFile("err".getBytes(), appFilePath+"/"+deviceIdFileName, false);
                throw new Exception("DeviceID.fromASN1Object error. (deleting...)");
            }
            ReqDeviceIDInfo reqDInfo = deviceId.getReqDeviceIDInfo();
            String strReqPackageName = ctx.getPackageName();
            String strDidPackageName = reqDInfo.getPackageName();
            // On a package mismatch, the stored ID is marked, one new ID is requested and
            // reparsed; a second mismatch throws without another request.
            if (!strDidPackageName.equals(strReqPackageName)) {
                Log.d(logTag,"DID PackageName error. APP-" + strReqPackageName + ":DID-" + strDidPackageName);
                HSJUtil.writeFile("err".getBytes(), appFilePath+"/"+deviceIdFileName, false);
                try {
                    Log.d(logTag, "process() new DeviceID request start(from DID packagename error)");
                	requestDeviceId(ctx);
                }catch (Exception ex) {
                    Log.d(logTag, "process() requestDeviceID excepton:" + ex);
                    throw new Exception("requestDeviceID excepton:" +ex);
                }
	            deviceId = new DeviceID();
	            iCnt = deviceId.fromASN1Object(StringUtility.decodeB64(deviceIdB64));
	            if (iCnt != 0) {
	                Log.d(logTag,"process() DeviceID.fromASN1Object error:"    + iCnt + ","	+ deviceId.getErrorDesc());
	                HSJUtil.writeFile("err".getBytes(), appFilePath+"/"+deviceIdFileName, false);
	                throw new Exception("DeviceID.fromASN1Object error. (deleting...)");
	            }
	            
	            reqDInfo = deviceId.getReqDeviceIDInfo();
	            strReqPackageName = ctx.getPackageName();
	            strDidPackageName = reqDInfo.getPackageName();
	            if (!strDidPackageName.equals(strReqPackageName)) {
                    throw new Exception("DID PackageName error. APP-" + strReqPackageName + ":DID-" + strDidPackageName);
	            }
            }
            String strDeviceType = reqDInfo.getServiceName();
             
            // An EMERGENCY device ID is still used for this run, but the file is marked so the
            // next run registers a new one.
            if (strDeviceType.equals("EMERGENCY")) {
                Log.d(logTag, "process() deleting emergency deviceID");
                HSJUtil.writeFile("err".getBytes(), appFilePath+"/"+deviceIdFileName, false);
            }
	
	        long begin1 = System.currentTimeMillis();
            int iProcessNo = 0;		
            try {
                iProcessNo = requestToken2(ctx);
            }catch (Exception ex) {
                String errMsg = ex.toString();
                // Only a token failure mentioning "ServiceName is not equal" invalidates the
                // stored device ID; every token failure is reported as ReIssueDID and rethrown as
                // ERROR:401.
                if (errMsg.indexOf("ServiceName is not equal") > 0) {
	                HSJUtil.writeFile("err".getBytes(), appFilePath+"/"+deviceIdFileName, false);
                }
                ReportSender.send(ctx,ReportSender.reportPath, applicationId, authToken,  "32", "ReIssueDID", "EMPTY");
                throw new Exception("ERROR:401,토큰 요청 처리 중 오류 :"+ex.getMessage());
            }
	        long end1 = System.currentTimeMillis();
	        if (iProcessNo == 1){
                recordTiming(begin1, end1, end1, System.currentTimeMillis());
                setClientValue(HSJUtil.getRandomB64(15));
                return; 
	        }
	        logTrace("start NDK.getInstance()");
	        NDK clientNative = NDK.getInstance();
	  		String appFilePath2 = ctx.getFilesDir().getAbsolutePath();
	  		logTrace("start genClientValue()");
	        // Native inputs come from earlier steps: randomProcess and authToken from the token
	        // reply, and clientNonce from the token request.
	        byte[] cvres = clientNative.genClientValue(ctx.getPackageName(), randomProcess, appFilePath2, clientNonce, authToken);
            recordTiming(begin1, end1, end1, System.currentTimeMillis());
	        logTrace("end genClientValue()");
	        // A result under 20 bytes only logs the native error; it is still trimmed and stored
	        // as the client value.
	        if (cvres.length < 20) {
	            logDebug(" XXXXXX error",trimDeviceId(new String(clientNative.getError())));
	        }
	        setClientValue(trimDeviceId(new String(cvres)));
            // Server verification runs only when reporting is enabled; its failures carry the
            // "VVVVVVVV:" marker handled in the catch below.
            if (reportEnabled) {
            	verifyServer(getAuthToken(), this.buildClientValue(), appId); 
            }
        }catch (Exception ex) {
        	ex.printStackTrace();
            String strException = ex.toString();
            int iPos = strException.indexOf("VVVVVVVV:");
            // server verification failures are passed through without reporting
            if (iPos > 0) {
            	// 9 is the length of "VVVVVVVV:", so the server's text after the marker is kept.
            	String errMsg = strException.substring(strException.indexOf("VVVVVVVV:")+9);
            	throw new Exception("ERROR:888,SERVER VERIFY ERROR : "+errMsg);
            }
            // Other failures are reported as EXC02 with at most 90 characters; messages that
            // already start with "ERROR:" are rethrown as they are, and the rest are wrapped as
            // ERROR:499.
            String strErrMsg = strException;
            if (strErrMsg.length() > 90)  {
                 strErrMsg = strErrMsg.substring(0,90);
            }
            ReportSender.send(ctx,ReportSender.reportPath, applicationId, authToken,  "32", "EXC02", strErrMsg);
            if (ex.getMessage().startsWith("ERROR:")) {
            	throw new Exception(ex.getMessage());
            }
            else {
            	throw new Exception("ERROR:499,위변조 검증 프로세스 중 오류2 : "+ex.getMessage());
            }
        }
    }
    
    
    
    public String getClientNonce() {
    	return clientNonce;
    }
    /**
     * Silently does nothing unless the application ID has at least 100 characters, a token exists
     * and the error code has exactly two characters.
     */
    public void reportToServer(Context ctx, String strErrCode, String msg) {
    	if (applicationId.length() < 100) {
    		Log.d(logTag, "VerifyAppProcess::reportToServer no applicationID");
    		return;
    	}
    	if (authToken == null) {
            Log.d(logTag, "VerifyAppProcess::reportToServer no token");
            return;
    	}
    	if (strErrCode.length() != 2) {
            Log.d(logTag, "VerifyAppProcess::reportToServer code length error(" + strErrCode +")");
            return;
    	}
    	ReportSender.send(ctx,ReportSender.reportPath, applicationId, authToken,  strErrCode, msg,"");
    }
    /**
     * logEnabled is static, so this switches debug logging for every instance.
     */
    public void setLogEnabled(boolean b) {
    	this.logEnabled = b;
    	
    }
    public String getInitAppHash() {
		return appHash;
	}
	public String getServerResponse() {
		return serverResponse;
	}
	/**
	 * Stores the response and returns the native layer's result code for it.
	 */
	public int setServerResponse2(String serverResponse) {
		this.serverResponse = serverResponse;
		return NDK.getInstance().setServerResponse(this.serverResponse);
	}
	public String getEncClientNonce() {
		return this.encClientNonce;
	}
}

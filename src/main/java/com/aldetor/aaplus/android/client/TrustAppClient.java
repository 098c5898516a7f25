/*
 * Computes an integrity hash of the installed app, obtains a device ID and a signed token from a
 * remote server, and derives a client value that the server can verify. initAppHash finds the APK,
 * falling back to initAppHashFallback, and computeApkHash first calls realLibraryHash for
 * split-APK and extracted .so hashes, then hashes selected APK entries into the static appHash.
 * process3 waits for AppInitializer.initialized, checks the license, and reads or creates the
 * user-info file. It then runs parseApplicationId, the check-pass request, requestDeviceId when
 * needed and requestToken3, and finally asks the NDK object for the client value. Static fields
 * such as appHash, serverUrl, applicationId, otherLibInfo, hashedLength and initError are shared
 * by all instances, while token, clientValue and the nonces belong to each instance.
 */
package com.aldetor.aaplus.android.client;

import android.content.Context;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Per-request results (token, client value, nonces, timing) are instance fields, while hashing
 * results and server configuration are static. A second instance therefore reuses the appHash and
 * server URL that an earlier one already computed and parsed.
 */
public class  TrustAppClient {
    /**
     * Logged and added to TrustAppLog under "VERSION" when initAppHash computes a hash, and
     * printed in the banner at the start of process3.
     */
    public static String  version = "V5.0.0.8(2024.11.24)";
    // 서버에서 받은 필터 버전
    private static int    filterVersion = 5000;

    /**
     * Prefix for most Log tags in this class; many calls append a further label to it, so the
     * final tag text differs from message to message.
     */
    public static String logTag = "TRUSTAPP_LOG Process ";

    public static boolean enabled = true;

    /**
     * When true, process3 ends by sending the token and buildReportString() to the server through
     * verifyWithServer, and any rejection there fails the whole run; changed through
     * setReportEnabled.
     */
    public static boolean reportEnabled = false;

    /**
     * Each command path is appended to serverUrl and followed by the bin2str form of the request
     * bytes as the req_data query parameter, so the whole request travels in the URL. This one
     * carries the report sent by verifyWithServer.
     */
    public final static String   requestVerifyPath = "client_request.jsp?command=device_request_verify&req_data=";
    public final static String   passThruPath      = "client_request.jsp?command=device_pass_thru&req_data=";
    public final static String   errorReportPath   = "client_request.jsp?command=device_err_report&req_data=";


    /**
     * Sent first by process3. Its reply decides whether verification is skipped (a leading "P")
     * and which server filter version buildReportString uses.
     */
    private final String   checkPassPath    = "client_request.jsp?command=device_chk_pass&req_data=";
    /**
     * Device ID request sent by requestDeviceId; its reply is accepted only when it is at least
     * 500 bytes long.
     */
    private final String   registPath       = "client_request.jsp?command=device_regist&req_data=";
    /**
     * Token request sent by requestToken3; its reply must begin with byte 0x30 followed by 0x81 or
     * 0x82.
     */
    private final String   tokenPath        = "client_request.jsp?command=device_token&req_data=";

    // 앱의 SHA hash 값
    private static String appHash          ="";

    // 토큰 요청 소요시간과 client_value 생성 소요시간 (ms)
    private String timingInfo = "";

    /**
     * Byte total of the entries hashed by the latest hash pass. aabSoApkCalcHash sets it and
     * computeApkHash then overwrites it, so after computeApkHash completes it counts only the APK
     * entries. Reported as AND11_AAB_LENGTH.
     */
    private static int hashedLength;

    /**
     * Failure marker or exception text left by the init methods; empty when hashing succeeded.
     * requestToken3 turns any value longer than one character into an ERROR:30x failure after the
     * token has arrived.
     */
    private static String initError = "";

    /**
     * B64 text of the ASN.1 DeviceID, either read from DeviceID.aap by process3 or set by
     * requestDeviceId; passed to every token request.
     */
    private String deviceId         = "";

    /**
     * Identifier text that process3 reads from, or writes to, AAPLUSUSERINFO.txt, falling back to
     * the service name passed in; used as the data argument of every RequestProcess built here.
     */
    private String userInfo         = "";

    /**
     * B64 of the token bytes from requestToken3, or applicationId when the check-pass reply starts
     * with "P". It is reset to null at each process3 attempt, and reportToServer sends nothing
     * while it is null.
     */
    private String      token          = null;

    // 서버로 전송할 client_value 값
    private String    clientValue      = null;

    // 서버 응답값
    private String     serverResponse  = null;

    // ClientNonce를 B64 인코딩한 값
    private String    clientNonce      = "";

    // 토큰에서 받은 RandomProcess 값
    private String    randomProcess    = "";

    // 암호화된 ClientNonce를 B64 인코딩한 값
    private String    encClientNonce    = "";

    // ApplicationID의 SHA1 해시값 (B64)
    private String    appIdHash           = "";

    /**
     * Gates only logDebug and logError; the many direct Log calls in this class print whatever its
     * value.
     */
    public static boolean debugLogging = false;

    /**
     * Separator placed between token, client value and app name in the request built by
     * verifyWithServer.
     */
    public final static String fieldDivider = "###DIV###";

    /**
     * Assigned only in requestDeviceId, from the context that method receives.
     */
    public static Context appContext;
    /**
     * Empty until parseApplicationId reads the ApplicationID asset. A non-empty value makes later
     * parseApplicationId calls return at once, and every request URL built in this class begins
     * with it.
     */
    private static String serverUrl = "";

    /**
     * Absolute paths of .so files found under the lib directory by recursiveGetFiles; recreated
     * empty at the start of each realLibraryHash.
     */
    private static ArrayList soFiles = new ArrayList();
    /**
     * Paths of files next to the APK whose path contains "arm64" or "armeabi", in case-insensitive
     * name order; recreated at the start of each realLibraryHash.
     */
    private static ArrayList apkFiles = new ArrayList();
    /**
     * ApplicationID asset text (B64). It is also the application name in device-ID and token
     * requests and the token when verification is skipped; reportToServer sends nothing while it
     * is shorter than 100 characters.
     */
    private static String applicationId = "";
    /**
     * Comma-separated names of the hashed files: plain names for APK entries, "l64/" or "l/" for
     * extracted libraries, and "a64/" or "a32/" for libraries inside split APKs. Each hash pass
     * appends to it, and it is sent as AND11_OTHERLIB_INFO when the filter version is at least
     * otherLibMinVersion.
     */
    private static String otherLibInfo = "";


    /**
     * When readApplicationIdAsset finds more than 50 characters here, it returns this value
     * instead of opening the asset.
     */
    public static String cachedApplicationId;

    /**
     * buildReportString adds AND11_OTHERLIB_INFO only when filterVersion reaches this value; with
     * the default filterVersion of 5000 the field is left out.
     */
    private final static int otherLibMinVersion   = 5005; // OtherLibInfo를 포함하는 최소 필터 버전
    /**
     * Set by parseApplicationId to the ApplicationID description when it starts with
     * hashTargetPrefix, otherwise to "X", with hashTargetSuffix appended. computeApkHash hashes an
     * entry whose extension occurs in this text at index 1 or later. Example: "X,.dex" holds
     * ".dex" at index 1, so only .dex entries (and guardencfile names) are hashed.
     */
    private static String hashTargetExt = "";
    private static final String hashTargetPrefix = "hash_target:";

    /**
     * Always appended to hashTargetExt, so .dex entries are hashed whatever the description lists.
     */
    private static String hashTargetSuffix = ",.dex";

    /**
     * Read from the app assets by readApplicationIdAsset.
     */
    private static final String applicationIdFileName   = "ApplicationID.aap";
    /**
     * Stored under getFilesDir(). Content shorter than 100 bytes, such as the three-byte "err"
     * marker process3 writes, makes the next run request a new device ID.
     */
    private static final String deviceIdFileName        = "DeviceID.aap";
    /**
     * Stored under getFilesDir(); process3 regenerates it when the content is shorter than 10
     * bytes.
     */
    private static final String userInfoFileName        = "AAPLUSUSERINFO.txt";

    /**
     * APK path picked by the init methods; included in the error reports that requestToken3 sends.
     */
    private static  String appPath = "";

    public TrustAppClient()
    {
    }


    /*
        TrustApp Class 초기화함수
    */
    public static void initialize(Context context)
    {
        // The new AppInitializer is not kept. process3 polls its static initialized flag before
        // doing any work, up to 50 times.
        new AppInitializer(context);
    }

    /**
     * Builds the combined app hash. realLibraryHash runs first and its result starts the list;
     * then each APK entry whose name contains "guardencfile", or whose extension occurs at index 1
     * or later of hashTargetExt, is read fully and hashed. The hashes are joined with ":",
     * lower-cased and hashed again, and the first 40 characters of the result become appHash.
     * Example: library result "R" and one .dex hash "CC" give the input "r:cc:".
     */
    private static void computeApkHash(Context context, String strFullPath) throws Exception
    {
        String strRealHash = "";
        Log.e(logTag+"20220121 22:21 apkZipHashProcess() strFullPath", strFullPath);
        Log.d(logTag+"20220121 22:21 SHA256 testvector", Sha256.selfTest());

        try
        {
            // A failure here is only logged. strRealHash then stays "", so the digest input starts
            // with a bare ":" and the app hash differs from a successful run.
            strRealHash = realLibraryHash(context);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Log.e(logTag+"realLibraryHash exception",e.toString());
        }

        File fileApk = null;

        try
        {
            fileApk = new File(strFullPath);
        }
        catch(Exception e)
        {
            throw new Exception("apkZipHashProcess() exception new File("+strFullPath+"):" + e.toString());
        }

        ZipFile zipFile = null;
        int compressedLengthSum = 0;
        byte[] byFile = null;
        byte[] byHash = null;

        StringBuffer st = new StringBuffer();
        StringBuffer stAll = new StringBuffer();
        String strAll = "";
        String strAllSha = "";

        if(strRealHash != null) {
            try {
                stAll.append(strRealHash).append(":");
                st.append("SO HASH").append(":").append(strRealHash).append("\n");
            } catch (Exception e) {
                e.printStackTrace();
                st.append("SO HASH").append(":").append("xxxxx").append("\n");

            }
        }


        try {
            // Entries are keyed by name in a TreeMap so they are hashed in sorted name order,
            // whatever their order in the ZIP. The combined digest depends on that order.
            Map map = new TreeMap();
            zipFile = new ZipFile(fileApk);
            Iterator it = Collections.list(zipFile.entries()).iterator();
            while (it.hasNext()) {
                ZipEntry zip = (ZipEntry) it.next();
                map.put(zip.getName(), zip);
            }


            // buffer is used to hold file contents temporarily
            byte[] buffer = new byte[8192];


            it = map.values().iterator();
            while (it.hasNext()) {
                ZipEntry zip = (ZipEntry) it.next();
                String strExt = getFileExtension(zip.getName());


                // indexOf over the whole hashTargetExt text is a substring test, not a list
                // lookup. An extension counts when it appears anywhere from index 1 on, so ".so"
                // would also match a listed ".sox".
                if(zip.getName().indexOf("guardencfile") > -1 || hashTargetExt.indexOf(strExt) >= 1) {

                    if (otherLibInfo.length() > 0) {
                        otherLibInfo += ",";
                    }
                    otherLibInfo += AppUtil.getFileName(zip.getName());


                    // The entry stream yields inflated bytes, so both the hash and the summed
                    // length are for uncompressed content. A read error is only printed, and
                    // whatever bytes were read by then are hashed.
                    InputStream is = zipFile.getInputStream(zip);

                    ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

                    int count = 0;
                    try {
                        // Read the data from zip file and write to buffer
                        while ((count = is.read(buffer, 0, 8192)) != -1) {
                            byteArray.write(buffer, 0, count);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    byFile = byteArray.toByteArray();
                    // close the input stream
                    is.close();

                    byHash = new Sha256().digestOf(byFile, byFile.length);
                    strAll = HSJUtil.bin2str(byHash);
                    stAll.append(strAll).append(":");

                    compressedLengthSum += byFile.length;


                    st.append(zip.getName()).append(":").append(strAll).append(":" + byFile.length).append("\n");
                }
            }

            zipFile.close();
            // Overwrites the value aabSoApkCalcHash left, so hashedLength now counts only the APK
            // entries hashed in this loop.
            hashedLength = compressedLengthSum;

            String strTarget = st.toString();
            Log.d(logTag+"CAL_HASH HASH_TARGET_LIST",""+"\n"+strTarget);

            String prefix = "20220121 CAL_HASH HASH_TARGET_LIST";

            System.out.println(prefix+"\n"+strTarget);

            TrustAppLog.addLog("CAL_HASH HASH_TARGET_LIST", "");
            TrustAppLog.addLog(strTarget, "");

            Log.d(logTag+"CAL_HASH HASH_TARGET_SIZE",""+hashedLength);

            // Lower-casing gives every joined hash one letter case before the final digest,
            // including the library hashes that realLibraryHash did not lower-case.
            strAllSha = stAll.toString().toLowerCase();
            Log.d(logTag+"HHHH CAL_HASH strAllData",strAllSha);
            TrustAppLog.addLog("CAL_HASH strAllData", strAllSha);

            byHash = new Sha256().digestOf(strAllSha.getBytes(), strAllSha.getBytes().length);
            try {
                String strHash = HSJUtil.bin2str(byHash);
                Log.d(logTag+"HHHH ALL DIGEST",""+strHash);
                // Keeps the first 40 characters. Both init methods test appHash.length() > 20 to
                // skip recomputing, so setting this value marks the hash as done.
                appHash = strHash.substring(0,40);
                Log.d(logTag+"HHHH 20220121 CAL_HASH HASH_RESULT(SHA256 sub40)",""+appHash);
                Log.d(logTag+"HHHH 20220417 TTTTTTTTTT",""+appHash);

                TrustAppLog.addLog("CAL_HASH ALL DIGEST", strHash);
                TrustAppLog.addLog("INIT_APP_HASH", appHash);

                TrustAppLog.setAppHashHex(appHash);

            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.e(logTag+"apkZipHashProcess","exception ==>"+e.toString());
            }

        } catch (IOException ioe) {
            // Both catch blocks close the ZIP and rethrow a plain Exception that carries the
            // original text, so callers see one exception type.
            try {
                if(zipFile != null) {
                    zipFile.close();
                }
            }
            catch(IOException ioe2){}
            throw new Exception("apkZipHashProcess() exception IOException:" + ioe.toString());
        }
        catch(Exception e) {
            try {
                if(zipFile != null) {
                    zipFile.close();
                }
            }
            catch(IOException ioe2){}
            throw new Exception("apkZipHashProcess() exception Exception:" + e.toString());
        }

    }

    /*
    Log를 사용하는 옵션
    성능에 문제가되면 false로 하면된다.
    */
    public void setDebugLogging(boolean bool)
    {
        // Writes a static field, so this instance method changes logging for every instance.
        debugLogging = bool;
    }

    /*
    debugLogging이 true일 때만 로그를 출력한다.
    */
    public static void logDebug(String title, String logging)
    {
        if(debugLogging) {
            Log.d(title, logging);
        }
    }

    public static void logError(String title, String logging)
    {
        // Errors are gated by the same flag, so with debugLogging off they are not printed either.
        if(debugLogging) {
            Log.e(title, logging);
        }
    }


    public static void setReportEnabled(boolean mode)
    {
        // Static, so it affects the next process3 run of any instance.
        reportEnabled = mode;
    }

    /**
     * The body is empty; calls to it in process3 have no effect.
     */
    private static void traceStep(String str)
    {
    }





    /**
     * Sends token, validateValue and appName joined by fieldDivider. A reply of exactly "0000"
     * passes. Anything else throws an exception whose message starts with "VVVVVVVV:", which
     * process3 turns into ERROR:888; a reply starting "ER,7," gets its own already-verified
     * message.
     */
    private void verifyWithServer(String token, String validateValue, String appName) throws Exception
    {
        String paramMessage = "";
        paramMessage += token;
        paramMessage += fieldDivider;
        paramMessage += validateValue;
        paramMessage += fieldDivider;
        paramMessage += appName;

        Log.d(logTag+"processVerifyServer TOKEN=","length="+(token == null ? 0 : token.length()));
        Log.d(logTag+"processVerifyServer CLIENT_VALUE=","length="+(validateValue == null ? 0 : validateValue.length()));
        Log.d(logTag+"processVerifyServer appName=",appName);


        byte[] byToSend = paramMessage.getBytes();
        String strAddr = serverUrl + requestVerifyPath + HSJUtil.bin2str(byToSend);
        logDebug(logTag, "process() reqTok REQ:"+System.currentTimeMillis());
        byte[] byResponse = HttpRequester.request(strAddr, 8);
        logDebug(logTag, "process() reqTok RES:"+System.currentTimeMillis());
        // A null reply or one under four bytes is replaced by error text. That keeps substring(0,
        // 4) below in range and makes the "0000" test fail, so the text is thrown in full.
        if (byResponse == null || byResponse.length < 4) {
            Log.e(logTag, "process() processVerifyServer() HTTPGetPostUtil response is null(empty). ADDR=["+strAddr+"]");
            byResponse = "ERROR Response is NULL/EMPTY(processVerifyServer).".getBytes();
        }

        Log.d("TTTTTTTT RES", "RES=["+new String(byResponse)+"]");

        String resStrData = new String(byResponse);
        if(resStrData.equals("0000"))
        {
        }
        else
        {
            // The first four characters, for example "ER,7" from a reply "ER,7,...".
            String strErrCode = resStrData.substring(0,4);

            if(resStrData.startsWith("ER,7,")) {
                throw new Exception("VVVVVVVV:" + strErrCode +", 이미 검증이 수행된 토큰입니다.");
            }
            else
            {
                throw new Exception("VVVVVVVV:"+resStrData);
            }
        }

    }







    /*
        토큰 요청 소요시간과 client_value 생성 소요시간을 "전체,부분" 형식으로 기록한다.
     */
    private void recordTiming(long startTotal, long endTotal, long startPart, long endPart)
    {
        long timeTotal;   // TTLTIME
        long timePart;    // PRTTIME

        // Example: startTotal 1000, endTotal 1300, startPart 1300, endPart 1350 give "300,50".
        // process3 passes the end of the token request as startPart, so the second figure is the
        // time spent generating the client value.
        timeTotal = endTotal - startTotal;
        timePart = endPart - startPart;

        timingInfo = timeTotal+","+timePart;
    }

    private void sleepBriefly()
    {
        // Pause between process3's checks of AppInitializer.initialized. Fifty tries of 200 ms
        // mean roughly ten seconds pass before ERROR:904, and an interrupt is only printed and
        // ends that pause early.
        try {
            Thread.sleep(200);
        }
        catch(InterruptedException ie)
        {
            ie.printStackTrace();
        }

    }

    private int requestToken3(Context context) throws Exception
    {
        // Requests a token. RequestProcess builds the message from applicationId and deviceId,
        // MakeMessage wraps it with the server public key, and the result travels as req_data. The
        // reply is checked, parsed and verified, and the token, RandomProcess and both nonce forms
        // are stored on this instance. A hash failure recorded in initError is reported and thrown
        // only after the token arrives, so the report carries it. Returns 0; every failure throws.
        int resCode = 0;

        String strPackageName = context.getPackageName();
        String strApplicationName = applicationId;
        String strData = userInfo;
        String strDeviceID = deviceId;

        String strMobileType = android.os.Build.VERSION.RELEASE;

        String strAppMoblInfo = "0000000000";
        RequestProcess process = new RequestProcess("AAB", strMobileType, strAppMoblInfo, strData);
        resCode = process.makeTokenMsgByHash(strApplicationName, strDeviceID);

        // Each library step returns 0 on success. Any other code aborts with that code and the
        // library's error description.
        if(resCode != 0) {
            throw new Exception("RequestProcess ResCode:" + resCode + ",ResData" + process.getErrorDesc());
        }

        byte[] byToSend = process.getRequestMessage();

        MakeMessage msg = new MakeMessage();

        resCode = msg.init(process.getServerPublicKey());

        if(resCode != 0)
        {
            throw new Exception("MakeMessage init ResCode:"+resCode+",ResData" + msg.getErrorDesc());
        }

        resCode = msg.makeRequestData(byToSend);
        if(resCode != 0)
        {
            throw new Exception("MakeMessage makeRequestData ResCode:"+resCode+",ResData" + msg.getErrorDesc());
        }

        byToSend = msg.getRequestData();

        String strAddr = serverUrl+tokenPath+HSJUtil.bin2str(byToSend);
        logDebug(logTag, "process() reqTok REQ:"+System.currentTimeMillis());
        byte[] byResponse = HttpRequester.request(strAddr, 8);
        logDebug(logTag, "process() reqTok RES:"+System.currentTimeMillis());
        // A reply under two bytes is replaced with error text so that the two header bytes read
        // below always exist.
        if(byResponse == null || byResponse.length < 2) {
            Log.e(logTag, "process() requestToken() HTTPGetPostUtil response is null(empty). ADDR=["+strAddr+"]");
            byResponse = "ERROR Response is NULL/EMPTY(requestToken).".getBytes();
        }

        logDebug(logTag, "requestToken() Http res size="+byResponse.length);
        String strLogData = "STRING:[";
        strLogData += new String(byResponse);
        strLogData += "] HEX:[";
        try {
            strLogData += HSJUtil.bin2str(byResponse);
        }catch(Exception e){
            strLogData += "bytes conversion error.";
        }
        strLogData += "]";
        // The reply must start with byte 0x30 followed by 0x81 or 0x82, and any other header is
        // replaced with an ERROR message. Example: the null-reply text starts with 'E', so it
        // fails here, is wrapped again and is thrown by the "ERROR" test below.
        String strI = String.format("0x%02x", byResponse[0]);
        String strJ = String.format("0x%02x", byResponse[1]);
        if(strI.equals("0x30")) {
            if (strJ.equals("0x81") || strJ.equals("0x82")) {

            }else {
                Log.e(logTag, "process() NOT 0x81/0x82 " + strJ + " : " + strLogData);
                byResponse = ("ERROR requestToken() response is abnormal([1] NOT 0x81). [" + new String(byResponse) + "]").getBytes();
            }
        } else {
            Log.e(logTag, "process() NOT 0x30 " + strI + " : " + strLogData);
            byResponse = ("ERROR requestToken() response is abnormal([0] NOT 0x30). [" + new String(byResponse) + "]").getBytes();
        }

        Log.d(logTag, "requestToken() response==>"+strLogData);


        // Only a reply rewritten above begins with "ERROR", so this is where a bad header becomes
        // an exception.
        if(new String(byResponse).indexOf("ERROR") == 0)
        {
            throw new Exception(new String(byResponse));
        }

        resCode = msg.parseResponseData(byResponse);
        if(resCode != 0)
        {
            throw new Exception("MakeMessage parseResponseData ResCode:"+resCode+",ResData" + msg.getErrorDesc());
        }
        else
        {
            // verifyToken runs only when the parsed reply's own result code is 0.
            if(msg.getResCode() == 0) {
                resCode = process.verifyToken(msg.getResData());

                if (resCode != 0) {
                    throw new Exception("MakeMessage verifyToken ResCode:" + resCode + ",ResData" + process.getErrorDesc());
                }

            }
        }

        // Assigned before the AuthToken parse, so the error reports sent further down carry this
        // token.
        token = StringUtility.encodeB64(msg.getResData());


        String strServerAppHash    = "";
        String strServerLen        = "";
        String strRandomProcess    = "";


        try {
            AuthToken authToken = new AuthToken();
            authToken.fromASN1Object(msg.getResData());
            AuthTokenInfo authTokenInfo = authToken.getAuthTokenInfo();

            strServerAppHash    = authTokenInfo.getAPPHash();

            strServerLen        = authTokenInfo.getAPPLen();
            // The parsed number is discarded. The call only makes a non-numeric APPLen throw into
            // the catch below.
            Integer.parseInt(strServerLen);
            strRandomProcess    = authTokenInfo.getRandomProcess();

            randomProcess = strRandomProcess;

        }catch(Exception e)
        {
            e.printStackTrace();
            throw new Exception("앱 위변조 검증 오류입니다.\nSERVER MESSAGE:"+new String(msg.getResData()));
        }

        try {
            // Only the exact text "NEO_002" gives ERROR:302. The fallback's "NEO_002:<text>" form
            // and plain exception strings fall through to ERROR:303, and each branch first sends a
            // report under the new token.
            if (initError.equals("NEO_001")) {
                // 검증 에러 보고전송
                ReportSender.send(context, ReportSender.defaultType, applicationId, token, "31", "GetPath", appPath);
                throw new Exception("ERROR:301,앱 위변조 검증 오류입니다.경로 검색 오류입니다.");
            } else if (initError.equals("NEO_002")){
                // 검증 에러 보고전송
                ReportSender.send(context, ReportSender.defaultType, applicationId, token, "32", "CalcHash", appPath+":"+initError);
                throw new Exception("ERROR:302,앱 위변조 검증오류입니다. 해쉬 수행 오류:["+appPath+"]");
            } else if (initError.length() > 1){
                // 검증 에러 보고전송
                ReportSender.send(context, ReportSender.defaultType, applicationId, token, "32", "CalcHash", appPath+":"+initError);
                throw new Exception("ERROR:303,앱 위변조 검증오류입니다. 해쉬 수행 오류:["+initError+"]");
            }
        }catch(Exception e)
        {
            e.printStackTrace();
            String strE = e.toString();
            // Cut to 90 characters so it fits the report sent below.
            if (strE.length() > 90)
            {
                strE = strE.substring(0,90);
            }
            String strMsg = e.getMessage();
            // The three messages thrown above start with "ERROR:" and pass through unchanged. Any
            // other exception, such as one raised by ReportSender.send, is reported as
            // "30"/"EXC01" and wrapped as ERROR:304.
            if(strMsg != null && strMsg.startsWith("ERROR:"))
            {
                throw new Exception(strMsg);
            }
            else
            {
                ReportSender.send(context, ReportSender.defaultType, applicationId, token, "30", "EXC01", strE);
                throw new Exception("ERROR:304,위변조검증이 실패했습니다. Verify hash error:["+e.toString()+"]");
            }
        }

        clientNonce = StringUtility.encodeB64(process.getClientNonce());

        encClientNonce = StringUtility.encodeB64(process.getEncClientNonce());
        return 0;

    }

    private SimpleDateFormat timestampFormat() {
        // A new non-lenient formatter for GMT+9 on each call, so no SimpleDateFormat instance is
        // shared between callers.
        return createDateFormat(TimeZone.getTimeZone("GMT+9"), "yyyyMMddHHmmss");
    }

    /*
    앱 해시값을 만들고 NDK에 원본 apk 경로를 넘긴다.
    이미 해시값이 있으면 다시 계산하지 않는다.
    */
    public static void initAppHash(Context context)
    {
        String strAppFullName = "";

        // Initializes the crypto object, ignoring failure, parses the ApplicationID, and returns
        // early once appHash is longer than 20 characters. Otherwise it tries the path from
        // getApplicationInfo, then a scan of installed applications, then initAppHashFallback. A
        // path that is used is handed to the NDK object as "package:" plus the path. Any
        // exception, including an ApplicationID parse failure, puts its text in initError and runs
        // the fallback.
        try {
            logDebug(logTag, "processInitAppHash() 1.start 20210508");
            FilterE2ECrypto crypto = FilterE2ECrypto.getInstance();
            try {
                crypto.init("", false);
            } catch (Exception e0) {
            }

            // Runs before the appHash shortcut, so the ApplicationID is read on every call until
            // serverUrl is set; after that it returns at once.
            parseApplicationId(context);

            if (appHash.length() > 20) {
                logDebug(logTag, "20220121 processInitAppHash() return:" + appHash);
                return;
            }

            Log.d(logTag, "processInitAppHash() init app " + version);
            logDebug(logTag, "processInitAppHash() init app " + version);
            TrustAppLog.addLog("VERSION", version);

            // App의 패키지명 가져오기.
            String strPackageName = context.getPackageName();
            logDebug(logTag, "processInitAppHash() 2.strPackageName:[" + strPackageName + "]");
            PackageManager pm = context.getPackageManager();
            logDebug(logTag, "processInitAppHash() 3.strPackageName:[" + strPackageName + "]");

            try {
                strAppFullName = pm.getApplicationInfo(strPackageName, 0).publicSourceDir;
                logDebug(logTag, "processInitAppHash() 4.strAppFullName:[" + strAppFullName + "]");
                TrustAppLog.addLog("APP_PATH", strAppFullName);
                TrustAppLog.setApkPath(strAppFullName);
                logDebug(logTag, "NativeLibraryDir=[" + context.getApplicationInfo().nativeLibraryDir + "]");
                TrustAppLog.addLog("NativeLibraryDir", context.getApplicationInfo().nativeLibraryDir);

                try {
                    // appPath and the NDK path are set only after this hash succeeds. If it
                    // throws, this path is dropped and the installed-package scan below runs.
                    computeApkHash(context, strAppFullName);
                    appPath = strAppFullName;
                    NDK.getInstance().setClientRes("package:" + strAppFullName);
                    logDebug(logTag, "processInitAppHash() 5.OK");
                    return;
                } catch (Exception e) {
                    Log.e(logTag, "processInitAppHash() Exception:" + e.toString());
                }
            } catch (Throwable t) {
                Log.d(logTag, "processInitAppHash() pm.getApplicationInfo:" + t.toString());
            }

            // 설치된 앱 목록에서 경로를 찾는다
            List installedPackages = pm.getInstalledPackages(1);
            if (installedPackages != null && installedPackages.size() >= 1) {
                List installedApplications = pm.getInstalledApplications(0);
                logDebug(logTag, "processInitAppHash() 5.size:[" + installedPackages.size() + "]");
                // The loop does not stop at a match, so the last application with this package
                // name supplies the path.
                for (int i = 0; i < installedApplications.size(); i++) {
                    android.content.pm.ApplicationInfo info = (android.content.pm.ApplicationInfo) installedApplications.get(i);
                    if (info.packageName.equals(strPackageName)) {
                        logDebug(logTag, "processInitAppHash()6.find:[" + info.packageName + "]");
                        strAppFullName = info.publicSourceDir;
                        logDebug(logTag, "processInitAppHash()7.strAppFullName:[" + strAppFullName + "]");
                    }
                }

                // On this route appPath and the NDK path are set before hashing, so they stay set
                // even when computeApkHash fails and the fallback runs.
                if (strAppFullName != null && strAppFullName.length() >= 4) {
                    appPath = strAppFullName;
                    NDK n = NDK.getInstance();
                    logDebug(logTag, "processInitAppHash() 8.strAppFullName:[" + strAppFullName + "]");
                    n.setClientRes("package:" + strAppFullName);
                    logDebug(logTag, "processInitAppHash() 9.strAppFullName:[" + strAppFullName + "]");
                    logDebug(logTag, "processInitAppHash()AAPProcess.strInitAppPath:[" + appPath + "]");
                    try {
                        computeApkHash(context, strAppFullName);
                        return;
                    } catch (Exception e) {
                        Log.d(logTag, "processInitAppHash() INIT2 : " + e.toString());
                        // Marks a failed hash; initAppHashFallback clears initError when it starts
                        // and sets it again only if it fails too.
                        initError = "NEO_002";
                        initAppHashFallback(context);
                        return;
                    }
                }
                logDebug(logTag, "processInitAppHash()cannot found app path.");
                initAppHashFallback(context);
                return;
            }
            logDebug(logTag, "processInitAppHash() pm.getInstallPackages(1) return size 0.");
            initAppHashFallback(context);
        } catch (Exception i) {
            Log.d(logTag, "processInitAppHash() i Excption:[" + i.toString() + "]");
            initError = i.toString();
            initAppHashFallback(context);
        }
    }

    /*
    sourceDir 기반으로 앱 해시값을 다시 계산한다.
    이미 해시값이 있으면 다시 계산하지 않는다.
    */
    public static void initAppHashFallback(Context context)
    {
        String strPackageName = "";
        String strAppFullName = "";

        // Second attempt, based on ApplicationInfo.sourceDir. Nothing propagates: a hash failure
        // leaves "NEO_002:" plus up to 200 characters of the exception in initError, and other
        // failures leave the exception text, for requestToken3 to report.
        try {

            logDebug(logTag, "processInitAppHash2() 11. start---");
            // Cleared first so that a successful retry leaves no earlier error text behind.
            initError = "";

            if (appHash.length() > 20) {
                logDebug(logTag, "processInitAppHash2() return");
                return;
            }

            // App의 패키지명 가져오기.
            strPackageName = context.getPackageName();

            Log.d(logTag, "processInitAppHash2() 12.strPackageName:[" + strPackageName + "]");

            //예제 /data/app/<패키지명>-1/base.apk
            strAppFullName = context.getApplicationInfo().sourceDir;

            if(strAppFullName == null)
            {
                strAppFullName = "";
            }

            // 만일 기존 Install 방식이라면
            if(strAppFullName.indexOf("/data/app/") != 0) {
                // A path that does not start with /data/app/ is replaced by the newest of four
                // fixed candidates from findInstalledApkPath.
                Log.d(logTag, "processInitAppHash2() 13-1.AAPProcess:sample01:" + strAppFullName);
                strAppFullName = findInstalledApkPath(context);
            }
            else {
                // Drops the first eight characters: "/data/app/pkg-1/base.apk" becomes
                // "p/pkg-1/base.apk".
                strAppFullName = strAppFullName.substring(8, strAppFullName.length()-0);
                Log.d(logTag, "processInitAppHash2() 13-2.AAPProcess:sample01:" + strAppFullName);
            }
            appPath = strAppFullName;
            NDK n = NDK.getInstance();
            Log.d(logTag,"processInitAppHash2() 14.strAppFullName:[" + strAppFullName + "]");
            // ndk에 원본 apk의 파일 전체 경로를 넘겨준다.
            n.setClientRes("package:" + strAppFullName);
            Log.d(logTag,"processInitAppHash2() 15.strAppFullName:[" + strAppFullName + "]");
            Log.d(logTag, "processInitAppHash2() AAPProcess.strInitAppPath:[" + appPath + "]");

            try {
                //원본 apk의 zip기반 해쉬식
                computeApkHash(context, strAppFullName);

            } catch (Exception e) {
                Log.e(logTag, "processInitAppHash2() apkZipHashProcess exception:" + e.toString());
                String strE = e.toString();
                // Only text longer than 200 characters is cut and has its line breaks turned into
                // spaces; shorter text is kept as it is.
                if (strE.length() > 200) {
                    strE = strE.substring(0, 200).replaceAll("\r\n", " ").replaceAll("\n", " ");
                }
                initError = "NEO_002:" + strE;
            }
        } catch (Exception i2){
            Log.e(logTag, "processInitAppHash2() i2 Excption:["+ i2.toString() +"]");
            initError = i2.toString();
        }
    }

    private static String realLibraryHash(Context context) throws Exception {
        // Hashes native code outside the main APK: .so entries inside each arm split APK next to
        // the APK (through aabSoApkCalcHash), then each .so file under the sibling lib directory.
        // Returns the split-APK part, a "-" when both parts are non-empty, then the library part,
        // with each hash followed by ":". It also resets soFiles and apkFiles and appends names to
        // otherLibInfo.
        soFiles = null;
        soFiles = new ArrayList();
        apkFiles = null;
        apkFiles = new ArrayList();

        //예제 /data/app/<패키지명>-1/base.apk
        String dirPath = context.getApplicationInfo().sourceDir;
        Log.d(logTag,"HHHH 20220121 realLibraryHash()  dirPath1=["+dirPath+"]");


        // Example: sourceDir "/data/app/pkg-1/base.apk" gives dirPath "/data/app/pkg-1/lib", and
        // removing the last four characters gives strAppRootPath "/data/app/pkg-1".
        dirPath = dirPath.substring(0, dirPath.lastIndexOf("/"))+"/lib";
        Log.d(logTag,"HHHH 20220121 realLibraryHash()  dirPath2=["+dirPath+"]");
        TrustAppLog.addLog("LIB_PATH", dirPath);
        String strAppRootPath = dirPath.substring(0, dirPath.length() - 4);
        File rootFile = new File(strAppRootPath);
        File[] rootFiles = rootFile.listFiles();
        if(rootFiles != null) {
            Log.d(logTag,"HHHH 20220121 APP_ROOT_FILES.size="+rootFiles.length);
            TrustAppLog.addLog("APP_ROOT_FILES:size", rootFiles.length+"");
            int appTargetSize = 0;
            // Two passes over the listing: the first counts matches so the array below can be
            // sized exactly, and the second fills it in the same order.
            for (int i = 0; i < rootFiles.length; i++) {

                String str = rootFiles[i].getAbsolutePath();
                TrustAppLog.addLog("APP_ROOT_FILES:"+str, ":"+rootFiles[i].length());
                Log.d(logTag, "HHHH 20220121 APP_ROOT_FILES:" + str);

                if (str.indexOf("arm64") > -1 || str.indexOf("armeabi") > -1) {
                    TrustAppLog.addLog("APP_ROOT_FILES:"+str, "==>target!!");
                    Log.d(logTag, "HHHH 20220121 APP_ROOT_FILES:" + str +"==>target!!");
                    appTargetSize++;
                }
            }

            File[] rootTargetFiles = new File[appTargetSize];

            int appFileCounter = 0;
            for (int i = 0; i < rootFiles.length; i++) {
                String str = rootFiles[i].getAbsolutePath();
                if (str.indexOf("arm64") > -1 || str.indexOf("armeabi") > -1) {
                    rootTargetFiles[appFileCounter] = rootFiles[i];
                    appFileCounter++;
                }
            }
            // Sorted by name so the split-APK hashes are always joined in the same order.
            sortFiles(rootTargetFiles);

            for (int i = 0; i < appTargetSize; i++) {
                String strFull = rootTargetFiles[i].getAbsolutePath();
                TrustAppLog.addLog("SPLIT_TARGET_APK:"+strFull, ""+rootTargetFiles[i].length());
                Log.d(logTag, "HHHH 20220121 SPLIT_TARGET_APK:" + strFull+":"+rootTargetFiles[i].length());
                apkFiles.add(strFull);
            }
        }
        else
        {
            Log.d(logTag,"HHHH 20220121 APP_ROOT_FILES.size=[null]");
            TrustAppLog.addLog("APP_ROOT_FILES", "null");
        }
        StringBuffer sbHashes = new StringBuffer();


        for(int i = 0; i < apkFiles.size(); i++) {
            String apk_file = (String) apkFiles.get(i);
            Log.d(logTag,"HHHH 20220121 apk_file=["+apk_file+"]");
            TrustAppLog.addLog("apk_path", apk_file);
            try
            {
                // Each split APK's result already ends with ":", and another ":" is added after
                // it. An APK that fails is skipped and only logged.
                sbHashes.append(aabSoApkCalcHash(apk_file)).append(":");
            }
            catch(Exception e)
            {
                e.printStackTrace();
                TrustAppLog.addLog("aabSoAPKCalcHash exception", apk_file);
                TrustAppLog.addLog("aabSoAPKCalcHash exception", e.toString());
            }
        }


        File libFile = new File(dirPath);
        File[] files = libFile.listFiles();
        // The lib tree is sorted at each level before the recursive walk, which gives a stable
        // order of .so paths.
        sortFiles(files);
        recursiveGetFiles(files, 0, 0);


        Log.d(logTag,"HHHH 20220121 array_so_file_list.size=["+soFiles.size()+"]");


        TrustAppLog.addLog("LIB_SO_LIST", ""+soFiles.size());
        StringBuffer sbLibHashes = new StringBuffer();
        for(int i = 0; i < soFiles.size(); i++)
        {
            String strLibPath = (String)soFiles.get(i);
            Log.d(logTag,"HHHH 20220121 lib_file=["+strLibPath+"]");
            try {
                if (otherLibInfo.length() > 0) {
                    otherLibInfo += ",";
                }

                // A path containing "/arm64" after its first character is listed as "l64/"; every
                // other path is listed as "l/".
                if (strLibPath.indexOf("/arm64") > 0) {
                    otherLibInfo += "l64/" + AppUtil.getFileName(strLibPath);
                } else {
                    otherLibInfo += "l/" + AppUtil.getFileName(strLibPath);
                }

                byte[] byFile = HSJUtil.readFile(strLibPath);
                // A library that reads as null is still listed in otherLibInfo but adds no hash.
                if (byFile != null) {
                    byte[] byHash = new Sha256().digestOf(byFile, byFile.length);
                    String strHash = HSJUtil.bin2str(byHash);
                    sbLibHashes.append(strHash).append(":");

                    Log.d(logTag,"HHHH 20220121 lib_file=["+strLibPath+"]="+strHash);
                    TrustAppLog.addLog(strLibPath, strHash);
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                Log.d(logTag,"HHHH 20220121 lib_file=["+strLibPath+"] read Excepton:"+e.toString());
            }
        }


        String strApkHashes = sbHashes.toString();
        String strLibHashes = sbLibHashes.toString();
        // The "-" separator appears only when both parts have content. Example: "aa::" and "bb:"
        // give "aa::-bb:"; with no split APKs the result is just "bb:".
        if(strApkHashes.length() > 0 && strLibHashes.length() > 0)
        {
            strApkHashes += "-";
        }
        TrustAppLog.addLog("HASH_APK_RESULT", strApkHashes);
        TrustAppLog.addLog("HASH_SO_RESULT", strLibHashes);
        return strApkHashes+strLibHashes;
    }
    /**
     * assets의 ApplicationID를 읽어 서버 URL과 해시 대상 확장자를 설정한다.
     * 한번 읽었으면 다시 읽지 않는다.
     * @param appContext
     * @throws Exception
     */
    private static void parseApplicationId(Context appContext) throws Exception
    {
        // serverUrl doubles as the already-parsed flag for this method.
        if(serverUrl.length() > 0)
        {
            // 한번 읽었으면 다시 읽지 않는다.
            return;
        }
        String localPackageName = "";
        String appIdPackageName = "";
        String appIdDescription = "";


        try {
            // The asset is B64 text of an ASN.1 ApplicationID. The decoded object supplies the
            // server URL, the package name and the description.
            applicationId = readApplicationIdAsset(appContext);

            final String szEncodedText = applicationId;   // base64 encoded text like this
            ApplicationID di = new ApplicationID();
            byte[] byDecodedServerPublicKey;
            byDecodedServerPublicKey = StringUtility.decodeB64(szEncodedText);

            di.fromASN1Object(byDecodedServerPublicKey);

            final ApplicationInfo applicationInfo = di.getApplicationInfo();
            final String aaplusUrl = applicationInfo.getAaplusUrl();
            serverUrl = aaplusUrl;

            // ApplicationID의 패키지명이 앱과 다르면 오류
            localPackageName = appContext.getPackageName();
            // An ApplicationID whose package name differs from this app's is rejected, and the
            // catch below turns that into ERROR:102.
            appIdPackageName = applicationInfo.getPackageName();
            if (!appIdPackageName.equals(localPackageName)) {
                Log.d(logTag + "AAPProcess", "AID PackageName error. " + localPackageName + ":" + appIdPackageName);
                throw new Exception("AID PackageName error. " + localPackageName + ":" + appIdPackageName);
            }

            // 설명이 hash_target:으로 시작하면 해시 대상 확장자 목록으로 사용한다
            appIdDescription = applicationInfo.getDescription();
            if (appIdDescription.startsWith(hashTargetPrefix)) {
                // The whole description is kept, prefix included, and computeApkHash matches by
                // substring, so the prefix text is part of what it searches.
                hashTargetExt = appIdDescription;
            } else {
                hashTargetExt = "X";
            }
            hashTargetExt = hashTargetExt + hashTargetSuffix;
            Log.d("AAPProcess", "HASH_TARGET_EXT:" + hashTargetExt);
        }
        catch (Exception e) {
            Log.d(logTag + "AAPProcess", "ApplicationID parsing error1." + e.toString());
            // Every failure in this method, including a missing asset or invalid B64, becomes
            // ERROR:102 with the original message.
            throw new Exception("ERROR:102,ApplicationID parsing exception. " + e.getMessage());
        }

    }

    /**
     * split apk 안의 .so 파일들의 해시값을 계산한다.
     * @param strFullPath split apk 경로
     * @return 각 .so 파일 해시값을 ":"로 이은 소문자 문자열
     */
    private static String aabSoApkCalcHash(String strFullPath) throws Exception
    {
        // Hashes only the .so entries of one split APK, in name order through a TreeMap, and
        // returns their lower-cased hashes, each followed by ":". Each name is added to
        // otherLibInfo with "a64/" when the APK's file name contains "arm64", otherwise "a32/".
        // The byte total lands in hashedLength, which computeApkHash overwrites later.
        Log.e(logTag+"20220505 22:21 aabSoAPKCalcHash() strFullPath", strFullPath);
        String strArch = AppUtil.getFileName(strFullPath).indexOf("arm64") < 0 ? "a32" : "a64";

        File fileApk = null;

        try
        {
            fileApk = new File(strFullPath);
        }
        catch(Exception e)
        {
            throw new Exception("aabSoAPKCalcHash() exception new File("+strFullPath+"):" + e.toString());
        }

        StringBuffer st = new StringBuffer();
        StringBuffer stAll = new StringBuffer();
        ZipFile zipFile = null;

        try {
            Map map = new TreeMap();
            zipFile = new ZipFile(fileApk);
            Iterator it = Collections.list(zipFile.entries()).iterator();
            while (it.hasNext()) {
                ZipEntry zip = (ZipEntry) it.next();
                map.put(zip.getName(), zip);
            }

            byte[] buffer = new byte[8192];
            int compressedLengthSum = 0;

            it = map.values().iterator();
            while (it.hasNext()) {
                ZipEntry zip = (ZipEntry) it.next();
                // Uses indexOf on the extension, so ".so" is accepted, and so is any longer
                // extension that contains it.
                if (getFileExtension(zip.getName()).indexOf(".so") < 0) {
                    continue;
                }

                if (otherLibInfo.length() > 0) {
                    otherLibInfo += ",";
                }
                otherLibInfo += strArch + "/" + AppUtil.getFileName(zip.getName());

                InputStream is = zipFile.getInputStream(zip);
                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

                int count = 0;
                try {
                    while ((count = is.read(buffer, 0, 8192)) != -1) {
                        byteArray.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byte[] byFile = byteArray.toByteArray();
                is.close();

                String strHash = HSJUtil.bin2str(new Sha256().digestOf(byFile, byFile.length));
                stAll.append(strHash).append(":");

                compressedLengthSum += byFile.length;

                st.append(zip.getName()).append(":").append(strHash).append(":" + byFile.length).append("\n");
            }

            zipFile.close();
            hashedLength = compressedLengthSum;

            String strTarget = st.toString();
            Log.d(logTag+strFullPath+" CAL_HASH HASH_TARGET_LIST", "\n"+strTarget);
            System.out.println("20220121 CAL_HASH HASH_TARGET_LIST\n"+strTarget);
            TrustAppLog.addLog(strFullPath+" CAL_HASH HASH_TARGET_LIST", "");
            TrustAppLog.addLog(strTarget, "");

            String strAllSha = stAll.toString().toLowerCase();
            Log.d(logTag+strFullPath+" HHHH CAL_HASH strAllData", strAllSha);
            TrustAppLog.addLog(strFullPath+" CAL_HASH strAllData", strAllSha);
            return strAllSha;

        } catch (IOException ioe) {
            try {
                if(zipFile != null) {
                    zipFile.close();
                }
            }
            catch(IOException ioe2){}
            throw new Exception("aabSoAPKCalcHash() exception IOException:" + ioe.toString());
        }
        catch(Exception e) {
            try {
                if(zipFile != null) {
                    zipFile.close();
                }
            }
            catch(IOException ioe2){}
            throw new Exception("aabSoAPKCalcHash() exception Exception:" + e.toString());
        }
    }


    /**
     * File List를 이름순으로 정렬하는 부분
     * @param files
     */
    private static void sortFiles(File[] files)
    {
        // Sorts in place by case-insensitive name. listFiles gives no fixed order, so sorting
        // keeps the hash input order stable from run to run.
        Arrays.sort(files,new Comparator() {
            public int compare(Object o1, Object o2) {

                File temp = (File) o1;
                File other = (File) o2;

                return temp.getName().compareToIgnoreCase(other.getName());
            }
        });
    }

    /**
     * 라이브러리 디렉터리를 재귀적으로 탐색하여 .so 파일 경로를 수집한다.
     * @param files
     * @param depth 현재 파일 인덱스
     * @param fileDepth 디렉터리 깊이
     */
    private static void recursiveGetFiles(File[] files, int depth, int fileDepth)
    {
        // Walks the array by index: depth is the position in files, each call handles one entry
        // and then recurses with depth + 1, and a directory's sorted children are walked
        // completely first. Each directory sets TrustAppLog's system bits to "64" when its path
        // ends in "64", otherwise "32", so the last directory visited decides. fileDepth only
        // counts nesting.
        if(depth == files.length)
        {
            return;
        }

        if(files[depth].isFile())
        {
            if(files[depth].getName().endsWith(".so") == true) {
                Log.d(logTag,"HHHH 20220121 RecursiveGetFiles FILE_TAGET =["+files[depth].getAbsolutePath()+"]");
                soFiles.add(files[depth].getAbsolutePath());
            }
            else
            {
                Log.d(logTag,"HHHH 20220121 RecursiveGetFiles FILE_TARGET !=["+files[depth].getAbsolutePath()+"]");
            }

        } else if(files[depth].isDirectory()) {
            Log.d(logTag,"HHHH 20220121 RecursiveGetFiles DIR=["+files[depth].getAbsolutePath()+"]");

            if(files[depth].getAbsolutePath().endsWith("64"))
            {
                TrustAppLog.setSystemBits("64");
            }
            else
            {
                TrustAppLog.setSystemBits("32");
            }

            File[] childFileList = files[depth].listFiles();
            sortFiles(childFileList);
            recursiveGetFiles(childFileList, 0, fileDepth+1);
        }
        recursiveGetFiles(files, depth+1, fileDepth);
    }


    private static void logDexHashes(Context appContext)
    {
        // Logs the digests of classes.dex, classes2.dex and classes3.dex from sourceDir when each
        // exists. Results go only to the log, errors are printed and ignored, and the JarFile is
        // closed in finally.
        final String apkPath = appContext.getApplicationInfo().sourceDir;
        InputStream is = null;
        JarFile jf  = null;
        byte[] byFile = null;
        byte[] byHash = null;
        byte[] buffer = new byte[8192];
        ZipEntry zip = null;
        String strAll = "";

        try
        {
            jf = new JarFile(apkPath);

            zip = jf.getEntry("classes.dex");
            if(zip != null) {
                is = jf.getInputStream(zip);

                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

                int count = 0;
                try {
                    // Read the data from zip file and write to buffer
                    while ((count = is.read(buffer, 0, 8192)) != -1) {
                        byteArray.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byFile = byteArray.toByteArray();
                // close the input stream
                is.close();

                byHash = new Sha256().digestOf(byFile, byFile.length);
                strAll = HSJUtil.bin2str(byHash);
                Log.d(logTag+"TEST classes.dex" ,strAll);
            }

            zip = jf.getEntry("classes2.dex");
            if(zip != null) {
                is = jf.getInputStream(zip);

                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

                int count = 0;
                try {
                    // Read the data from zip file and write to buffer
                    while ((count = is.read(buffer, 0, 8192)) != -1) {
                        byteArray.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byFile = byteArray.toByteArray();
                // close the input stream
                is.close();

                byHash = new Sha256().digestOf(byFile, byFile.length);
                strAll = HSJUtil.bin2str(byHash);
                Log.d(logTag+"TEST classes2.dex" ,strAll);
            }

            zip = jf.getEntry("classes3.dex");
            if(zip != null) {
                is = jf.getInputStream(zip);

                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

                int count = 0;
                try {
                    // Read the data from zip file and write to buffer
                    while ((count = is.read(buffer, 0, 8192)) != -1) {
                        byteArray.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                byFile = byteArray.toByteArray();
                // close the input stream
                is.close();

                byHash = new Sha256().digestOf(byFile, byFile.length);
                strAll = HSJUtil.bin2str(byHash);
                Log.d(logTag+"TEST Classes3.dex" ,strAll);
            }

        }catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(jf != null) {
                try {
                    jf.close();
                }
                catch(IOException ioe2)
                {
                    ioe2.printStackTrace();
                }
            }
        }
    }


    /*
    서버에 DeviceID 발급을 요청하고 결과를 저장한다.
     */
    private void requestDeviceId(Context ctx) throws Exception
    {
        // Requests a new device ID. RequestProcess builds the message from applicationId,
        // MakeMessage wraps it with the server public key, and the reply is checked and parsed.
        // deviceId is set to the B64 of the returned bytes, and unless the service name is
        // EMERGENCY the value is written to DeviceID.aap. Every failure throws.
        int resCode = 0;

        logDebug(logTag, "requestDeviceID() start");

        String strApplicationName = applicationId;
        String strData = userInfo;

        String strMobileType = android.os.Build.VERSION.RELEASE;

        String strAppMoblInfo = "0000000000";

        logDebug(logTag, "requestDeviceID() : "+strAppMoblInfo);


        RequestProcess process = null;
        try {
            process = new RequestProcess("AAB", strMobileType, strAppMoblInfo, strData);
            resCode = process.makeDeviceIDMsg(strApplicationName);
        }catch(Exception e)
        {
            throw new Exception(logTag+" RequestProcess(makeDeviceIDMsg) excetion"+e.toString());
        }

        if(resCode != 0)
            throw new Exception("RequestProcess ResCode:"+resCode+",ResData"+process.getErrorDesc());

        byte[] byDeviceRegistMsg = process.getRequestMessage();

        logMessage("byDeviceRegistMsg length : "+byDeviceRegistMsg.length);

        appContext = ctx;

        MakeMessage msg = null;
        try {
            msg = new MakeMessage();
        }catch(Exception e)
        {
            throw new Exception(logTag+" MakeMessage(new) excetion"+e.toString());
        }

        try {
            resCode = msg.init(process.getServerPublicKey());
        }catch(Exception e)
        {
            throw new Exception(logTag+" MakeMessage(getServerPublicKey) excetion"+e.toString());
        }

        if (resCode != 0)
        {
            throw new Exception("MakeMessage init ResCode:"+resCode+",ResData" + msg.getErrorDesc());
        }

        resCode = msg.makeRequestData(byDeviceRegistMsg);

        if (resCode != 0) {
            throw new Exception("MakeMessage makeRequestData ResCode:"+resCode+",ResData" + msg.getErrorDesc());
        }

        byte[] byRequestData = msg.getRequestData();

        logMessage("byRequestData length:"+byRequestData.length);

        logMessage("HTTP START");
        String strAddr = serverUrl + registPath + HSJUtil.bin2str(byRequestData);
        logDebug(logTag, "process() reqDevID REQ:"+System.currentTimeMillis());
        byte[] byResponse = HttpRequester.request(strAddr, 8);
        logDebug(logTag, "process() reqDevID RES:"+System.currentTimeMillis());

        if(byResponse == null)
        {
            Log.e(logTag, "process() requestDeviceID() HTTPGetPostUtil response is null. ADDR=["+strAddr+"]");
            byResponse = "ERROR Response is NULL(requestDeviceID).".getBytes();
        }

        logMessage("HTTP END byResponseData length:"+byResponse.length);


        String strLogData = "STRING:[";
        strLogData += new String(byResponse);
        strLogData += "] HEX:[";
        try {
            strLogData += HSJUtil.bin2str(byResponse);
        }catch(Exception e){
            strLogData += "bytes conversion error.";
        }
        strLogData += "]";

        // Any reply under 500 bytes, including the null-reply text, is rewritten as an ERROR text
        // and thrown just below.
        if(byResponse.length < 500) {
            Log.e(logTag, "process() " + strLogData);
            byResponse = ("ERROR requestDeviceID() response is abnormal. [" + new String(byResponse) + "]").getBytes();
        }

        Log.d(logTag, "ReqDeviceID() response==>"+strLogData);


        if(new String(byResponse).indexOf("ERROR") == 0)
        {
            throw new Exception(new String(byResponse));
        }


        // Both a non-zero parse code and a parse exception end as ERROR:202, because the ERROR:201
        // thrown inside is caught by this same catch block.
        try {
            resCode = msg.parseResponseData(byResponse);
            if (resCode != 0)
            {
                logMessage("MakeMessage parseResponseData ResCode:"+resCode+",ResData" + msg.getErrorDesc());
                throw new Exception("ERROR:201,서버에서 수신된 메시지가 비정상입니다(ASN.1 오류). 잠시 후 다시 접속해 주세요.");
            }
        }catch(Exception e)
        {
            Log.e(logTag,"MakeMessage parseResponseData Exception:"+e.toString());
            Log.e(logTag,"ERROR INFO addr["+strAddr+"]");
            Log.e(logTag,"ERROR INFO RESDATA STRING["+new String(byResponse)+"]");
            Log.e(logTag,"ERROR INFO RESDATA HEXSTR["+HSJUtil.bin2str(byResponse)+"]");
            throw new Exception("ERROR:202,서버에서 수신된 메시지가 비정상입니다(ASN.1 처리 오류). 잠시 후 다시 접속해 주세요.");
        }


        String strDeviceID = null;

        byte[] byNewDeviceID = null;

        if(msg.getResCode() == 0) {
            byNewDeviceID = msg.getResData();
            resCode = process.verifyDeviceID(byNewDeviceID);
            if (resCode != 0)
            {
                throw new Exception("Request verifyDeviceID ResCode:"+resCode+",ResData"+process.getErrorDesc());
            }
        }


        strDeviceID = StringUtility.encodeB64(byNewDeviceID);


        deviceId = strDeviceID;
        Log.d(logTag,"New DeviceID:["+deviceId+"]");

        DeviceID deviceIDInfo = new DeviceID();

        // Parsed again here to read the service name. A parse error throws after deviceId has
        // already changed in memory but before anything is written to the file.
        int i = deviceIDInfo.fromASN1Object(byNewDeviceID);
        if(i != 0) {
            Log.d(logTag, "requestDeviceID() Received DeviceID.fromASN1Object error:"+i+","+deviceIDInfo.getErrorDesc());
            throw new Exception("Received DeviceID.fromASN1Object error.");
        }


        ReqDeviceIDInfo reqDeviceIDInfo = deviceIDInfo.getReqDeviceIDInfo();

        // emergency 서비스명이면 저장하지 않는다.
        if(!reqDeviceIDInfo.getServiceName().equals("EMERGENCY"))
        {
            // Only a non-EMERGENCY ID overwrites DeviceID.aap. An EMERGENCY ID lives only in
            // deviceId, so the next run finds no stored ID and requests one.
            String strPath = ctx.getFilesDir().getAbsolutePath();
            HSJUtil.writeFile(deviceId.getBytes(), strPath+"/"+deviceIdFileName, false);

        }
        else
        {
            Log.d(logTag, "requestDeviceID() NewDeviceID emergency process");
        }


    }

    /**
     * Install 방식 전체 경로 후보 중 가장 최근에 수정된 apk 경로를 돌려준다.
     * /data/app/<패키지명>-1.apk
     * /data/app/<패키지명>-2.apk
     * /data/app/<패키지명>-1/base.apk
     * /data/app/<패키지명>-2/base.apk
     * @param context
     * @return apk 경로
     */
    private static String findInstalledApkPath(Context context)
    {
        // Picks, from four fixed /data/app paths, the one with the newest modification time. A
        // missing file gets a fixed early date and the comparisons are strict, so ties keep the
        // earlier candidate, and when none of the files exists the first candidate is returned.
        final String strPackageName = context.getPackageName();

        final String PACKAGE_1 = "/data/app/"+strPackageName+"-1.apk";
        final String PACKAGE_2 = "/data/app/"+strPackageName+"-2.apk";
        final String PACKAGE_3 = "/data/app/"+strPackageName+"-1/base.apk";
        final String PACKAGE_4 = "/data/app/"+strPackageName+"-2/base.apk";

        logDebug(logTag, "getPackagePathByName() :["+strPackageName+"]");
        File file = null;
        Date date_1;
        Date date_2;
        Date date_3;
        Date date_4 = null;

        file = new File(PACKAGE_1);
        if(file.isFile() == true)
        {
            date_1 =  new Date(file.lastModified());
        }
        else
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                date_1 = sdf.parse("21/12/2010");
            }
            catch(ParseException pe)
            {
                pe.printStackTrace();
                date_1 = null;
            }

        }

        file = new File(PACKAGE_2);
        if(file.isFile() == true)
        {
            date_2 =  new Date(file.lastModified());
        }
        else
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                date_2 = sdf.parse("21/12/2010");
            }
            catch(ParseException pe)
            {
                pe.printStackTrace();
                date_2 = null;
            }
        }

        file = new File(PACKAGE_3);
        if(file.isFile() == true)
        {
            date_3 =  new Date(file.lastModified());
        }
        else
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                date_3 = sdf.parse("21/12/2010");
            }
            catch(ParseException pe)
            {
                pe.printStackTrace();
                date_3 = null;
            }
        }


        file = new File(PACKAGE_4);
        if(file.isFile() == true)
        {
            date_4 =  new Date(file.lastModified());
        }
        else
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                date_4 = sdf.parse("21/12/2010");
            }
            catch(ParseException pe)
            {
                pe.printStackTrace();
            }
        }

        String result = PACKAGE_1;
        Date dateResult = date_1;

        if( date_2.getTime() > dateResult.getTime() )
        {
            dateResult = date_2;
            result = PACKAGE_2;
        }

        if( date_3.getTime() > dateResult.getTime() )
        {
            dateResult = date_3;
            result = PACKAGE_3;
        }

        if( date_4.getTime() > dateResult.getTime() )
        {
            dateResult = date_4;
            result = PACKAGE_4;
        }

        return result;

    }


    private static String readApplicationIdAsset(Context context) throws Exception {
        // Returns cachedApplicationId when it is longer than 50 characters; otherwise it reads the
        // whole asset as text in the platform charset. Read errors are wrapped with their text,
        // and the stream is closed in finally.
        if(cachedApplicationId != null && cachedApplicationId.length() > 50)
        {
            // 한번 읽었으면 다시 읽지 않는다.
            return cachedApplicationId;
        }
        else
        {
            StringBuffer tmpSb = new StringBuffer();


            InputStream buf = null;
            try
            {
                buf = context.getAssets().open(applicationIdFileName);
                // available() only sizes the chunk buffer; the loop keeps reading until end of
                // stream and appends each chunk.
                byte[] b = new byte[buf.available()];
                int s;
                while ( (s = buf.read(b))!=-1){
                    tmpSb.append(new String(b, 0, s));
                }
                String strReturn = tmpSb.toString();
                return strReturn;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                throw new Exception("read application exception:"+e);
            } finally {
                if(buf != null) {
                    buf.close();
                }
            }
        }
    }
    private void logMessage(String strLog)
    {
        // Goes through logDebug, so it prints only while debugLogging is true.
        logDebug(logTag, strLog);
    }


    /*
    	계산된 앱 해시값
    */
    public static String getAppHash()
    {
        return appHash;
    }

    /**
     * 파일의 확장자를 문자열로 되돌려주는 함수
     * 가급적 소문자로 돌려준다
     * @param strFileName
     * @return 확장자 문자열, 실패시 "no_extension_00", "no_extension_01"로 돌려준다.
     */
    private static String getFileExtension(String strFileName)
    {
        String strExt = "";
        try
        {
            // lastIndexOf returns -1 for a name without a dot, so substring throws and
            // "no_extension_01" is returned. Otherwise the text from the last dot on is
            // lower-cased: "lib/Foo.SO" gives ".so", and "a.b/c" gives ".b/c".
            int i = strFileName.lastIndexOf(".");
            strExt = strFileName.substring(i);
        }
        catch(Exception e)
        {
            return "no_extension_01";
        }
        if(strExt != null && strExt.length() > 0)
        {
            return strExt.toLowerCase();
        }
        else{
            return "no_extension_00";
        }
    }

    /**
     * ApplicationID의 SHA1 해시값 (B64)
     */
    public String getAppIdHash() {
        return appIdHash;
    }

    public void computeAppIdHash(Context context) {
        // SHA1 over the decoded ApplicationID bytes, stored in appIdHash as B64. On failure the
        // exception is only printed and the previous value stays.
        try {
            String appId = readApplicationIdAsset(context);
            ApplicationID ai = new ApplicationID();
            byte[] byDecodedServerPublicKey;
            byDecodedServerPublicKey = StringUtility.decodeB64(appId);
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(byDecodedServerPublicKey);
            appIdHash = HSJUtil.encodeB64(md.digest());

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    public void setToken(String token)
    {
        this.token = token;
    }


    private String stripCaretSuffix(String value)
    {
        // Cuts at the first "^" only when it is not the first character: "abc^x" gives "abc",
        // while "^x" is returned unchanged.
        int i = value.indexOf("^");
        if(i > 0)
        {
            return value.substring(0,i);
        }
        return value;
    }

    /**
     * Client Nonce의 B64 인코딩된 값, 토큰을 만드는 일부이다.
     */
    public String getClientNonce()
    {
        return clientNonce;
    }

    /**
     * 시간 출력하는 함수
     * @param date Date클래스
     * @return yyyyMMddHHmmss/GMT+9 형식으로 한국시간을 표시
     */
    public String formatTimestamp(Date date) {
        // A null date gives ""; any other date gives 14 digits in GMT+9 through timestampFormat.
        if(date == null) return "";
        return timestampFormat().format(date);
    }

    public SimpleDateFormat createDateFormat(TimeZone timeZone, String pattern) {
        SimpleDateFormat result = new SimpleDateFormat(pattern);
        // Non-lenient, so parsing rejects out-of-range fields such as month 13 instead of rolling
        // them over.
        result.setLenient(false);
        result.setTimeZone(timeZone);
        return result;
    }

    public void process3(Context context, String strData, String strLic) throws Exception {

        // Runs the whole check for service name strData under license strLic. It retries every 200
        // ms, up to 50 times, until AppInitializer.initialized is true. The first initialized
        // attempt either returns or throws, so the loop serves only as the wait. Results land in
        // token, clientValue and timingInfo, and failures inside the main try are rethrown with an
        // "ERROR:" message.
        logDebug(logTag, "process() START:"+System.currentTimeMillis());

        Log.i(logTag,"***********************************************");
        Log.i(logTag,"TRUSTAPP START PROCESS "+version);
        Log.i(logTag,"***********************************************");

        long lStartTotal = 0;
        long lEndTotal   = 0;

        int i;
        for(i = 1; i <= 50; i++) {
            // 초기화가 완료된 경우에만 처리한다


            if (AppInitializer.initialized) {

                // Cleared at the start so that a failure never leaves a previous run's token or
                // client value in place.
                token = null;
                clientValue = null;

                // App의 패키지명 가져오기.
                String strAppPackageName = context.getPackageName();
                Log.d(logTag,"License Check PackageName=["+strAppPackageName+
                    "] LIC=["+strLic+"]");

                // 라이센스 확인하는 부분
                boolean b = AppUtil.checkLicense(strAppPackageName, strLic);
                if (b == false) {

                    Log.d(logTag,"License ERROR!!!!!!!!!");
                    throw new Exception("ERROR:101,라이선스 오류입니다.[" + strAppPackageName + "]");
                } else {
                    Log.d(logTag,"License OK");
                }
                // 서비스 구분명 체크 루틴
                if (strData == null || strData.length() < 1) {
                    // Thrown before the main try, so it is neither reported nor given an ERROR
                    // code.
                    throw new Exception("ApplicationName is empty.");
                }

                logDebug(logTag, "process() CHK1:" + System.currentTimeMillis());

                /*
                앱 해시값을 만들어 준다, 단 한번만 돌도록 했다.
                */
                initAppHash(context);


                // USER INFO파일이 없을 경우 항목을 만들어 낸다.
                String strPath = context.getFilesDir().getAbsolutePath();
                // Creates the files directory if it is missing, before the user-info file is read
                // or written.
                File file = new File(strPath);
                if (!file.exists())
                    file.mkdirs();

                byte[] byDeviceID = AppUtil.readFile(strPath + "/" + userInfoFileName);
                String strNewText = "";
                // Content shorter than 10 bytes is replaced by a new identifier
                // "ANDROID-<strData>-<release>-<timestamp>-<random>-<random>", upper-cased and
                // written back. A write error is only printed, and the new text is still used for
                // this run.
                if (byDeviceID == null || byDeviceID.length < 10) {
                    try {
                        StringBuffer sDeviceID = new StringBuffer();
                        sDeviceID.append("ANDROID").append("-");
                        sDeviceID.append(strData).append("-");
                        sDeviceID.append(android.os.Build.VERSION.RELEASE).append("-");
                        sDeviceID.append(formatTimestamp(new Date())).append("-");
                        sDeviceID.append(HSJUtil.bin2str(HSJUtil.getRandom(2))).append("-");
                        sDeviceID.append(HSJUtil.bin2str(HSJUtil.getRandom(2)));

                        strNewText = sDeviceID.toString();
                        strNewText = strNewText.toUpperCase();
                        HSJUtil.writeFile(strNewText.getBytes(), strPath + "/" + userInfoFileName, false);
                    } catch (Exception e0) {
                        e0.printStackTrace();
                    }

                } else {
                    strNewText = new String(byDeviceID);
                }

                userInfo = strData;
                // userInfo takes the file text when it is longer than 10 characters; otherwise it
                // stays strData.
                if (strNewText.length() > 10) {
                    userInfo = strNewText;
                }

                logDebug(logTag, "process() CHK2:" + System.currentTimeMillis());

                try {

                    parseApplicationId(context);

                    logMessage("HTTP START-01");

                    // The check-pass request carries the fixed text "version" as req_data.
                    String strAddr = serverUrl + checkPassPath + HSJUtil.bin2str("version".getBytes());
                    Log.d(logTag, "process() CheckPass REQ:" + System.currentTimeMillis());
                    byte[] byRes = HttpRequester.request(strAddr, 8);
                    Log.d(logTag, "process() CheckPass RES:" + System.currentTimeMillis());

                    // A null reply becomes "", which does not start with "P", so full verification
                    // runs with filter version 5000.
                    if (byRes == null) {
                        Log.e(logTag, "process() CheckPass HTTPGetPostUtil response is null. ADDR=["+strAddr+"]");
                        byRes = "".getBytes();
                    }

                    logDebug(logTag,"process() AAPProcess:Http res size="+ byRes.length+"==>["+new String(byRes)+"]");

                    logDebug(logTag, "process() CHK4:" + System.currentTimeMillis());

                    String checkResult = new String(byRes);
                    // P로 시작하면 검증을 건너뛴다
                    if (checkResult.indexOf("P") == 0) {
                        // A leading "P" skips the device ID, the token and the client value: the
                        // token becomes applicationId and the client value is 16 random bytes in
                        // B64.
                        token = applicationId;
                        setClientValue(HSJUtil.encodeB64(HSJUtil.getRandom(16)));
                        logDebug(logTag, "process() CHK5:" + System.currentTimeMillis());
                        return;
                    }
                    else
                    {
                        // 콤마가 있으면 콤마 뒤의 값을 서버 필터 버전으로 사용한다
                        filterVersion = 5000;
                        checkResult = checkResult.trim();
                        if(checkResult.indexOf(",") > 0)
                        {
                            String[]  arrCheckResult = checkResult.split(",");
                            try {
                                filterVersion = Integer.parseInt(arrCheckResult[1]);
                            }
                            catch(Exception e0)
                            {
                                e0.printStackTrace();
                            }
                        }
                        Log.d(logTag, "process() SERVER_FILTER_VERSION:" + filterVersion);

                    }

                    // --------- 디바이스 ID 검증 부분 시작 -----------

                    strPath = context.getFilesDir().getAbsolutePath();
                    File deviceIDFile = new File(strPath);
                    if (!deviceIDFile.exists())
                        deviceIDFile.mkdirs();


                    byte[] byNewDeviceID = AppUtil.readFile(strPath + "/" + deviceIdFileName);
                    // A missing file, or one under 100 bytes such as the "err" marker, triggers a
                    // new request. Its failure is rethrown as "requestDeviceID excepton:" plus the
                    // cause.
                    if (byNewDeviceID == null || byNewDeviceID.length < 100) {
                        // 디바이스 ID파일이 없을 경우 만드는 부분
                        try {
                            Log.d(logTag, "process() first DeviceID request start");
                            requestDeviceId(context);
                        } catch (Exception e) {
                            Log.d(logTag, "process() requestDeviceID excepton:" + e);
                            throw new Exception("requestDeviceID excepton:" + e);
                        }
                    } else {
                        // 디바이스 ID를 잘만들어 놓았을 경우 여기를 탄다.
                        deviceId = new String(byNewDeviceID);
                    }


                    DeviceID deviceIDInfo = new DeviceID();
                    int nFromASN1Result = deviceIDInfo.fromASN1Object(StringUtility.decodeB64(deviceId));
                    if (nFromASN1Result != 0) {
                        Log.d(logTag, "process() DeviceID.fromASN1Object error:" + nFromASN1Result + "," + deviceIDInfo.getErrorDesc());
                        // Writing "err" leaves a file under 100 bytes, so the next run requests a
                        // new device ID.
                        HSJUtil.writeFile("err".getBytes(), strPath + "/" + deviceIdFileName, false);
                        throw new Exception("DeviceID.fromASN1Object error. (deleting...)");
                    }


                    ReqDeviceIDInfo reqDeviceIDInfo = deviceIDInfo.getReqDeviceIDInfo();


                    String strAppPackageName_base = context.getPackageName();
                    String strDeviceNameFromDID = reqDeviceIDInfo.getPackageName();

                    // DeviceID의 패키지명이 앱과 다르면 DeviceID를 다시 발급받는다.
                    if (!strDeviceNameFromDID.equals(strAppPackageName_base)) {
                        // The stored ID belongs to another package: the file is overwritten, a new
                        // ID is requested and parsed again, and a second mismatch throws.
                        Log.d(logTag, "DID PackageName error. APP-" + strAppPackageName_base + ":DID-" + strDeviceNameFromDID);
                        HSJUtil.writeFile("err".getBytes(), strPath + "/" + deviceIdFileName, false);

                        try {
                            Log.d(logTag, "process() new DeviceID request start(from DID packagename error)");
                            requestDeviceId(context);
                        } catch (Exception e) {
                            Log.d(logTag, "process() requestDeviceID excepton:" + e);
                            throw new Exception("requestDeviceID excepton:" + e);
                        }


                        deviceIDInfo = new DeviceID();
                        nFromASN1Result = deviceIDInfo.fromASN1Object(StringUtility.decodeB64(deviceId));
                        if (nFromASN1Result != 0) {
                            Log.d(logTag, "process() DeviceID.fromASN1Object error:" + nFromASN1Result + "," + deviceIDInfo.getErrorDesc());
                            HSJUtil.writeFile("err".getBytes(), strPath + "/" + deviceIdFileName, false);
                            throw new Exception("DeviceID.fromASN1Object error. (deleting...)");
                        }


                        reqDeviceIDInfo = deviceIDInfo.getReqDeviceIDInfo();


                        strAppPackageName_base = context.getPackageName();
                        strDeviceNameFromDID = reqDeviceIDInfo.getPackageName();
                        if (!strDeviceNameFromDID.equals(strAppPackageName_base)) {
                            throw new Exception("DID PackageName error. APP-" + strAppPackageName_base + ":DID-" + strDeviceNameFromDID);
                        }

                    }


                    // emergency 서비스명이면 저장된 DeviceID를 무효화한다.
                    if (reqDeviceIDInfo.getServiceName().equals("EMERGENCY")) {
                        // The EMERGENCY ID is still used for this run, but the file is invalidated
                        // so the next run requests a new one.
                        Log.d(logTag, "process() deleting emergency deviceID");
                        HSJUtil.writeFile("err".getBytes(), strPath + "/" + deviceIdFileName, false);
                    }
                    // The total timer covers only the token request.
                    lStartTotal = System.currentTimeMillis();

                    int iToken = 0;
                    try {
                        //Token 3버전 사용
                        iToken = requestToken3(context);
                    } catch (Exception e) {
                        // DeviceID의 ServiceName과 Application ID의 ServiceName이 일치하지 않아 DeviceID를 지우고 싶은 경우
                        if (e.toString().indexOf("ServiceName is not equal") > 0) {
                            // A token error that mentions "ServiceName is not equal" also
                            // invalidates the stored device ID. Every token failure is reported
                            // and rethrown as ERROR:401.
                            HSJUtil.writeFile("err".getBytes(), strPath + "/" + deviceIdFileName, false);
                        }

                        // 검증 에러 보고전송
                        ReportSender.send(context, ReportSender.defaultType, applicationId, token, "32", "ReIssueDID", "EMPTY");

                        throw new Exception("ERROR:401,토큰 요청 처리 중 오류 :" + e.getMessage());
                    }

                    lEndTotal = System.currentTimeMillis();


                    if (iToken == 1) {
                        recordTiming(lStartTotal, lEndTotal, lEndTotal, System.currentTimeMillis());
                        setClientValue(HSJUtil.getRandomB64(15));
                        return;
                    } else {
                        traceStep("start NDK.getInstance()");
                        // The client value is built from the package name, randomProcess, the
                        // files directory, clientNonce and token, which requestToken3 has just
                        // set.
                        NDK n = NDK.getInstance();

                        String strPath0 = context.getFilesDir().getAbsolutePath();

                        traceStep("start genClientValue()");
                        // 패키지명, RandomProcess, 앱 디렉터리, ClientNonce, 토큰으로 client_value를 생성한다
                        byte[] byClientValue = n.genClientValue(context.getPackageName(), randomProcess, strPath0, clientNonce, token);

                        recordTiming(lStartTotal, lEndTotal, lEndTotal, System.currentTimeMillis());
                        traceStep("end genClientValue()");
                        // A result under 20 bytes counts as an error result and the NDK error text
                        // is logged; the value is still stored below.
                        if (byClientValue.length < 20) {

                            logDebug(" XXXXXX error", stripCaretSuffix(new String(n.getError())));
                        }

                        // Everything from the first "^" on is removed before the value is stored.
                        setClientValue(stripCaretSuffix(new String(byClientValue)));


                        if (reportEnabled) {
                            // verifyWithServer throws on any reply other than "0000", and its
                            // "VVVVVVVV:" message becomes ERROR:888 in the catch below.
                            verifyWithServer(getToken(), buildReportString(), strData);
                        }

                        return;
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                    String strE = e.toString();
                    // The test is > 0 because toString() puts the exception class name first.
                    // Example: "java.lang.Exception: VVVVVVVV:9999" gives serverMsg "9999", since
                    // the marker is nine characters long.
                    if(strE.indexOf("VVVVVVVV:") > 0)
                    {
                        String serverMsg = strE.substring(strE.indexOf("VVVVVVVV:")+9);
                        throw new Exception("ERROR:888,SERVER VERIFY ERROR : "+serverMsg);
                    }


                    // 검증 에러 보고전송
                    String exceptionStr = strE;

                    if(exceptionStr.length() > 90)
                    {
                        exceptionStr = exceptionStr.substring(0, 90);
                    }
                    // The report carries at most 90 characters of the exception text, under group
                    // "32" and code "EXC02".
                    ReportSender.send(context, ReportSender.defaultType, applicationId, token, "32", "EXC02", exceptionStr);

                    String strMsg = e.getMessage();

                    // Messages that already start with "ERROR:" keep their code; any other message
                    // becomes ERROR:499.
                    if(strMsg.startsWith("ERROR:"))
                    {
                        throw new Exception(strMsg);
                    }
                    else {
                        throw new Exception("ERROR:499,위변조 검증 프로세스 중 오류 : " + e.getMessage());
                    }
                }

            }
            else {
                // Initialization is not finished yet, so this attempt waits 200 ms and loops
                // again.
                sleepBriefly();
                continue;
            }

        }
        /*
            50회 재시도 안에 초기화가 끝나지 않으면 오류 처리
         */
        throw new Exception("ERROR:904,위변조검증 프로세스 중 오류가 발생했습니다. 다시 시작해주세요.(AAP904)");
    }

    public void setClientValue(String strClientValue)
    {
        clientValue = strClientValue;
    }

    public int setServerResponse3(String value)
    {
        // Stores the value and passes it to the NDK object, returning that call's result code
        // unchanged.
        serverResponse = value;
        NDK n = NDK.getInstance();
        return n.setServerResponse(serverResponse);
    }

    public String getToken()
    {
        return token;
    }

    /*
    NDK에 서버 검증 모드를 설정한다.
    */
    public void enableVerifyServer()
    {
        NDK n = NDK.getInstance();

        n.setVerifyServer();
    }

    public String buildReportString()
    {
        // Fields are separated by "||", and RESULT is "10" when isRP() returns 1, otherwise "00".
        // Example at filter version 5000:
        // "CLIENT_VALUE=v||APP_HASH=h||RESULT=00||AND11_AAB_TYPE=model,release||AND11_AAB_LENGTH=n".
        // From 5005 on, "||AND11_OTHERLIB_INFO=" and the list are appended.
        int rp = NDK.getInstance().isRP();

        StringBuffer sb = new StringBuffer("CLIENT_VALUE=");
        sb.append(clientValue);
        sb.append("||APP_HASH=");
        sb.append(appHash);
        sb.append("||");
        if(rp == 1)
        {
            sb.append("RESULT=10||");
        }
        else
        {
            sb.append("RESULT=00||");
        }

        sb.append("AND11_AAB_TYPE=");
        sb.append(Build.MODEL);
        sb.append(",");
        sb.append(Build.VERSION.RELEASE);
        sb.append("||AND11_AAB_LENGTH=");
        sb.append(hashedLength+"");

        if(filterVersion >= otherLibMinVersion)
        {
            sb.append("||AND11_OTHERLIB_INFO=");
            sb.append(otherLibInfo);
        }

        return sb.toString();
    }
    public int getHashedLength() {

        // Static value from the latest hash pass, so it is the same for every instance.
        return hashedLength;
    }

    public String getTimingInfo(){
        return timingInfo;
    }


    public void reportToServer(Context context, String errorGroup, String errorMsg)
    {

        // Sends only when applicationId has at least 100 characters, a token exists and the group
        // code is exactly two characters, such as "32"; otherwise it logs the reason and returns.
        if(applicationId.length() < 100)
        {
            Log.d(logTag, "reportToServer no applicationID");
            return;
        }
        if(token == null)
        {
            Log.d(logTag, "reportToServer no token");
            return;
        }
        if(errorGroup.length() != 2)
        {
            Log.d(logTag, "reportToServer code length error("+errorGroup+")");
            return;
        }

        ReportSender.send(context, ReportSender.defaultType, applicationId, token, errorGroup, errorMsg, "");
    }

    /**
     * Returns the same static value as getAppHash.
     */
    public String getAppHashHex() { return appHash; }

    public String getServerResponse() {
        return serverResponse;
    }

    public String getEncClientNonce() {
        return encClientNonce;
    }

}

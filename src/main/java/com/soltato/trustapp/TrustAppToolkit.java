package com.soltato.trustapp;

import android.content.Context;
import android.util.Log;

import com.normerio.hsjpki.toolkit.HSJUtil;
import com.aldetor.aaplus.android.client.AppVerifier;
import com.aldetor.aaplus.android.client.HttpRequester;
import com.aldetor.aaplus.android.client.AppUtil;
import com.aldetor.aaplus.android.client.AppInitializer;
import com.aldetor.aaplus.android.client.ReportSender;
import com.aldetor.app.security.FilterE2ECrypto;

import java.util.TimerTask;

/**
 * 장치 내 앱 및 실행 환경의 안전성을 평가하기 위한 라이브러리
 */
public class TrustAppToolkit {
	public interface OnAAPlusFinish {
		void onAAPlusFinish();
	}

	/**
	 * Static, so once any instance disables it through setServerValue, every CallbackTask skips
	 * its callback for the rest of the process.
	 */
	private static boolean callbacksEnabled = true;
	private final String deviceIdFileName = "DeviceID.aap";
	private AppVerifier aapClient = new AppVerifier();
	private OnAAPlusFinish finishCallback = null;

	/**
	 * callbacksEnabled is read when the task runs, not when it is created.
	 */
	private static class CallbackTask extends TimerTask implements Runnable {
		private String tag = "CallbackTask";
		OnAAPlusFinish finishCallback;

		CallbackTask(OnAAPlusFinish callback){
			this.finishCallback = callback;
		}

		@Override
		public void run() {
			Log.d(this.tag, "CallbackTask run()");
			if (!callbacksEnabled)
				return;
			if (this.finishCallback != null) {
				this.finishCallback.onAAPlusFinish();
			}
		}
	}

	/**
	 * Trust 을 위한 TLS 통신을 위하여 Root 상위인증서를 설치한다.
	 * @param caBase64 인증서 Base64
	 */
	public static void AddTrustedCert(String caBase64){
		HttpRequester.addTrustedCert(caBase64);
	}

	public static byte[] SamplePostRequest(String url, byte[] body, String contentType, int timeout){
		return HttpRequester.postRequest(url, body, contentType, timeout);
	}


	/**
	 * 서버에서 사용하기 위한 값을 가져온다.
	 */
	public String getToken(){
		return aapClient.getAuthToken();
	}

	/**
	 *
	 * @param context Application Context
	 * @param appName 앱 명칭
	 * @param packageLic 패키지 라이선스
	 * @param forceReport true 이면 리포트를 활성화한다.
	 */
	public void process(Context context, String appName, String packageLic, boolean forceReport) throws Exception {

		

		// Null arguments are rejected before any verifier call.
		if(context == null){
		  throw new Exception("context is null.");
		}
		
		if(appName == null){
			 throw new Exception("AppName is null.");
		}
		
		if(packageLic == null){
			 throw new Exception("PackageLic is null.");
		}
		
        try {
        	// The report flag is static on AppVerifier, so it stays on for later calls. Passing
        	// false leaves the current setting unchanged.
        	if(forceReport) AppVerifier.setReportEnabled(true);
        	aapClient.process2(context, appName, packageLic);
        } catch (Exception e) {
        	//ServiceName Error
        	String errMsg = e.toString();
		
        	// On a "ServiceName is not equal" error, overwrites the device ID file and calls
        	// process2 a second time. A failure of that second call is rethrown wrapped.
        	if (errMsg.indexOf("ServiceName is not equal") > 0) {
        		try {
        			Log.d("TRUSTAPP_LOG Warning", "ServiceName is not equal... new start.");
        			// The device ID file lives in the app's private files directory.
        			String path = context.getFilesDir().getAbsolutePath();
        		    HSJUtil.writeFile("err".getBytes(), path+"/"+deviceIdFileName, false);
        		    aapClient.process2(context, appName, packageLic);
        		    return;
        		} catch (Exception e1) {
        			Log.e("TRUSTAPP_LOG Exception", "ServiceName is not equal... new exception:" + e1.toString());	
        			throw new Exception(e1);
        		}
        	} 
        	//	[예외처리] 	
        	throw new Exception(e.getMessage());
        }
	}
	


	/**
	 *
	 * @param context   Application Context
	 * @param appName   앱 명칭
	 * @param packageLic 패키지 라이선스
	 */
	public void reportToServer(Context context, String appName, String packageLic){
		aapClient.reportToServer(context, appName, packageLic);
	}


	/**
	 * 응용앱 ID 를 설정한다.
	 * @param applicationId application id.
	 */
	public static void setApplicationID(String applicationId){
		// Static field, so it applies to every verifier in the process.
		AppVerifier.applicationId = applicationId;
	}

	 /**
     * 완료 콜백을 등록한다.
     * @param callback 콜백
     */
    public void setFinishCallback(OnAAPlusFinish callback){
    	this.finishCallback = callback;
    }


    /**
     * 서버 응답 값을 설정한다.
     * <p>
     * 0 일 경우 콜백은 호출하지 않는다.
     * @param value 서버 응답 값.
     * @return 처리 결과
     */
    public int setServerValue(String value){
    	int ret = aapClient.setServerResponse2(value);
    	// A response value of 0 turns callbacks off for all instances, and nothing in this class
    	// turns them back on.
    	if(ret == 0) callbacksEnabled = false;
    	return ret;
    }


	/**
	 * 본 라이브러리의 디버그 모드를 설정한다.
	 * @param enabled true, false (release)
	 */
	public void setDebugMode(boolean enabled){
		aapClient.setLogEnabled(enabled);
	}


	/**
	 * Sets static flags and log tags on shared library classes, so it affects every instance.
	 */
	public static void initialize(Context context, boolean isDebug, boolean isExport){
		FilterE2ECrypto crypto = FilterE2ECrypto.getInstance();
		try{
			// Any exception from crypto init is discarded and setup continues.
			crypto.init("", false);
		}
		catch (Exception e){}

		AppVerifier.debugMode = isDebug;
		AppInitializer.debugMode = isDebug;
		AppInitializer.isExport = isExport;
		AppInitializer.logTag = "TRUSTAPP_LOG CheckRooting ";
		AppVerifier.logTag = "TRUSTAPP_LOG Process ";
		ReportSender.logTag = "TRUSTAPP_LOG ReportClientError ";
		AppUtil.logTag = "TRUSTAPP_LOG Utility ";
		AppVerifier.setContext(context);
	}


	public int getErrorAppLength(){
		return aapClient.getAabLength();
	}

	public String getErrorAppHash(){
		return aapClient.getInitAppHash();
	}

	public String getClientValue(){
		return aapClient.buildClientValue();
	}

	public String getClientNonce(){
		return aapClient.getClientNonce();
	}

	public String getEncClientNonce(){
		return aapClient.getEncClientNonce();
	}

	public String getErrorAppIDHash(){
		return aapClient.getExtraInfo();
	}

	public String getProcessingTime(){
		return aapClient.getTimingInfo();
	}

}

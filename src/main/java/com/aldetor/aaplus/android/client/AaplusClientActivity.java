/*
 * Runs a four-step flow against an outside handler reached through implicit intents: check an
 * application package, register a device, get a token for that device, and verify the token. Each
 * button sends an intent with an action string and extras through startActivityForResult, using
 * request codes 1 to 4. onActivityResult branches on that code, reads the "ResCode" and "ResData"
 * extras and shows a dialog. Device ID and token are written as text files, and the token step
 * needs a device ID stored by an earlier registration. The verify step needs the token held in
 * memory from an earlier token result.
 */
package com.aldetor.aaplus.android.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves as the click listener for all four buttons, so onClick tells them apart by comparing the
 * clicked view with the Button fields.
 */
public class AaplusClientActivity extends Activity implements View.OnClickListener{
	String logTag = "\t\tAAPLUS : MainActivity"; 
    byte[] pre_data = null;
    byte[] post_data = null;
    /**
     * Set to true only by a successful verify result, and set back to false by both verify failure
     * branches.
     */
    boolean bVerified = false;
    /**
     * These start as empty strings, not null. token stays empty until a token result succeeds, and
     * a failed verify empties it again, so the verify button shows its warning.
     */
    String appID = "", devID = "", token = "", userID = "", errMsg = "";
    Button appBtn, tokenBtn, verifyBtn;
    Button devBtn;

    public static File getFilesDirectory(Context c)
    {
        return c.getFilesDir();
    }

    @Override
    public void onClick(View v)
    {
    	// The buttons are matched by reference against the fields that onCreate assigns, so
    	// onCreate must run before any click can be routed.
    	if (v == devBtn)
        {
			// Replaces the application ID loaded from the asset in onCreate with this fixed value
			// before the device request is built.
			appID = "MIIBqgSCASMwggEfBA9Nb2JpbGVPZmZpY2UwMDQEJmNvbS5pdGhvbGljLmFhcGx1cy5hbmRyb2lkLmNsaWVudC5kZW1vBA4yMDExMDQxMjE2MzEzOAQeaHR0cDovL2l0aG9saWMuY29kbnMuY29tOjkwOTAvBIGiMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWkx66LAPuV+wDiOwHEoCEJ0wdtCEiPtV1IFjOBrHg1ekga+AWTabbq8IMuPGdn7F7uFBi8/6ZOnUO3K3Re0wf6mXQGNX/3dvmb8U9ukrLouczBRSuKosjuBB+AEwVWd8sagpZQhHxTaJMlACpyeezxLEqXlXCdj7ai1WzmUl0IwIDAQABBA9tb2JpbGVvZmZpY2UwMDQEgYB2mRv1B08QkwJS1QGK6DFA8Qdtuv6Xr4fAVFm9etPMYoDFol3ejYpV4U/w3YQclXbL+cVfRqdavk7IVz86hAu5WOCVzIFg4gy3PPqyvZgBBHMRg6253JB0LImznaQoxVhwu55CeUI+7IH0J83+wR+i8YI6orAND2iH/EnmB/vWRA==";
			// readStoredFile catches its own exceptions, so a missing file gives an empty string
			// here, not an exception.
			devID = readStoredFile("Android_com.minevo.aaplus.android.client.demo.did.b64");
			// Only request a device ID when none is stored yet
	    	if( devID == null || devID == "" ||  devID.length() < 0 ){
	    		// Request code 1 routes the reply to the device branch of onActivityResult, and
	    		// the new ID is stored there, not here.
	    		Intent intent = new Intent();
	    		intent.setAction("com.minevo.aaplus.android.client.requestDevice" );
				intent.putExtra("ApplicationID", appID);
				intent.putExtra("UserInfo", "qwer");
				startActivityForResult(intent, 1);
	    	}

        }
    	else if(v == tokenBtn)
    	{
			// The ID is read again from the file on every press, so an ID registered in an earlier
			// run is still found.
			devID = readStoredFile("Android_com.minevo.aaplus.android.client.demo.did.b64");
	    	if( devID == null || devID == "" ||  devID.length() < 0 ){
	            // The dialog warns that no device ID is registered and asks the user to register
	            // one first; no request is sent.
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setMessage("DeviceID가 등록되지 않았습니다. DeviceID 등록 후 Token 발급을 요청하세요.");
				builder.setPositiveButton("OK", new NoDeviceIdDialogListener()).create().show();
	    	}else{
	    		// Sends the application ID together with the stored device ID, and the reply comes
	    		// back under request code 2.
	    		Intent intent = new Intent();
	    		intent.setAction("com.minevo.aaplus.android.client.requestToken" );
				intent.putExtra("ApplicationID", appID);
				intent.putExtra("DeviceID", devID );
				intent.putExtra("UserInfo", "qwer");
        		startActivityForResult(intent, 2);
	    	}
    	}
    	else if(v == verifyBtn)
    	{
			// Only the in-memory token is checked, and onCreate never loads the token file. After
			// a restart this warning shows until a new token result arrives.
			if( token == null || token == "" ||  token.length() < 0 ){
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setMessage("발급된 Token이 존재하지 않습니다. Token 발급 후 검증을 요청하세요.");
				builder.setPositiveButton("OK", new NoTokenDialogListener()).create().show();
			}
			else{
	    		// The reply comes back under request code 3, where success sets bVerified and
	    		// failure clears token.
	    		Intent intent = new Intent();
	    		intent.setAction("com.minevo.aaplus.android.client.requestVerify" );
				intent.putExtra("ApplicationID", appID);
	    		intent.putExtra("Token", token );
				intent.putExtra("UserInfo", "qwer");
        		startActivityForResult(intent, 3);
	    	}
    	}
    	else if (v == appBtn)
        {
    		// The application check needs no device ID or token, only a package name, and its
    		// reply under code 4 also carries a "ResLen" extra.
    		Intent intent = new Intent();
    		intent.setAction("com.minevo.aaplus.android.client.requestApp" );
			intent.putExtra("PackageName", "com.minevo.aaplus.android.client.demo");
    		startActivityForResult(intent, 4);
       }
    }

    /**
     * Loads the application ID text from a bundled asset. Each chunk read is decoded with the
     * platform default charset and appended. Any exception is logged and the result stays an empty
     * string.
     */
    public String readAssetData(){
    	InputStream		fileIn = null;
        int				nReadLen = 0;
        int				nTotalLen = 0;
		byte[]			data={0};
		String data_str="";
    	StringBuffer data_sb = new StringBuffer();
    	
    	try{
    		fileIn = getAssets().open("Android_com.minevo.aaplus.android.client.demo.aid.b64");
			// The buffer is sized from available(). For example, a 300-byte asset fills the
			// 300-byte buffer on the first read, and the next read returns -1.
			int fileSize = fileIn.available();
    	    Log.d(logTag,"data size = "+fileSize);

			data = new byte[fileSize];
			
			while( (nReadLen = fileIn.read(data)) != -1 ){
				data_sb.append(new String( data, 0, nReadLen));
				nTotalLen = nTotalLen + nReadLen;
			}
			data_str = data_sb.toString();
			Log.d(logTag,"nReadLen size = "+nTotalLen);
			Log.d(logTag,"data size = "+data.length);
			Log.d(logTag,"data[0] = "+data[0]);
			if (fileIn != null)
				fileIn.close();

    	}catch(Exception e){
    		e.printStackTrace();
    		Log.d(logTag,"Exception:"+e.toString());
    	}
    	return data_str;
    }
    
    /**
     * Reads a named file from a fixed absolute directory in the same chunked way as readAssetData.
     * It returns an empty string when the file is missing or cannot be read.
     */
    public String readStoredFile(String fileName){
    	FileInputStream	fileIn = null;
        int				nReadLen = 0;
        int				nTotalLen = 0;
		byte[]			data={0};
		String data_str="";
    	StringBuffer data_sb = new StringBuffer();
    	
    	try{
			final String path = "data/data/com.minevo.aaplus.android.client/files/"+fileName;
		    fileIn = new FileInputStream(path);

			// The buffer is kept at one byte or more so the loop keeps making progress. Reading
			// into a zero-length buffer returns 0, never -1.
			data = new byte[Math.max(fileIn.available(), 1)];
		    nReadLen = 0;
			while( (nReadLen = fileIn.read(data)) != -1 ){
				data_sb.append(new String( data, 0, nReadLen));
				nTotalLen = nTotalLen + nReadLen;
			}
			data_str = data_sb.toString();
			Log.d(logTag,"nReadLen size = "+nTotalLen);
			// Logs the whole content read, which for these files is the device ID or token.
			Log.d(logTag,"data = "+data_str);
			fileIn.close();

    	}catch(IOException e){
    		Log.e(logTag, e.toString());
    	}catch(IllegalArgumentException e){
    		Log.e(logTag, e.toString());
    	}catch(Exception e){
    		Log.e(logTag, e.toString());
    	}
    	return data_str;
    }
    
    /**
     * Writes the text through openFileOutput into the app's files directory, replacing any earlier
     * content. readStoredFile later reads these names back from its fixed path.
     */
    public void writeStoredText(String filename, String data){
		try {
			FileOutputStream fos = openFileOutput(filename, Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// getBytes uses the platform default charset, the same one the readers use to decode.
			byte[] baData = data.getBytes();
			bos.write(baData);
			// Closing the buffered stream flushes it and also closes fos, so the close that
			// follows comes second.
			bos.close();
			if (fos != null)
                fos.close();
		} catch (IOException e) {
    		Log.e(logTag, e.toString());
		} catch (IllegalArgumentException e) {
    		Log.e(logTag, e.toString());
		} catch (Exception e){
    		Log.e(logTag, e.toString());
		}
    }
    
    /**
     * Overwrites the file at the fixed absolute path, because append is false.
     */
    public void writeStoredBytes(String fileName, byte[] data){
    	try {			
    		final String path = "data/data/com.minevo.aaplus.android.client/files/"+fileName;
    		FileOutputStream fout = new FileOutputStream(path, false);
    		fout.write(data);
    		fout.close();
    	} catch (IOException e) {
    		Log.e(logTag, e.toString());
    	} catch (IllegalArgumentException e) {
    		Log.e(logTag, e.toString());
    	} catch (Exception e){
    		Log.e(logTag, e.toString());
    	}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If no intent comes back, resCode is -1 and resMsg is null, so every branch below ends in
		// its error dialog, which shows "null" as the message.
		int resCode = data != null ? data.getIntExtra("ResCode", -1) : -1;
		String resMsg = data != null ? data.getStringExtra("ResData") : null;
		AlertDialog.Builder builder;
		// Cleared on each result so that errMsg holds only the error from this reply.
		errMsg = "";

		// In each request-code block, result code 0 with ResCode 0 is success. Result code 0 with
		// any other ResCode shows the error dialog, and any other result code shows the
		// cancel-listener dialog.
		if(requestCode == 1){
			if( resultCode == 0 ){
				if( resCode == 0 ){
	        		// Keeping the ID in memory and in the file lets the token button find it later
	        		// in this run or after a restart.
	        		devID = resMsg;
					writeStoredText("Android_com.minevo.aaplus.android.client.demo.did.b64", resMsg);
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("DeviceID 등록 성공").setMessage("DeviceID : "+devID).setPositiveButton("OK", new DeviceIdSuccessListener()).create().show();
				}else{
					errMsg = resMsg;
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("DeviceID 등록 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new DeviceIdErrorListener()).create().show();
				}
			}else{
				errMsg = resMsg;
	            builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher).setTitle("DeviceID 등록 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new DeviceIdCancelListener()).create().show();
			}
		}else if(requestCode == 2){
			if( resultCode == 0 ){
				if( resCode == 0 ){
	        		// The token is also written to a file, but the verify button checks only this
	        		// field.
	        		token = resMsg;
					writeStoredText("Android_com.minevo.aaplus.android.client.demo.token.b64", resMsg);
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("Token 발급 성공").setMessage("Token : "+token).setPositiveButton("OK", new TokenSuccessListener()).create().show();
				}else{
					errMsg = resMsg;
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("Token 발급 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new TokenErrorListener()).create().show();
				}
			}else{
				errMsg = resMsg;
	            builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher).setTitle("Token 발급 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new TokenCancelListener()).create().show();
			}
		}else if(requestCode == 3){
			if( resultCode == 0 ){
				if( resCode == 0 ){
			    	bVerified = true;
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("Token 검증 성공").setMessage("ClientNonce : "+resMsg).setPositiveButton("OK", new VerifySuccessListener()).create().show();
			    }else{
			    	// Clearing the token after a failed verify makes the verify button refuse to
			    	// send again until a new token is issued.
			    	bVerified = false;
			    	token = "";
					errMsg = resMsg;
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("Token 검증 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new VerifyErrorListener()).create().show();
				}
			}else{
				bVerified = false;
				token = "";
				errMsg = resMsg;
	            builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher).setTitle("Token 검증 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new VerifyCancelListener()).create().show();
			}
		}else if(requestCode == 4){
			if( resultCode == 0 ){
				if( resCode == 0 ){
					// data cannot be null here, because a null intent would have given resCode -1
					// and taken the error branch.
					int resLen = data.getIntExtra("ResLen", 0);				
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("Application 확인 성공").setMessage("APP HASH ["+resMsg+"]\nAPP LEN ["+resLen+"]").setPositiveButton("OK", new AppCheckSuccessListener()).create().show();
				}else{
					errMsg = resMsg;
		            builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_launcher).setTitle("Application 확인 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new AppCheckErrorListener()).create().show();
				}
			}else{
				errMsg = resMsg;
	            builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.ic_launcher).setTitle("Application 확인 실패").setMessage("Error Message : "+errMsg).setPositiveButton("OK", new AppCheckCancelListener()).create().show();
			}
		}
	}
	
    /**
     * Connects the four buttons to this activity's onClick and loads the application ID from the
     * asset. This runs before any click, so appID is set by the time a request is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
    	appBtn = (Button)findViewById(R.id.btnApp);
		devBtn = (Button)findViewById(R.id.btnDevice);
		tokenBtn = (Button)findViewById(R.id.btnToken);
		verifyBtn = (Button)findViewById(R.id.btnVerify);
        appBtn.setOnClickListener(this);
        devBtn.setOnClickListener(this);
        tokenBtn.setOnClickListener(this);
        verifyBtn.setOnClickListener(this);
		appID = readAssetData();
    }

    /**
     * Every dialog gets its own listener class with an empty body. The dialog closes itself when
     * its button is pressed, so these listeners add no behaviour.
     */
    private class NoDeviceIdDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class NoTokenDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class DeviceIdSuccessListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class DeviceIdErrorListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class DeviceIdCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class TokenSuccessListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class TokenErrorListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class TokenCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class VerifySuccessListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class VerifyErrorListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    /**
     * Used when the verify reply's result code is not 0, after token has already been cleared.
     */
    private class VerifyCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class AppCheckSuccessListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    private class AppCheckErrorListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }

    /**
     * Used when the application-check reply's result code is not 0.
     */
    private class AppCheckCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {}
    }
}

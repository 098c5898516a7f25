/*
 * Launched by an intent, this activity reads the app file named by the "PackageName" extra, hashes
 * its bytes, and hands the outcome back in that same intent through setResult before it finishes.
 * The caller reads ResCode from the result. It is 2 when the file bytes are null. It is 3 when
 * hashing throws or yields fewer than 20 characters. It is 0 on success, which also sets FullPath,
 * ResData (the hash) and ResLen (the byte count).
 */
package com.aldetor.aaplus.android.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.aldetor.app.security.StringUtility;

public class ApplicationActivity extends Activity {
	String logTag = "\t\tAAPLUS : ApplicationActivity";
	
	Intent intent = null;
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();

		String PackageFileName = intent.getStringExtra("PackageName");
		PackageFileName = AppUtil.formatPackageName(PackageFileName);
		// Drops the first eight characters of the formatted name; a formatted name shorter than
		// eight characters throws StringIndexOutOfBoundsException here.
		String AppFullName = PackageFileName.substring(8, PackageFileName.length());

		Log.i(logTag, "AppFullName : " + AppFullName);

		byte[] strFile = AppUtil.readAppBytes(AppFullName);
		if (strFile == null) {
		    intent.putExtra("ResCode", 2);
		    intent.putExtra("ResData", "App 파일 읽기에 실패하였습니다." + "[" + PackageFileName + "]");
		    setResult(0, intent);
		    finish();
		    return;
		}
	  
		int AppLen = strFile.length;
		String APPHash = "";
	  try {
	  	StringUtility.init();
	  	APPHash = StringUtility.hashBin2Str(2, strFile);
	  } catch (Exception localException) {
	  	localException.printStackTrace();
	  	Log.d(logTag, localException.toString());
		  intent.putExtra("ResCode", 3);
		  intent.putExtra("ResData", "App 파일 Hash에 실패하였습니다." + "[" + localException.toString() + "]");
		  setResult(0, intent);
		  finish();
		  return;
		}

		Log.i(logTag, "APPHash : " + APPHash);
		Log.i(logTag, "AppLen : " + AppLen);

		// A null hash, or one shorter than 20 characters, counts as a failure and reuses code 3,
		// the same code as a thrown exception.
		if ((APPHash == null) || (APPHash.length() < 20)) {
		  intent.putExtra("ResCode", 3);
		  intent.putExtra("ResData", "App 파일 Hash에 실패하였습니다." + "[" + APPHash + "]");
		  setResult(0, intent);
		  finish();
		  return;
		}

		intent.putExtra("ResCode", 0);
		intent.putExtra("FullPath", AppFullName);
		intent.putExtra("ResData", APPHash);
		intent.putExtra("ResLen", AppLen);
		setResult(0, intent);
		finish();
	}
}

/*
 * Downloads a firmware image over HTTP in the background and hands the saved file to a
 * BleOTADownloadCallback. The second constructor first queries the server synchronously, on the
 * constructing thread, for the device's firmware entry. If the reply has chkYn "Y", it replaces
 * SERVER_URL with the TYPE_<type> field of the first list entry; otherwise the OTATest.bin default
 * stays. exec stores the callback and starts the task. onPreExecute notifies the callback, and
 * doInBackground POSTs param as form data and writes the body to JOTATemp/OTATempFile.bin under
 * the app files directory. onPostExecute then reports that File, or the ERROR: message.
 */
package com.cyridex.redwood.sdk.ble.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.utils.GLog;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BleOTADownload extends AsyncTask<String, String, String> {
    /**
     * Default download target, kept when neither constructor replaces it; it is an instance field
     * so each task can point elsewhere.
     */
    public String SERVER_URL = BleHttpUtil.SERVER_URL + "OTATest.bin";

    private final static int TIMEOUT_VALUE = 10000;
    /**
     * Both constructors overwrite this with the app's files directory, so the external-storage
     * value is only the initial one.
     */
    String savePath = Environment.getExternalStorageDirectory()+"/JOTATemp/";
    /**
     * No shown code assigns this before doInBackground, which then falls back to "OTATempFile".
     */
    private String fileName;
    private URL url = null;

    private BleOTADownloadCallback callback;
    private Map param;



    /**
     * deviceInfo is not read here; the caller supplies the download URL and the POST parameters
     * directly.
     */
    public BleOTADownload(String SERVER_URL,DeviceInfo deviceInfo, Map param,Context context) {
        this.param = param;
        this.savePath = context.getFilesDir() + "/JOTATemp/";
        this.SERVER_URL = SERVER_URL;


    }

    public BleOTADownload(DeviceInfo deviceInfo, String version, String type, Context context) {
        this.param = new HashMap();
        // Any device name containing "BMHC" is sent as that model code alone; other names are sent
        // unchanged.
        param.put("MODEL_CD", deviceInfo.getDeviceNm().contains("BMHC") ? "BMHC" : deviceInfo.getDeviceNm());
        param.put("FMWR_VER", version);
        param.put("type", type);

        GLog.d("param::" + param);
        // This blocking request runs inside the constructor, before the task starts; any failure
        // leaves jOutData null, which the empty catch below absorbs.
        JSONObject jOutData = BleHttpUtil.setHttpRequest(context, BleHttpUtil.SERVER_URL + "ms/selectUserOta.do", param);
        GLog.d("result::" + jOutData);

        // 조회 실패 시 기본 SERVER_URL 유지
        try {
            if("Y".equals(jOutData.getString("chkYn"))) {
                JSONArray jArray = jOutData.getJSONArray("userOtaList");
                if (jArray != null && jArray.length() > 0) {
                    JSONObject jOutData_ = jArray.getJSONObject(0);
                    // The field name is built from type, e.g. type "A" reads TYPE_A from the first
                    // entry only.
                    String downloadfile = jOutData_.getString("TYPE_" + type);
                    GLog.d("downloadfile==" + downloadfile);
                    SERVER_URL = downloadfile;
                }
            }
        } catch (Exception e) {
        }
        savePath = context.getFilesDir() + "/JOTATemp/";
    }

    public void exec(BleOTADownloadCallback callback) {
        this.callback = callback;
        // The callback must be set before execute, because onPreExecute calls it without a null
        // check; an AsyncTask instance can be executed only once, so exec can only be called once.
        execute();
    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onPreExec();
    }

    @Override
    protected String doInBackground(String... strings) {
        //파일 저장용
        File file_new = new File(savePath);
        //상기 주소가 없다면, 폴더 생성
        if(!file_new.exists()){
            // The mkdirs result is ignored; if the folder is missing, createNewFile below throws
            // IOException and the result becomes ERROR:.
            file_new.mkdirs();
        }

        if (fileName == null) {
            fileName = "OTATempFile";
        }
        String result;
        HttpURLConnection conn = null ;
        try {
            url = new URL(SERVER_URL);
            // Open Connection

            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()) ;

            conn.setDoInput(true);
            // doOutput enables getOutputStream below; the request is POST even when there are no
            // parameters.
            conn.setDoOutput(true) ;
            conn.setUseCaches(false) ;
            conn.setRequestMethod("POST") ;
            conn.setRequestProperty("Connection", "Keep-Alive");
            DataOutputStream dos;
            dos = new DataOutputStream(conn.getOutputStream());
            // With a null or empty param nothing is written, and the POST goes out with an empty
            // body.
            if (param != null && param.size() > 0) {
                GLog.d("param==" + new String(getParamData(param)));

                dos.write(getParamData(param));
                dos.flush();
            }

            File file = new File(savePath,fileName+".bin");
            // Any earlier image at the same path is deleted first, so each download replaces the
            // previous file.
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();

            // HttpURLConnection throws IOException here for error statuses such as 404, which
            // becomes an ERROR: result.
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);

            GLog.d("outStream==");
            // Only status 200 copies the body; any other status that does not throw leaves an
            // empty file and still returns SUCCESS.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int bytesRead = -1;
                byte[] buffer = new byte[1024] ;
                while( (bytesRead = in.read(buffer)) > 0 ) {
                    out.write(buffer, 0, bytesRead);
                }
            }

            result = "SUCCESS";
            out.close() ;
            in.close() ;

            return result ;

        } catch (MalformedURLException exception) {
            exception.printStackTrace();
            result = "ERROR:" + exception.getMessage();

            return result;
        } catch (ProtocolException exception) {
            exception.printStackTrace();
            result = "ERROR:" + exception.getMessage();
            return result;
        } catch (IOException io) {
            io.printStackTrace();
            result = "ERROR:" + io.getMessage();
            return result;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (callback != null) {
            // A result containing "ERROR:" goes to onFail; otherwise the callback gets savePath +
            // fileName + ".bin", e.g. .../files/JOTATemp/OTATempFile.bin.
            if (result.contains("ERROR:")) callback.onFail(result);
            else {
                if (result != null) {
                    Log.d("BleOTADownload", "onPostExecute===" + result);
                    String donwloadFile = savePath + fileName + ".bin";
                    callback.onSuccess(new File(donwloadFile));
                } else {
                    callback.onFail("result is null");
                }
            }
        } else {
            Log.d("BleOTADownload", "callback is null");
        }
    }


    /**
     * Same encoding as BleHttpUtil.getParamData: unencoded key=value pairs joined by "&", with
     * null values as empty strings.
     */
    private static byte[] getParamData(Map paramMap) {
        Iterator<String> it = paramMap.keySet().iterator();
        StringBuffer params = new StringBuffer();
        int i = 0;
        while (it.hasNext()) {
            String key;
            if (i > 0) {
                params.append("&");
            }
            key = it.next();
            params.append(key + "=" + (paramMap.get(key) != null ? String.valueOf(paramMap.get(key)) : ""));
            i++;
        }

        return params.toString().getBytes();
    }


    /**
     * Same row flattening as BleHttpUtil.getParamDatas, with rowCnt appended after at least one
     * written pair.
     */
    private static byte[] getParamDatas(ArrayList<Map<String, Object>> dataList) {
        Map dataMap;
        Iterator<String> it;

        String key;
        StringBuffer params = new StringBuffer();
        int i = 0;
        if (dataList != null) {
            for (Map<String, Object> map : dataList) {
                dataMap = map;
                it = dataMap.keySet().iterator();
                while (it.hasNext()) {
                    if (i > 0) {
                        params.append("&");
                    }
                    key = it.next();
                    params.append(key + "=" + (dataMap.get(key) != null ? String.valueOf(dataMap.get(key)) : ""));
                    i++;

                }
            }
            if (i > 0) {
                params.append("&rowCnt=" + dataList.size());
            }
        }

        return params.toString().getBytes();
    }

}

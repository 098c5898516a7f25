/*
 * Sends form-encoded POST requests on an Android background thread and reports a parsed JSON
 * result or a failure through a callback. Callers build it from a single map, a list of maps, or
 * device measurement data serialized to JSON, then start it with exec. onPreExecute notifies the
 * callback, doInBackground builds the body, sends it and returns either the response text or a
 * string tagged "JERROR:". onPostExecute then turns that string into onSuccess or onFail on the
 * main thread.
 */
package com.cyridex.redwood.sdk.ble.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask runs a given instance only once, so each request needs a new object.
 */
public class BleHttpConnectUtil extends AsyncTask<String, String, String> {

    public static final String TEST_URL = BleHttpUtil.TEST_URL;

    private static final String tag = "JHttpConnectUtil";

    /**
     * onPreExec and the onSuccess or onFail result are called on the main thread, before and after
     * the request.
     */
    public interface JHttpCallback {
        void onSuccess(JSONObject result);

        void onFail(String msg);

        void onPreExec();
    }

    private JHttpCallback callback;

    private URL url;
    private String strUrl;
    private String strCookie;

    /**
     * Only one of param and params is non-null after construction; doInBackground sends params
     * when it is set and otherwise param.
     */
    private Map param;

    ArrayList<Map<String, Object>> params;

    /**
     * The measurement rows become one JSON string under "inAppData", sent next to the table name
     * and the device's user, model and broadcast id fields.
     */
    public BleHttpConnectUtil(String insTableNm, DeviceInfo deviceInfo, ArrayList<Map<String, Object>> inAppData, Context context) {

        this.strUrl = TEST_URL + "ms/insertMeasrData.do";
        Gson gson = new Gson();
        String jsonData = gson.toJson(inAppData);

        Map param = new HashMap();
        param.put("inAppData", jsonData);
        param.put("insTableNm", insTableNm);

        param.put("SESS_USER_ID", deviceInfo.getUserId());
        param.put("MEASR_MODEL_NM", deviceInfo.getDeviceNm());
        param.put("MEASR_BROADCASTID", deviceInfo.getDeviceId());

        this.param = param;

        this.params = null;
    }

    /**
     * A url without an "http" prefix is treated as relative to TEST_URL when the request runs.
     */
    public BleHttpConnectUtil(String url, Map param, Context context) {
        this.strUrl = url;
        this.param = param;
        this.params = null;
    }

    public BleHttpConnectUtil(String url, ArrayList<Map<String, Object>> param, Context context) {
        this.strUrl = url;
        this.params = param;
        this.param = null;
    }

    /**
     * Start requests through exec: onPreExecute calls the callback without a null check, so it
     * must be set before execute.
     */
    public void exec(JHttpCallback callback) {
        this.callback = callback;
        this.execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onPreExec();
    }

    @Override
    protected String doInBackground(String... path) {

        // This check is done on the background thread, so constructors keep the url exactly as
        // given.
        if (!strUrl.startsWith("http")) {
            strUrl = TEST_URL + strUrl;
        }

        HttpURLConnection conn = null;
        String response = null;
        try {
            url = new URL(strUrl);
            // The connection is wrapped by Firebase Performance Monitoring so the request is
            // measured; the result is still used as a normal HttpURLConnection.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "application/json");
            // Both the connect wait and the read wait are limited to TIMEOUT_VALUE milliseconds.
            conn.setConnectTimeout(TIMEOUT_VALUE);
            conn.setReadTimeout(TIMEOUT_VALUE);
            conn.setDoOutput(true); //setDoInput 아님
            conn.setUseCaches(false);
            conn.setDefaultUseCaches(false);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            if (params != null) {
                Log.d(tag, "params==" + new String(getParamDatas(params)));
                dos.write(getParamDatas(params));
            } else {
                Log.d(tag, "param==" + new String(getParamData(param)));
                dos.write(getParamData(param));
            }
            dos.flush();

            // The input stream is opened before the status is read. For error statuses
            // HttpURLConnection throws an IOException here, which becomes a "JERROR:" result.
            InputStream is = conn.getInputStream();
            int responseCode = conn.getResponseCode();

            //200정상
            if (responseCode == 200) {
                DataInputStream dis = new DataInputStream(is);
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(dis, "UTF-8"));
                String tempStr;
                while ((tempStr = br.readLine()) != null) {
                    sb.append(tempStr + "\n");
                }

                // Any other status leaves response null, and onPostExecute reports that as
                // "jsonException!!". The text here keeps a trailing newline after every line.
                response = sb.toString();
            }

        } catch (ProtocolException | MalformedURLException e) {
            e.printStackTrace();
            // Failures are returned as text with the "JERROR:" prefix rather than thrown, because
            // doInBackground can only pass a string to onPostExecute.
            response = "JERROR:" + e.getMessage();
        } catch (ConnectException e) {
            response = "JERROR:" + e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            response = "JERROR:" + e.getMessage();
        } catch (Exception e) {
            response = "JERROR:" + e.getMessage();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return response;
    }

    /**
     * The value is in milliseconds, so connect and read may each wait up to 10 seconds.
     */
    private static final int TIMEOUT_VALUE = 10000;

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        Log.d(tag, "onPostExecute");
        if (callback != null) {
            try {
                // Any response containing the marker, even inside a server body, goes to onFail
                // with the full text.
                if (response != null && response.contains("JERROR:")) {
                    callback.onFail(response);
                } else if (response != null) {
                    Log.d(tag, "onPostExecute===" + response);
                    JSONObject resultJson = new JSONObject(response);
                    callback.onSuccess(resultJson);
                } else {
                    // A null response, meaning a status other than 200, is reported the same way
                    // as a body that fails to parse as JSON.
                    callback.onFail("jsonException!!");
                }
            } catch (JSONException je) {
                callback.onFail("jsonException!!");
            }
        } else {
            Log.d(tag, "callback is null");
        }
    }

    /**
     * Each key and value is URL-encoded as UTF-8, and pairs are joined with "&". Example: {a: "x
     * y", b: null} gives "a=x+y&b=". The pair order follows the map's key iteration.
     */
    private static byte[] getParamData(Map param) {
        Iterator it = param.keySet().iterator();
        String key = null;
        StringBuffer data = new StringBuffer();
        int cnt = 0;
        while (it.hasNext()) {
            if (cnt > 0) data.append("&");

            key = (String) it.next();

            data.append(encodeParam(key)).append("=");
            data.append(param.get(key) != null ? encodeParam(String.valueOf(param.get(key))) : "");

            cnt++;
        }
        return data.toString().getBytes();
    }

    /**
     * All maps are merged into one body with their keys repeated, followed by a row count.
     * Example: [{id: 1}, {id: 2}] gives "id=1&id=2&rowCnt=2".
     */
    private static byte[] getParamDatas(ArrayList<Map<String, Object>> params) {
        StringBuffer data = new StringBuffer();

        if (params != null) {
            int cnt = 0;
            for (Map<String, Object> param : params) {
                Iterator it = param.keySet().iterator();
                String key = null;
                while (it.hasNext()) {
                    if (cnt > 0) data.append("&");
                    key = (String) it.next();
                    data.append(encodeParam(key)).append("=");
                    data.append(param.get(key) != null ? encodeParam(String.valueOf(param.get(key))) : "");
                    cnt++;
                }
            }

            // rowCnt is added only if at least one pair was written, so a list of only empty maps
            // produces an empty body.
            if (cnt > 0)
                data.append("&rowCnt=" + params.size());
        }

        return data.toString().getBytes();
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this is thrown only if that
            // encoding is missing.
            throw new IllegalStateException(e);
        }
    }

}

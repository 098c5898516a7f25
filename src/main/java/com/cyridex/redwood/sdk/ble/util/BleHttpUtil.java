package com.cyridex.redwood.sdk.ble.util;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BleHttpUtil {
    /** Measurement server, set by the system property redwood.ble.server (this machine by default). */
    public static final String SERVER_URL      = System.getProperty("redwood.ble.server", "http://127.0.0.1:8089/");
    /**
     * LOCAL_URL and TEST_URL are both equal to SERVER_URL, so every relative path resolves against
     * the same server.
     */
    public static final String LOCAL_URL       = SERVER_URL;
    public static final String TEST_URL        = SERVER_URL;

    /**
     * ArrayList를 사용하여 할경우 ("paramList"로 감싸서 전송)
     */
    public static JSONObject setHttpRequest(Context context, String urlStr,ArrayList<Map<String, Object>> list ) {
        Map<String, Object> param = new HashMap<String, Object>();
        // paramList is a reserved key: any Map reaching the other overload with a non-null value
        // under it is cast to ArrayList and sent as rows.
        param.put("paramList",list);
        return setHttpRequest(context, urlStr, param);
    }
    /**
     * Map을 사용하여 할경우
     * 실패하거나 응답이 JSON이 아니면 null 반환
     */
    public static JSONObject setHttpRequest(Context context, String urlStr,Map paramMap) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        String result = "";
        JSONObject jObject = null;
        try {	// URL 설정하고 접속하기
            Log.d("HttpUtil>>urlStr==", urlStr);
            if (!urlStr.startsWith("http://")) {
                urlStr = TEST_URL + urlStr;
            }

            URL url = new URL(urlStr); // URL 설정
            // Firebase Performance wraps the connection so the request timing is recorded; the
            // request itself is unchanged.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()); // 접속
            //--------------------------
            //   전송 모드 설정 - 기본적인 설정
            //--------------------------
            conn.setRequestMethod("POST");// 전송 방식은 POST
            conn.setDoInput(true);

            // 서버로 파라미터 전송하기
            //--------------------------
            os = conn.getOutputStream();
            if(paramMap.get("paramList")!=null) {
                os.write(getParamDatas((ArrayList) paramMap.get("paramList")));
            }else {
                os.write(getParamData(paramMap));

            }

            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            String line = null;

            // 마지막 줄만 결과로 사용 (JSONP "callback(...);" 래퍼 제거)
            while ((line = br.readLine()) != null) {
                // Each line overwrites result, so only the last line survives; e.g.
                // "callback({"a":1});" becomes {"a":1}. Every occurrence of the two substrings is
                // removed, including any inside the payload.
                result = line.replace("callback(", "").replace(");", "");

                System.out.println("HTTP_RESULT>>" + result);
            }
            // Any "<" makes the reply count as markup and skips parsing, so null is returned even
            // for JSON whose values contain "<".
            if (result.indexOf("<") == -1){
                jObject = new JSONObject(result);
            }


        } catch (Exception e) {
            // Bad URLs, I/O errors and JSON parse errors all end here, and the caller only sees a
            // null result.
            e.printStackTrace();
        } finally {
            if(conn != null){
                conn.disconnect();
            }
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jObject;
    }

    /**
     * Joins key=value pairs with "&" in the map's iteration order, writing null values as empty
     * strings and applying no URL encoding. For example {a=1, b=null} gives "a=1&b=" (order as the
     * Map yields it). The bytes use the platform default charset.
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
     * Flattens every row into one string with no row index, so repeated keys simply repeat; e.g.
     * [{x=1},{x=2}] gives "x=1&x=2&rowCnt=2". A null or empty list, or rows with no keys, give an
     * empty body.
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
            // i counts written pairs, while rowCnt is the list size, which includes rows with no
            // keys.
            if (i > 0) {
                params.append("&rowCnt=" + dataList.size());
            }
        }

        return params.toString().getBytes();
    }


}

/*
 * Builds the Retrofit-backed OAuthApi for the token endpoint and keeps it in a lazily created
 * singleton. initOAuth turns the client id and secret into a Basic Authorization value. getService
 * builds an OkHttp client whose first interceptor adds that value, a JSON content type and a
 * locale-based language code to every request before the logging interceptor sees it. Each
 * initOAuth call builds a fresh client and replaces both the stored API and the shared logging
 * interceptor.
 */
package com.cyridex.redwoodhealth.oauth2lib;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class OAuthClient {

    /** Singleton */
    private static OAuthClient sInstance;

    /** Retrofit interface */
    private OAuthApi oAuthApi;

    /** OkHttp logging interceptor */
    private static HttpLoggingInterceptor loggingInterceptor;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static OAuthClient getInstance() {
        if (sInstance == null) {
            sInstance = new OAuthClient();
        }
        return sInstance;
    }

    /**
     * Must run before the returned API is used. Calling it again with other credentials swaps in a
     * new API, but references taken earlier keep their old client.
     */
    public static OAuthApi initOAuth(String id, String secret, String baseUrl) {
        getInstance().oAuthApi = getInstance().getBasicOAuthApi(id, secret, baseUrl);
        return sInstance.oAuthApi;
    }

    private OAuthClient() {
        /* singleton */
    }

    private OAuthApi getBasicOAuthApi(String id, String secret, String baseUrl) {
// Returns an OAuthApi interface implemented with Retrofit objects
        String idSecretPair = id + ":" + secret;
        // For id "app" and secret "s3", the pair "app:s3" is Base64-encoded. NO_WRAP keeps the
        // result on one line, since a line break would corrupt the header.
        String encBasicAuth = Base64.encodeToString(idSecretPair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        return getService(OAuthApi.class, baseUrl,"Basic " + encBasicAuth);
    }

    private static <S> S getService(Class<S> serviceClass, String baseUrl, String authorization) {
        // locale
        Locale locale;
        String systemLanguageCode = "";
        locale = Locale.getDefault();
        Log.i("레트로핏 locale 1toString", locale.toString());
        Log.i("레트로핏 locale 1getDisplayName", locale.getDisplayName());
        Log.i("레트로핏 locale 1getCountry", locale.getCountry());
        Log.i("레트로핏 locale 1getDisplayCountry", locale.getDisplayCountry());
        Log.i("레트로핏 locale 1getLanguage", locale.getLanguage());
        Log.i("레트로핏 locale 1getDisplayLanguage", locale.getDisplayLanguage());
        Log.i("레트로핏 locale 1getISO3Country", locale.getISO3Country());
        Log.i("레트로핏 locale 1getISO3Language", locale.getISO3Language());

        // Only ko, en and km pass through; any other language, such as fr, falls back to ko.
        switch(locale.getLanguage()){
            case "ko":
                systemLanguageCode = "ko";
                break;
            case "en":
                systemLanguageCode = "en";
                break;
            case "km":
                systemLanguageCode = "km";
                break;
            default:
                systemLanguageCode = "ko";
        }
        final String languageCode = systemLanguageCode;

        Interceptor httpRequest = chain -> {
            Request request = chain.request();

            // header() replaces any header of the same name already on the request, so these three
            // values win over anything set per call.
            Request newRequest = request.newBuilder()
                    .headers(request.headers())
                    .method(request.method(), request.body())
                    .header("Content-type", "application/json")
                    .header("Authorization", authorization)
                    .header("Language-Code", languageCode)
                    .build();

            return chain.proceed(newRequest);
        };

        // Header-level logging with the credentials redacted, so passwords and tokens stay out of the log
        loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);
        loggingInterceptor.redactHeader("Authorization");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .callTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the logger records the
        // request after the headers have been added.
        httpClient.addInterceptor(httpRequest)
                .addInterceptor(loggingInterceptor);

        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // Scalars comes first because Retrofit uses the first converter that accepts a type, and
        // Gson accepts any type. Plain strings therefore skip JSON parsing.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));

        Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

}

/*
 * Builds Retrofit instances for the SDK's servers. Each builder reads the current PhrSdk.hosts
 * URL, so the one chosen by the last PhrSdk.init is used. Each builder makes a new OkHttpClient
 * with the shared logging interceptor followed by a header interceptor. The header interceptor
 * rebuilds the headers on every request, using either the client ID and secret as Basic
 * credentials or the current access token from PHROAuth2. The logging interceptor is added first,
 * so it sees each request before the header interceptor adds its headers.
 */
package com.cyridex.redwood.sdk.common.network;

import android.util.Base64;
import android.util.Log;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.common.util.PhrJson;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiFactory {

    /**
     * Created once, on first use, and shared by every client built here. Its level is fixed at
     * that moment from isDevMode (BODY in dev, HEADERS otherwise), so a later init with a
     * different mode keeps the old level.
     */
    private static HttpLoggingInterceptor loggingInterceptor;

    public static HttpLoggingInterceptor getLoggingInterceptor() {
        if (loggingInterceptor == null) {
            loggingInterceptor =  new HttpLoggingInterceptor().setLevel(
                    PhrSdk.isDevMode ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);
            // keep client credentials and tokens out of the log
            loggingInterceptor.redactHeader("Authorization");
        }
        return loggingInterceptor;
    }

    /**
     * Encodes "clientId:clientSecret" as UTF-8, then as Base64 without line breaks, as HTTP Basic
     * expects. For example, an ID "a" and a secret "b" give "Basic YTpi". It needs PhrSdk.init to
     * have run first.
     */
    private static String getBasicAuthHeader() {
        return "Basic " + Base64.encodeToString(
                (PhrSdk.applicationContextInfo.getClientId() + ":" + PhrSdk.applicationContextInfo.getClientSecret())
                        .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Runs inside the interceptor, so the token is read on each request and not when the Retrofit
     * instance is built; a token that changes later is picked up by clients that already exist.
     */
    private static String getBearerAuthHeader() {
        return "Bearer " + PHROAuth2.getAccessToken();
    }

    private static Request getHeaderRequest(Request originalRequest, boolean withBearer) {

        String authHeader = withBearer ? getBearerAuthHeader() : getBasicAuthHeader();

        // Uses the device's default locale, not the serverLocale set in PhrSdk.init; these Log
        // calls run on every request.
        Locale newlocale = Locale.getDefault();
        Log.i("레트로핏 locale 2toString", newlocale.toString());
        Log.i("레트로핏 locale 2getDisplayName", newlocale.getDisplayName());
        Log.i("레트로핏 locale 2getCountry", newlocale.getCountry());
        Log.i("레트로핏 locale 2getDisplayCountry", newlocale.getDisplayCountry());
        Log.i("레트로핏 locale 2getLanguage", newlocale.getLanguage());
        Log.i("레트로핏 locale 2getDisplayLanguage", newlocale.getDisplayLanguage());
        Log.i("레트로핏 locale 2getISO3Country", newlocale.getISO3Country());
        Log.i("레트로핏 locale 2getISO3Language", newlocale.getISO3Language());

        String acceptLanguage;
        // Only ko, en and km pass through; any other language, such as ja, falls back to ko.
        switch ((newlocale.getLanguage())) {
            case "ko":
                acceptLanguage = "ko";
                break;
            case "en":
                acceptLanguage = "en";
                break;
            case "km":
                acceptLanguage = "km";
                break;
            default:
                acceptLanguage = "ko";
                break;
        }

        // Copies the original headers, method and body, then each header() call replaces any
        // header with the same name. So a caller's own Authorization or Content-Type is
        // overwritten.
        return originalRequest.newBuilder()
                .headers(originalRequest.headers())
                .method(originalRequest.method(), originalRequest.body())
                .header("Cache-Control", "no-cache")
                .header("Content-Type", "application/json")
                .header("Accept-Charset", "UTF-8")
                .header("Authorization", authHeader)
                .header("Language-Code", acceptLanguage)
                .build();
    }

    /**
     * Targets the auth server with Basic client credentials. Passing null adds no call adapter, so
     * Retrofit's default Call type is used.
     */
    public static Retrofit getOauthBasic() {
        Interceptor newInterceptor = (Interceptor.Chain chain) -> chain.proceed(getHeaderRequest(chain.request(), false));
        return withClientAndAdapter(PhrSdk.hosts.getRedwoodAuth(),
                new OkHttpClient.Builder()
                        .addInterceptor(getLoggingInterceptor())
                        .addInterceptor(newInterceptor),
                null);
    }

    /**
     * Same setup as the auth client, but against the open API host, still with Basic credentials.
     */
    public static Retrofit getOpenApiBasic() {
        Interceptor newInterceptor = (Interceptor.Chain chain) -> chain.proceed(getHeaderRequest(chain.request(), false));
        return withClientAndAdapter(PhrSdk.hosts.getRedwoodOpenApi(),
                new OkHttpClient.Builder()
                        .addInterceptor(getLoggingInterceptor())
                        .addInterceptor(newInterceptor),
                null);
    }

    /**
     * Targets the open API host with the access token sent as a Bearer header on each request.
     */
    public static Retrofit getOpenApiBearer() {
        Interceptor newInterceptor = (Interceptor.Chain chain) -> chain.proceed(getHeaderRequest(chain.request(), true));
        return withClientAndAdapter(PhrSdk.hosts.getRedwoodOpenApi(),
                new OkHttpClient.Builder()
                        .addInterceptor(getLoggingInterceptor())
                        .addInterceptor(newInterceptor),
                null);
    }

    /**
     * Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
     * type. So String and primitive bodies go as plain text, and Gson with the shared PhrJson.base
     * handles all other types. baseUrl throws IllegalArgumentException for a malformed URL.
     */
    public static Retrofit withClientAndAdapter(String url, OkHttpClient.Builder okHttpClientBuilder, CallAdapter.Factory adapterFactory) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(PhrJson.base))
                .client(okHttpClientBuilder.build());
        if (adapterFactory != null) {
            retrofitBuilder.addCallAdapterFactory(adapterFactory);
        }
        return retrofitBuilder.build();
    }

}

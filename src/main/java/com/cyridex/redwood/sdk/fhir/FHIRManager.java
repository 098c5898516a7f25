/*
 * Holds one shared FHIR R4 context and one generic client in static fields, both aimed at the host
 * from PhrSdk.hosts.getRedwoodFhir(). initManager fills both fields. getCtx builds the context
 * lazily with an OkHttp client factory. getOAuthClient builds a fresh client on every call and
 * adds a bearer-token interceptor only if PHROAuth2 holds an access token at that moment.
 * disableManager clears both fields, and isAvailableClient then reports false until initManager or
 * getClient runs again.
 */
package com.cyridex.redwood.sdk.fhir;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.rest.client.api.IGenericClient;
import ca.uhn.fhir.rest.client.interceptor.BearerTokenAuthInterceptor;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.PhrSdk;

public class FHIRManager {
    public static String TAG = "PHRLib";
    public static String KR = "KR";
    public static String EN = "EN";

    public static IGenericClient client = null;
    public static FhirContext ctx = null;

    public static String listCount = "10";
    public static LOCALE_TYPE STRING_LOCALE = LOCALE_TYPE.KR;

    public static void initManager() {
        // The context is created here; getOAuthClient also creates it on demand through getCtx.
        ctx = getCtx();
        client = getClient();
    }

    public static FhirContext getCtx(){
        if (ctx == null ) {
            ctx = FhirContext.forR4();
            ctx.setRestfulClientFactory(new OkHttpRestfulClientFactory(ctx));
        }
        return ctx;
    }

    /**
     * Replaces the cached client on every call, so a token obtained after initManager is used only
     * once this runs again.
     */
    public static IGenericClient getClient(){
        client = getOAuthClient();
        return client;
    }

    /**
     * Only tells whether a client has been built since the last disableManager, not whether it
     * holds a token.
     */
    public static boolean isAvailableClient() { return client != null; }

    public static void disableManager() {
        client = null;
        ctx = null;
    }

    public static IGenericClient getOAuthClient() {
        IGenericClient client;
        // The token is read when the client is built, and the interceptor keeps that value;
        // without a token, requests go out with no Authorization header.
        if (PHROAuth2.getAccessToken() != null) {
            BearerTokenAuthInterceptor auth = new BearerTokenAuthInterceptor(PHROAuth2.getAccessToken());
            client = getCtx().newRestfulGenericClient(PhrSdk.hosts.getRedwoodFhir());
            client.registerInterceptor(auth);
        } else {
            client = getCtx().newRestfulGenericClient(PhrSdk.hosts.getRedwoodFhir());
        }
        return client;
    }

    public enum LOCALE_TYPE {KR , EN}

}

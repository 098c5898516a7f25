/*
 * Production base URLs for the auth, open API and FHIR servers. The subclasses declare their own
 * private fields and override each getter, so callers must use the getters to get the URLs of
 * whichever set PhrSdk.init chose.
 */
package com.cyridex.redwood.sdk.common.model;

public class ServerHosts {
    private final String redwoodAuth = "https://oauth.phr.example";
    private final String redwoodOpenApi = "https://api.phr.example";
    private final String redwoodFhir = "https://fhir.phr.example/fhir";

    public String getRedwoodAuth() {
        return redwoodAuth;
    }

    public String getRedwoodOpenApi() {
        return redwoodOpenApi;
    }

    public String getRedwoodFhir() {
        return redwoodFhir;
    }

}

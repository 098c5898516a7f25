/*
 * Host set that PhrSdk.init chooses for country KH outside dev mode. Its URLs equal the base
 * production ones but are held in its own fields, which its overriding getters return.
 */
package com.cyridex.redwood.sdk.common.model;

public class ServerHostsKh extends ServerHosts{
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

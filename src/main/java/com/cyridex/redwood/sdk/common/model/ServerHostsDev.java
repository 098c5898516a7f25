package com.cyridex.redwood.sdk.common.model;

/**
 * These fields shadow the parent's private ones. Only the overriding getters make the dev URLs
 * take effect.
 */
public class ServerHostsDev extends ServerHosts{
    private final String redwoodAuth =      "https://oauth-dev.phr.example";
    private final String redwoodOpenApi =   "https://api-dev.phr.example";
    private final String redwoodFhir =      "https://fhir-dev.phr.example/fhir";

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

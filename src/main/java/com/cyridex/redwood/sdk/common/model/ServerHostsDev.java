package com.cyridex.redwood.sdk.common.model;

/**
 * These fields shadow the parent's private ones. Only the overriding getters make the dev URLs
 * take effect. The system properties phr.dev.auth, phr.dev.openapi and phr.dev.fhir point them
 * at other servers, e.g. local ones.
 */
public class ServerHostsDev extends ServerHosts{
    private final String redwoodAuth =      System.getProperty("phr.dev.auth", "https://oauth-dev.phr.example");
    private final String redwoodOpenApi =   System.getProperty("phr.dev.openapi", "https://api-dev.phr.example");
    private final String redwoodFhir =      System.getProperty("phr.dev.fhir", "https://fhir-dev.phr.example/fhir");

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

/*
 * Host set that PhrSdk.init chooses for country KH in dev mode. Its getters return fixed dev URLs
 * from its own fields; unlike ServerHostsDev, none of them come from system properties.
 */
package com.cyridex.redwood.sdk.common.model;

public class ServerHostsKhDev extends ServerHosts{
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

/*
 * Read access to the client credentials, implemented by ApplicationContextInfo.
 */
package com.cyridex.redwood.sdk.common.model;

public interface ApplicationInfo {

    String getClientId();
    String getClientSecret();

}

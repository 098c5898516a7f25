/*
 * Holds fixed request path strings, each starting with a slash, for the register, service terms,
 * user and codef configuration endpoints.
 */
package com.cyridex.redwood.sdk.common;

public class Constants {

    public static final String USER_CREATE_PATH = "/register";
    public static final String USER_SERVICE_TERMS = "/register/stplat";
    public static final String USER_INFO_PATH = "/user";
    public static final String CODEF_SECRET_KEY_PATH = "/file/config/codef/keys";
    public static final String CODEF_API_KEY_PATH = "/file/config/codef";

}

/*
 * Defines the log tag constant for the OAuth library.
 */
package com.cyridex.redwoodhealth.oauth2lib;

public interface OAuthConstants {

    /** TAG */
    String TAG = "OAuthAndroid";

}

/*
 * Serializable holder for one public string setting, encryptCodeFConfig.
 */
package com.cyridex.redwood.sdk.nhis.model;

import java.io.Serializable;

public class NhisKey implements Serializable {
    public String encryptCodeFConfig;
    public NhisKey() {
    }
}

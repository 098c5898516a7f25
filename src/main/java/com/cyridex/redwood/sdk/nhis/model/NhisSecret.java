/*
 * Serializable holder for two public string settings, ivCodeFConfig and keyCodeFConfig.
 */
package com.cyridex.redwood.sdk.nhis.model;

import java.io.Serializable;

public class NhisSecret implements Serializable {
    public String ivCodeFConfig;
    public String keyCodeFConfig;
    public NhisSecret() {

    }
}

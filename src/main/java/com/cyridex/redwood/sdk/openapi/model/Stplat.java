/*
 * Plain holder that Gson fills by field name from the terms list.
 */
package com.cyridex.redwood.sdk.openapi.model;

public class Stplat {
    public int stplatSn;
    public String stplatNm;
    public String stplatCn;
    public String essntlAt;
    public String creatDt;
}

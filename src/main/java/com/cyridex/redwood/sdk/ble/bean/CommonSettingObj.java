/*
 * Base type holding dataType and callback strings, extended by the settings payload classes.
 */
package com.cyridex.redwood.sdk.ble.bean;

public class CommonSettingObj {
    public String dataType;
    public String callback;
    public CommonSettingObj(){}
}

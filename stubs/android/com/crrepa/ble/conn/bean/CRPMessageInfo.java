/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;


public class CRPMessageInfo {
    private String message;
    private int type;
    private int versionCode;
    private boolean hs;
    private boolean smallScreen;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public boolean getHs() { return hs; }
    public void setHs(boolean hs) { this.hs = hs; }
    public boolean getSmallScreen() { return smallScreen; }
    public void setSmallScreen(boolean smallScreen) { this.smallScreen = smallScreen; }
}

/*
 * A heart-rate reading list that carries one more integer, autoMenuClf, through plain accessors.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

public class TJSyncExPpgArrayItem extends TJSyncPpgArrayItem {
    private int autoMenuClf;

    public TJSyncExPpgArrayItem() {
        super();
    }

    public int getAutoMenuClf() {
        return autoMenuClf;
    }

    public void setAutoMenuClf(int autoMenuClf) {
        this.autoMenuClf = autoMenuClf;
    }
}

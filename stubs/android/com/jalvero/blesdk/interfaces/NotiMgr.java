/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: forwards a phone notification to the simulated band (Sdk.WATCH). */
package com.jalvero.blesdk.interfaces;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.jalvero.blesdk.newland.Sdk;

public class NotiMgr {
    private static final NotiMgr INSTANCE = new NotiMgr();

    public static NotiMgr getInstance() {
        return INSTANCE;
    }

    public void callInOnCreate(Context context) {
    }

    public void callInOnNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || !Sdk.WATCH.isConnected()) return;
        Bundle extras = sbn.getNotification().extras;
        Sdk.WATCH.received.add(sbn.getPackageName() + ": " + extras.getCharSequence(Notification.EXTRA_TITLE)
                + " " + extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}

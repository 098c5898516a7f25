/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;

public interface QuickReplySmsListener {
    void onQuickReplySmsStatus(boolean result, int status);
    void onQuickReplySmsContent(String phoneNumber, String smsContent);
}

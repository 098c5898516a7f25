/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;

public interface SosContactsListener {
    void onSosContactsStatus(boolean result, int status);
    void onQuerySosContactsCount(boolean result, int count);
    void onSosContactsSync(int status);
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;

public interface SimpleCallbackListener {
    void onSimpleCallback(boolean result, int status);
}

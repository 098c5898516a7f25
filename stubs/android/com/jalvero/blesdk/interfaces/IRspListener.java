/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: a command's answer. */
package com.jalvero.blesdk.interfaces;

public interface IRspListener {
    void onSuccess(Object arg);

    void onFailed(int errorCode);
}

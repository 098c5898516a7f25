/*
 * Callback that receives a finished operation's result together with any throwable it raised.
 */
package com.cyridex.redwood.sdk.common.util;

public interface PhrCallback<T> {
    void onComplete(T result, Throwable throwable);
}

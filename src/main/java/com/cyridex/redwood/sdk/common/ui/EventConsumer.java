/*
 * A single-method callback through which SingleLiveData delivers event values to observers.
 */
package com.cyridex.redwood.sdk.common.ui;

public interface EventConsumer<T> {
    void accept(T param);
}

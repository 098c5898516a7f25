/*
 * Widens SingleLiveData's protected setValue and postValue to public, so the holder can emit
 * events while exposing the read-only base type.
 */
package com.cyridex.redwood.sdk.common.ui;

public class MutableSingleLiveData<T> extends SingleLiveData<T> {
    public MutableSingleLiveData(T value) {
        super(value);
    }

    public MutableSingleLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}

/*
 * Wraps each value in an Event stored in a MutableLiveData, and lets observers receive it either
 * through EventObserver or by peeking. Writes are protected, so only subclasses such as
 * MutableSingleLiveData can emit.
 */
package com.cyridex.redwood.sdk.common.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public abstract class SingleLiveData<T> {
    private MutableLiveData<Event<T>> liveData;

    protected SingleLiveData() {
        liveData = new MutableLiveData<>();
    }

    protected SingleLiveData(T value) {
        liveData = new MutableLiveData<>();
        liveData.setValue(new Event<>(value));
    }

    protected void setValue(T value) {
        liveData.setValue(new Event<>(value));
    }

    protected void postValue(T value) {
        liveData.postValue(new Event<>(value));
    }


    public T getValue() {
        // Returns the wrapped content without going through EventObserver, or null before any
        // value has been set.
        Event<T> event = liveData.getValue();
        if (event != null) {
            return event.peekContent();
        }
        return null;
    }

    public void observe(LifecycleOwner owner, EventConsumer<T> valueConsumer) {
        liveData.observe(owner, new EventObserver<>(value -> valueConsumer.accept(value)));
    }

    public void observePeek(LifecycleOwner owner, EventConsumer<T> valueConsumer) {
        // The event is never null here, because every write wraps the value, even a null one, in a
        // new Event. peekContent is read on every change.
        liveData.observe(owner, event -> valueConsumer.accept(event.peekContent()));
    }
}

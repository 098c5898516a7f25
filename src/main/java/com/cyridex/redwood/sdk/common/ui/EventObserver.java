package com.cyridex.redwood.sdk.common.ui;

import androidx.lifecycle.Observer;

/**
 * Passes on an Event's content only if it has not been handled yet.
 */
public class EventObserver<T> implements Observer<Event<T>> {
    private final EventConsumer<T> onEventUnhandledContent;

    public EventObserver(EventConsumer<T> onEventUnhandledContent) {
        this.onEventUnhandledContent = onEventUnhandledContent;
    }

    @Override
    public void onChanged(Event<T> event) {
        if (event == null) return;
        T content = event.getContentIfNotHandled();
        if (content != null) {
            onEventUnhandledContent.accept(content);
        }
    }
}

/*
 * Holds a header's subtitle and routes its close button either to a callback supplied by the
 * caller or, by default, to the one-shot on_back_pressed event.
 */
package com.cyridex.redwood.sdk.common.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CommonHeaderViewModel extends ViewModel {
    private final MutableLiveData<String> _str_sub_header_title = new MutableLiveData<>();
    public final LiveData<String> str_sub_header_title = _str_sub_header_title;
    private final MutableSingleLiveData<Boolean> _on_back_pressed = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean> on_back_pressed = _on_back_pressed;

    private Runnable headerCloseClickListener = () -> {
        _on_back_pressed.setValue(true);
    };

    public void setTitle(String title) {
        _str_sub_header_title.setValue(title);
    }

    public void setOnCloseClick(Runnable callback) {
        // This replaces the default handler, and a later call overrides an earlier one. Passing
        // null keeps the event-emitting behaviour.
        headerCloseClickListener = () -> {
            if (callback != null) callback.run();
            else _on_back_pressed.setValue(true);
        };
    }

    public void onCloseClick() {
        headerCloseClickListener.run();
    }
}

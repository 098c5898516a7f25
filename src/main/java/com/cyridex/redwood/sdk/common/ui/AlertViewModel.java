/*
 * Holds the alert's texts as LiveData for data binding and turns button clicks into one-shot
 * events that AlertFragment observes. The derived flags are recomputed whenever their source text
 * changes.
 */
package com.cyridex.redwood.sdk.common.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class AlertViewModel extends ViewModel {
    private final String TAG = getClass().getSimpleName();

    public final MutableLiveData<Boolean> closeable = new MutableLiveData<>(false);
    public final MutableLiveData<String> str_title = new MutableLiveData<>();
    public final MutableLiveData<String> str_message = new MutableLiveData<>();
    public final MutableLiveData<String> str_confirm = new MutableLiveData<>();
    public final MutableLiveData<String> str_cancel = new MutableLiveData<>();

    public final MutableSingleLiveData<Boolean> _confirm_event = new MutableSingleLiveData<>();
    public final MutableSingleLiveData<Boolean> _cancel_event = new MutableSingleLiveData<>();
    public final MutableSingleLiveData<Boolean> _close_event = new MutableSingleLiveData<>();
    /**
     * Each event is exposed a second time, typed as SingleLiveData: the same object, without the
     * public setters.
     */
    public final SingleLiveData<Boolean> confirm_event = _confirm_event;
    public final SingleLiveData<Boolean> cancel_event = _cancel_event;
    public final SingleLiveData<Boolean> close_event = _close_event;

    /**
     * For the title and message, null counts as empty.
     */
    public final LiveData<Boolean> is_title_empty =
            Transformations.map(str_title, title -> title == null || title.isEmpty());
    public final LiveData<Boolean> is_message_empty =
            Transformations.map(str_message, message -> message == null || message.isEmpty());

    /**
     * For the button labels, null counts as not empty, so a label that was never set leaves the
     * flag false; only an explicit "" sets it to true.
     */
    public final LiveData<Boolean> is_confirm_empty =
            Transformations.map(str_confirm, btnText -> btnText != null && btnText.isEmpty());
    public final LiveData<Boolean> is_cancel_empty =
            Transformations.map(str_cancel, btnText -> btnText != null && btnText.isEmpty());
    /**
     * The four-character limit matches the stacking check in AlertFragment. "Cancel" (6) gives
     * true and "OK" (2) gives false.
     */
    public final LiveData<Boolean> is_confirm_too_long =
            Transformations.map(str_confirm, btnText -> btnText != null && btnText.length() > 4);
    public final LiveData<Boolean> is_cancel_too_long =
            Transformations.map(str_cancel, btnText -> btnText != null && btnText.length() > 4);


    /**
     * Each click emits with setValue, so these methods must be called on the main thread.
     */
    public void onConfirmClick() {
        _confirm_event.setValue(true);
    }

    public void onCancelClick() {
        _cancel_event.setValue(true);
    }

    public void onCloseClick() {
        _close_event.setValue(true);
    }
}

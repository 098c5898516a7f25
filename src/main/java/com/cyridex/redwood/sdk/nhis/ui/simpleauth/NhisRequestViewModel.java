/*
 * Holds the state of the screen shown while a simple-auth request is pending. This covers loading
 * indicator visibility, whether the complete button is enabled, and separate statuses for health
 * checkup and treatment data. It also offers events for completing auth and hiding the keyboard.
 * Values start as false and NONE and change only through the setters here. The setters use
 * setValue, so they must run on the main thread.
 */
package com.cyridex.redwood.sdk.nhis.ui.simpleauth;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cyridex.redwood.sdk.common.ui.MutableSingleLiveData;
import com.cyridex.redwood.sdk.common.ui.SingleLiveData;

public class NhisRequestViewModel extends ViewModel {

    /**
     * Event fields carry only true; the observing view reacts to the emission, not the value.
     */
    private final MutableSingleLiveData<Boolean> _auth_complete_click_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean> auth_complete_click_event = _auth_complete_click_event;
    private final MutableSingleLiveData<Boolean> _keyboard_hide_event = new MutableSingleLiveData<>();
    public final SingleLiveData<Boolean> keyboard_hide_event = _keyboard_hide_event;

    private final MutableLiveData<Boolean> _is_nhis_loading_visible = new MutableLiveData<>(false);
    public final LiveData<Boolean> is_nhis_loading_visible = _is_nhis_loading_visible;

    private final MutableLiveData<Boolean> _auth_complete_enabled = new MutableLiveData<>(false);
    public final LiveData<Boolean> auth_complete_enabled = _auth_complete_enabled;

    /**
     * Both statuses start as NONE, so the getters return null only if a setter was given null.
     */
    private final MutableLiveData<Status> _health_checkup_status = new MutableLiveData<>(Status.NONE);
    public final LiveData<Status> health_checkup_status = _health_checkup_status;
    private final MutableLiveData<Status> _treatment_status = new MutableLiveData<>(Status.NONE);
    public final LiveData<Status> treatment_status = _treatment_status;

    public void setHealthCheckupStatus(Status status) { _health_checkup_status.setValue(status); }
    public void setTreatmentStatus(Status status) { _treatment_status.setValue(status); }

    public Status getHealthCheckupStatus() { return health_checkup_status.getValue(); }
    public Status getTreatmentStatus() { return  treatment_status.getValue(); }

    /**
     * This Status type is separate from NhisViewModel.Status even though the constants are the
     * same, so the two are not interchangeable.
     */
    public enum Status {
        NONE,
        SUCCESS,
        LOAD_FAIL,
        SAVE_FAIL
    }

    public void onAuthCompleteClick() {
        _auth_complete_click_event.setValue(true);
    }

    public void setNhisLoadingVisible(boolean isVisible) {
        _is_nhis_loading_visible.setValue(isVisible);
    }

    /**
     * Only stores the flag; nothing here derives it from the statuses or the loading state, so the
     * caller must keep it current.
     */
    public void setAuthCompleteEnabled(boolean isEnable) {
        _auth_complete_enabled.setValue(isEnable);
    }

    public void keyboardHideEvent() {
        _keyboard_hide_event.setValue(true);
    }
}

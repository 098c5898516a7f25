/*
 * Keeps the alert views in step with an AlertViewModel: eight LiveData fields (title, message,
 * confirm and cancel text, plus an is-empty flag for each) drive text, visibility and a card's
 * colour, and both buttons forward clicks to the view model. State lives in one long bit set,
 * mDirtyFlags: observer handlers and setVm OR bits into it, and executeBindings takes and clears
 * it under the lock, then updates only views whose mask matches. Bits 0x1 to 0x80 are the LiveData
 * fields by local id, 0x100 the view model and 0x200 a full invalidation.
 */
package com.cyridex.redwood.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cyridex.redwood.sdk.BR;
import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.ui.AlertViewModel;
import com.cyridex.redwood.sdk.generated.callback.OnClickListener;

public class AlertFragmentBindingImpl extends AlertFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two id-bearing views that have no expressions into slots 6 and 7 of the bindings
     * array; slots 0 to 5 hold the tagged, bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.cl_btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Card whose background colour follows is_cancel_empty; it has no id, so it is reached only
     * through slot 5.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * mCallback2 (source 1) leads to confirm and mCallback3 (source 2) to cancel through
     * _internalCallbackOnClick; each is built once and set on its button only when the
     * full-invalidation bit is dirty.
     */
    private final View.OnClickListener mCallback3;

    public AlertFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns eight views indexed by slot before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlertFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 8 is the number of observed LiveData fields, local ids 0 to 7, not the slot count;
        // slots 7 and 6 go to clBtn and clContent, slots 4 down to 1 to the four text views.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings matched on, freeing each view's tag.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBtnCancel.setTag(null);
        this.tvBtnConfirm.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on the root so DataBindingUtil can later look it up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass; without it no view would be filled until a field or the view
        // model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing instead of OR-ing is enough: bit 0x200 lies in every update mask, so
                // the next pass rebuilds every view and reattaches both click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including the 0x200 left by the constructor until
            // the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable exists in this layout; any other id returns false and nothing is
        // stored.
        if (BR.vm == variableId) {
            setVm((com.cyridex.redwood.sdk.common.ui.AlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cyridex.redwood.sdk.common.ui.AlertViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x100 lies in every update mask except the listener one, so a new view model
            // re-reads and re-registers all eight LiveData fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, so these
        // cases must match it: 0 confirm-empty, 1 cancel-empty, 2 message-empty, 3 message, 4
        // cancel text, 5 title-empty, 6 confirm text, 7 title.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsConfirmEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsCancelEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsMessageEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmStrMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmStrCancel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsTitleEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmStrConfirm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmStrTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown ids report no change, so nothing is rebound.
        return false;
    }
    /**
     * Each of the eight handlers sets the single bit 1 << id for its field; for example, id 3
     * (str_message) sets 0x8 and id 7 (str_title) sets 0x80.
     */
    private boolean onChangeVmIsConfirmEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsConfirmEmpty, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; returning true tells the base
        // class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsCancelEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsCancelEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsMessageEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsMessageEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrMessage(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrCancel(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrCancel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsTitleEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsTitleEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrConfirm(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStrTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock means a change arriving during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmIsConfirmEmptyGetValue = null;
        boolean vmIsConfirmEmptySafeUnbox = false;
        LiveData<java.lang.Boolean> vmIsConfirmEmpty = null;
        MutableLiveData<java.lang.String> vmStrConfirm = null;
        java.lang.String vmStrConfirmGetValue = null;
        java.lang.String confirmText = null;
        java.lang.Boolean vmIsCancelEmptyGetValue = null;
        boolean vmIsCancelEmptySafeUnbox = false;
        LiveData<java.lang.Boolean> vmIsCancelEmpty = null;
        MutableLiveData<java.lang.String> vmStrCancel = null;
        java.lang.String vmStrCancelGetValue = null;
        java.lang.String cancelText = null;
        int vmIsCancelEmptyViewGONEViewVISIBLE = 0;
        int cancelButtonColor = 0;
        java.lang.Boolean vmIsMessageEmptyGetValue = null;
        LiveData<java.lang.Boolean> vmIsMessageEmpty = null;
        int vmIsMessageEmptyViewGONEViewVISIBLE = 0;
        MutableLiveData<java.lang.String> vmStrMessage = null;
        java.lang.String vmStrMessageGetValue = null;
        java.lang.Boolean vmIsTitleEmptyGetValue = null;
        LiveData<java.lang.Boolean> vmIsTitleEmpty = null;
        int vmIsTitleEmptyViewGONEViewVISIBLE = 0;
        MutableLiveData<java.lang.String> vmStrTitle = null;
        java.lang.String vmStrTitleGetValue = null;
        // Read once so the whole pass sees one view model even if setVm runs meanwhile; a null vm
        // leaves every LiveData null, and each flag then unboxes to false.
        AlertViewModel vm = mVm;

        // 0x3ff covers the ten low bits; the branch bits above them are set only here, on the
        // local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Confirm text depends on is_confirm_empty, str_confirm, vm and full invalidation: 0x1
            // | 0x40 | 0x100 | 0x200 = 0x341.
            if ((dirtyFlags & 0x341L) != 0) {
                    if (vm != null) {
                        // read vm.is_confirm_empty
                        vmIsConfirmEmpty = vm.is_confirm_empty;
                    }
                    // Runs even with null, so an observer left on a previous view model's LiveData
                    // is dropped.
                    updateLiveDataRegistration(0, vmIsConfirmEmpty);

                    if (vmIsConfirmEmpty != null) {
                        // read vm.is_confirm_empty.getValue()
                        vmIsConfirmEmptyGetValue = vmIsConfirmEmpty.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so an unset flag counts as not
                    // empty.
                    vmIsConfirmEmptySafeUnbox = ViewDataBinding.safeUnbox(vmIsConfirmEmptyGetValue);
                if((dirtyFlags & 0x341L) != 0) {
                    // 0x20000 marks the empty branch and 0x10000 the non-empty one; only the
                    // latter makes the later block read str_confirm.
                    if(vmIsConfirmEmptySafeUnbox) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }

            if ((dirtyFlags & 0x312L) != 0) {
                    if (vm != null) {
                        // read vm.is_cancel_empty
                        vmIsCancelEmpty = vm.is_cancel_empty;
                    }
                    updateLiveDataRegistration(1, vmIsCancelEmpty);

                    if (vmIsCancelEmpty != null) {
                        // read vm.is_cancel_empty.getValue()
                        vmIsCancelEmptyGetValue = vmIsCancelEmpty.getValue();
                    }
                    vmIsCancelEmptySafeUnbox = ViewDataBinding.safeUnbox(vmIsCancelEmptyGetValue);
                // Visibility and colour use 0x302, which leaves out str_cancel (0x10), since a
                // text change alone cannot affect them.
                if((dirtyFlags & 0x302L) != 0) {
                    if(vmIsCancelEmptySafeUnbox) {
                            dirtyFlags |= 0x8800L;
                    }
                    else {
                            dirtyFlags |= 0x4400L;
                    }
                }
                // 0x100000 is the non-empty branch for the cancel text and gates the str_cancel
                // read below; it must be set before that block runs.
                if((dirtyFlags & 0x312L) != 0) {
                    if(vmIsCancelEmptySafeUnbox) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                if ((dirtyFlags & 0x302L) != 0) {
                        vmIsCancelEmptyViewGONEViewVISIBLE = ((vmIsCancelEmptySafeUnbox) ? (View.GONE) : (View.VISIBLE));
                        // Example: is_cancel_empty true gives GONE for the cancel text and
                        // phr_primary_dark for the card; false or null gives VISIBLE and phr_red.
                        cancelButtonColor = ((vmIsCancelEmptySafeUnbox) ? (getColorFromResource(mboundView5, R.color.phr_primary_dark)) : (getColorFromResource(mboundView5, R.color.phr_red)));
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {
                    if (vm != null) {
                        // read vm.is_message_empty
                        vmIsMessageEmpty = vm.is_message_empty;
                    }
                    updateLiveDataRegistration(2, vmIsMessageEmpty);

                    if (vmIsMessageEmpty != null) {
                        // read vm.is_message_empty.getValue()
                        vmIsMessageEmptyGetValue = vmIsMessageEmpty.getValue();
                    }
                    boolean vmIsMessageEmptySafeUnbox = ViewDataBinding.safeUnbox(vmIsMessageEmptyGetValue);
                if((dirtyFlags & 0x304L) != 0) {
                    if(vmIsMessageEmptySafeUnbox) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // The message here, and the title below, hide their text view when the matching
                // flag is true; their branch bits are not tested again.
                vmIsMessageEmptyViewGONEViewVISIBLE = ((vmIsMessageEmptySafeUnbox) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x308L) != 0) {
                    if (vm != null) {
                        // read vm.str_message
                        vmStrMessage = vm.str_message;
                    }
                    // str_message is read whatever is_message_empty holds, unlike the two button
                    // texts.
                    updateLiveDataRegistration(3, vmStrMessage);

                    if (vmStrMessage != null) {
                        // read vm.str_message.getValue()
                        vmStrMessageGetValue = vmStrMessage.getValue();
                    }
            }

            if ((dirtyFlags & 0x320L) != 0) {
                    if (vm != null) {
                        // read vm.is_title_empty
                        vmIsTitleEmpty = vm.is_title_empty;
                    }
                    updateLiveDataRegistration(5, vmIsTitleEmpty);

                    if (vmIsTitleEmpty != null) {
                        // read vm.is_title_empty.getValue()
                        vmIsTitleEmptyGetValue = vmIsTitleEmpty.getValue();
                    }
                    boolean vmIsTitleEmptySafeUnbox = ViewDataBinding.safeUnbox(vmIsTitleEmptyGetValue);
                if((dirtyFlags & 0x320L) != 0) {
                    if(vmIsTitleEmptySafeUnbox) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                vmIsTitleEmptyViewGONEViewVISIBLE = ((vmIsTitleEmptySafeUnbox) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x380L) != 0) {
                    if (vm != null) {
                        // read vm.str_title
                        vmStrTitle = vm.str_title;
                    }
                    updateLiveDataRegistration(7, vmStrTitle);

                    if (vmStrTitle != null) {
                        // read vm.str_title.getValue()
                        vmStrTitleGetValue = vmStrTitle.getValue();
                    }
            }
        }

        // the cancel text is only read when the cancel button is not empty
        if ((dirtyFlags & 0x100000L) != 0) {

                if (vm != null) {
                    // read vm.str_cancel
                    vmStrCancel = vm.str_cancel;
            }
            // While the button is marked empty a str_cancel change still enters the 0x312 work
            // through bit 0x10, but skips this read and keeps the resource text.
            updateLiveDataRegistration(4, vmStrCancel);

            if (vmStrCancel != null) {
                // read vm.str_cancel.getValue()
                vmStrCancelGetValue = vmStrCancel.getValue();
            }
        }

        // the confirm text is only read when the confirm button is not empty
        if ((dirtyFlags & 0x10000L) != 0) {

                if (vm != null) {
                    // read vm.str_confirm
                    vmStrConfirm = vm.str_confirm;
            }
            updateLiveDataRegistration(6, vmStrConfirm);

            if (vmStrConfirm != null) {
                // read vm.str_confirm.getValue()
                vmStrConfirmGetValue = vmStrConfirm.getValue();
            }
        }

        if ((dirtyFlags & 0x341L) != 0) {
                // Example: is_confirm_empty true shows the btn_confirm resource string; false
                // shows str_confirm's value, which is null when the view model or its value is
                // null.
                confirmText = ((vmIsConfirmEmptySafeUnbox) ? (tvBtnConfirm.getResources().getString(R.string.btn_confirm)) : (vmStrConfirmGetValue));
        }

        if ((dirtyFlags & 0x312L) != 0) {
                cancelText = ((vmIsCancelEmptySafeUnbox) ? (tvBtnCancel.getResources().getString(R.string.btn_cancel)) : (vmStrCancelGetValue));
        }

        if ((dirtyFlags & 0x302L) != 0) {
            this.mboundView5.setCardBackgroundColor(cancelButtonColor);
            this.tvBtnCancel.setVisibility(vmIsCancelEmptyViewGONEViewVISIBLE);
        }

        if ((dirtyFlags & 0x312L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnCancel, cancelText);
        }
        // Listeners are attached only on full invalidation; they read mVm at click time, so a new
        // view model needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {
            this.tvBtnCancel.setOnClickListener(mCallback3);
            this.tvBtnConfirm.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x341L) != 0) {
            TextViewBindingAdapter.setText(this.tvBtnConfirm, confirmText);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.tvMessage.setVisibility(vmIsMessageEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, vmStrMessageGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.tvTitle.setVisibility(vmIsTitleEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, vmStrTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with: 1 for confirm, 2 for cancel.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.common.ui.AlertViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no view model set, the click is dropped.
                if (vmJavaLangObjectNull) {


                    vm.onConfirmClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.common.ui.AlertViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

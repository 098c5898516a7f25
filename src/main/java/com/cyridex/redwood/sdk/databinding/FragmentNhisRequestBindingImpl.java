/*
 * Binds the NHIS request screen's views to three view models through dirty flags. Setters and
 * LiveData changes set bits in mDirtyFlags and requestRebind schedules executeBindings, which
 * takes and clears the bits under the lock and then updates only the views whose inputs changed.
 * Three LiveData fields are observed in local slots 1 to 3, and the header binding in slot 0. The
 * included header is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this binding. A click on the button goes through a callback object back into
 * _internalCallbackOnClick and from there to the vm.
 */
package com.cyridex.redwood.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cyridex.redwood.sdk.BR;
import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter;

public class FragmentNhisRequestBindingImpl extends FragmentNhisRequestBinding implements com.cyridex.redwood.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 is the root, 1 to 5 are views bound by tag, 6 is the included header, and 7
        // to 13 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The header layout is included from the root layout (index 0) into slot 6.
        sIncludes.setIncludes(0,
            new String[] {"layout_common_header"},
            new int[] {6},
            new int[] {R.layout.layout_common_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_simple_auth_wait_2, 7);
        sViewsWithIds.put(R.id.tv_simple_auth_wait_text_1, 8);
        sViewsWithIds.put(R.id.tv_simple_auth_wait_text_2, 9);
        sViewsWithIds.put(R.id.iv_nhis_document, 10);
        sViewsWithIds.put(R.id.tv_nhis_wait_1, 11);
        sViewsWithIds.put(R.id.tv_nhis_wait_2, 12);
        sViewsWithIds.put(R.id.tv_nhis_wait_3, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentNhisRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentNhisRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: the header and the three LiveData values. Slots map to parameters out of
        // numeric order, e.g. slot 3 to clSimpleAuthWaitText and slot 1 to ivSimpleAuthWait.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.clSimpleAuthWaitText.setTag(null);
        setContainedBinding(this.header);
        this.ivSimpleAuthWait.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvSimpleAuthWait1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 7 is set, yet every mask tested in executeBindings includes 0x80, so a
                // full invalidation refreshes every bound view and sets the click listener.
                mDirtyFlags = 0x80L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as this binding's, since the two are executed together.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.headerVm == variableId) {
            setHeaderVm((com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel) variable);
        }
        else if (BR.nhisVm == variableId) {
            setNhisVm((com.cyridex.redwood.sdk.nhis.ui.NhisViewModel) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestViewModel) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderVm(@Nullable com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel HeaderVm) {
        this.mHeaderVm = HeaderVm;
        synchronized(this) {
            // 0x10 feeds the 0x90 test, so a new header model reruns only header.setHeaderVm.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.headerVm);
        super.requestRebind();
    }
    public void setNhisVm(@Nullable com.cyridex.redwood.sdk.nhis.ui.NhisViewModel NhisVm) {
        this.mNhisVm = NhisVm;
        synchronized(this) {
            // 0x20 is in mask 0xa2, so selected_auth_type is read again from the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.nhisVm);
        super.requestRebind();
    }
    public void setVm(@Nullable com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in masks 0xc4 and 0xc8, so a new vm re-reads both of its LiveData fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration slots and map to flags 0x1, 0x2,
        // 0x4 and 0x8; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBinding) object, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
            case 2 :
                return onChangeField(0x4L, fieldId);
            case 3 :
                return onChangeField(0x8L, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBinding Header, int fieldId) {
        return onChangeField(0x1L, fieldId);
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Only a change of the whole object (BR._all) sets the flag and returns true; any other
        // property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a change made while the views
            // below are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel headerVm = mHeaderVm;
        com.cyridex.redwood.sdk.nhis.ui.NhisViewModel nhisVm = mNhisVm;
        com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestViewModel vm = mVm;
        LiveData<java.lang.Integer> nhisVmSelectedAuthType = null;
        java.lang.Integer nhisVmSelectedAuthTypeGetValue = null;
        LiveData<java.lang.Boolean> vmIsNhisLoadingVisible = null;
        boolean vmIsNhisLoadingVisibleSafeUnbox = false;
        LiveData<java.lang.Boolean> vmAuthCompleteEnabled = null;
        boolean vmAuthCompleteEnabledSafeUnbox = false;

        // 0xa2 covers flag 7, nhisVm (0x20) and its selected_auth_type value (0x2). With nhisVm
        // null the LiveData stays null, slot 1 is registered with null, and both adapters receive
        // a null type.
        if ((dirtyFlags & 0xa2L) != 0) {
                if (nhisVm != null) {
                    // read nhisVm.selected_auth_type
                    nhisVmSelectedAuthType = nhisVm.selected_auth_type;
                }
                updateLiveDataRegistration(1, nhisVmSelectedAuthType);

                if (nhisVmSelectedAuthType != null) {
                    nhisVmSelectedAuthTypeGetValue = nhisVmSelectedAuthType.getValue();
                }
        }
        // The outer mask 0xcc is the union of the two inner masks, 0xc4 and 0xc8.
        if ((dirtyFlags & 0xccL) != 0) {
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (vm != null) {
                        // read vm.is_nhis_loading_visible
                        vmIsNhisLoadingVisible = vm.is_nhis_loading_visible;
                    }
                    updateLiveDataRegistration(2, vmIsNhisLoadingVisible);

                    // safeUnbox turns a null LiveData or a null value into false.
                    vmIsNhisLoadingVisibleSafeUnbox = ViewDataBinding.safeUnbox(vmIsNhisLoadingVisible != null ? vmIsNhisLoadingVisible.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (vm != null) {
                        // read vm.auth_complete_enabled
                        vmAuthCompleteEnabled = vm.auth_complete_enabled;
                    }
                    updateLiveDataRegistration(3, vmAuthCompleteEnabled);

                    vmAuthCompleteEnabledSafeUnbox = ViewDataBinding.safeUnbox(vmAuthCompleteEnabled != null ? vmAuthCompleteEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            NhisBindingAdapter.setSimpleAuthWaitImage(this.ivSimpleAuthWait, nhisVmSelectedAuthTypeGetValue);
            NhisBindingAdapter.setSimpleAuthWaitText(this.tvSimpleAuthWait1, nhisVmSelectedAuthTypeGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The two views swap: true hides the wait text and shows the linear layout, while
            // false or null does the opposite.
            this.clSimpleAuthWaitText.setVisibility(vmIsNhisLoadingVisibleSafeUnbox ? View.GONE : View.VISIBLE);
            this.mboundView5.setVisibility(vmIsNhisLoadingVisibleSafeUnbox ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null or false auth_complete_enabled disables the button.
            this.mboundView4.setEnabled(vmAuthCompleteEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only when flag 7 is set, which happens through invalidateAll or the all-ones
            // initial value.
            this.mboundView4.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.header.setHeaderVm(headerVm);
        }
        // Runs the header's own pending bindings after its view model may have changed above.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read at click time, so the current vm gets the click; with a null vm the click
        // does nothing.
        com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestViewModel vm = mVm;
        if (vm != null) {
            vm.onAuthCompleteClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): nhisVm.selected_auth_type
        flag 2 (0x4L): vm.is_nhis_loading_visible
        flag 3 (0x8L): vm.auth_complete_enabled
        flag 4 (0x10L): headerVm
        flag 5 (0x20L): nhisVm
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}

/*
 * Concrete header binding that keeps tvTitle in sync with the view model's str_sub_header_title
 * LiveData and routes clicks on ivClose to onCloseClick. All state is a bit mask of dirty flags
 * guarded by this object's monitor. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings later takes and clears the mask and does only the work the set bits call for.
 * The constructor must end with invalidateAll so the click listener, tied to the constant flag, is
 * installed on the first pass.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridex.redwood.sdk.BR;

public class LayoutCommonHeaderBindingImpl extends LayoutCommonHeaderBinding implements com.cyridex.redwood.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public LayoutCommonHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from the inflated tree: index 0 is the root layout, 1 the
        // title and 2 the close icon, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCommonHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields, here the single LiveData registered in
        // slot 0 by executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial mask with just the constant flag 0x4 and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.headerVm == variableId) {
            setHeaderVm((com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderVm(@Nullable com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel HeaderVm) {
        this.mHeaderVm = HeaderVm;
        synchronized(this) {
            // Sets flag 0x2, which makes the title be re-read but does not reinstall the click
            // listener, since executeBindings tests 0x4 separately for that.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headerVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderVmStrSubHeaderTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks flag 0x1 and returns true; any other field id
     * returns false, so no rebind follows.
     */
    private boolean onChangeHeaderVmStrSubHeaderTitle(androidx.lifecycle.LiveData<java.lang.String> HeaderVmStrSubHeaderTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel headerVm = mHeaderVm;
        java.lang.String headerVmStrSubHeaderTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> headerVmStrSubHeaderTitle_0 = null;

        // Example: setHeaderVm on a clean binding leaves 0x2, and 0x2 & 0x7 is nonzero, so the
        // title is re-read; a null model leads to null text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (headerVm != null) {
                    // read headerVm.str_sub_header_title
                    headerVmStrSubHeaderTitle_0 = headerVm.str_sub_header_title;
                }
                // Re-points slot 0 at the current LiveData, or at null when headerVm is null, so a
                // replaced model stops driving the title.
                updateLiveDataRegistration(0, headerVmStrSubHeaderTitle_0);


                if (headerVmStrSubHeaderTitle_0 != null) {
                    // read headerVm.str_sub_header_title.getValue()
                    headerVmStrSubHeaderTitle = headerVmStrSubHeaderTitle_0.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only flag 0x4 installs the listener, and apart from the initial all-ones mask only
            // invalidateAll sets it, so this normally runs on the first pass.
            this.ivClose.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, headerVmStrSubHeaderTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // headerVm
        com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel headerVm = mHeaderVm;
        // headerVm != null
        boolean headerVmJavaLangObjectNull = false;



        // The model is read at click time, not captured at bind time, so a click after
        // setHeaderVm(null) does nothing; sourceId is not checked because mCallback1 with id 1 is
        // the only callback created.
        headerVmJavaLangObjectNull = (headerVm) != (null);
        if (headerVmJavaLangObjectNull) {


            headerVm.onCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerVm.str_sub_header_title
        flag 1 (0x2L): headerVm
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds the simple-auth input screen's views to an NhisViewModel and to an included header
 * binding, using a 64-bit dirty-flag mask to track what needs updating. Setters (setVm,
 * setHeaderVm), LiveData change callbacks (onFieldChange and its onChange* helpers) and
 * invalidateAll only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes a
 * snapshot of the mask, clears it, and recomputes only the view properties whose masks overlap the
 * snapshot. The three EditTexts are bound both ways: executeBindings pushes each LiveData string
 * into its field, and an InverseBindingListener writes edits back. Clicks on nineteen views go
 * through numbered OnClickListener instances into _internalCallbackOnClick, which calls the
 * matching view-model method when a view model is set.
 */
package com.cyridex.redwood.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.cyridex.redwood.sdk.BR;
import com.cyridex.redwood.sdk.R;

/**
 * Implementing OnClickListener.Listener lets each OnClickListener built as (this, id) call back
 * into _internalCallbackOnClick with its own id, so one switch handles every click.
 */
public class FragmentSimpleAuthInputBindingImpl extends FragmentSimpleAuthInputBinding implements com.cyridex.redwood.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Layout table for mapBindings: it reserves 42 binding slots and records that the root view
     * contains one included layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each mapped to the slot mapBindings should
     * put it in; slots 26 to 41 are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 42 here must equal the count passed to mapBindings in the public constructor and the
        // highest slot index used by the private constructor plus one (41 + 1).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // Slot 0 is the root ConstraintLayout; the included layout_common_header binding goes to
        // bindings[25], which the private constructor casts to LayoutCommonHeaderBinding and hands
        // to the superclass as the header.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_header"},
            new int[] {25},
            new int[] {com.cyridex.redwood.sdk.R.layout.layout_common_header});
        // mapBindings looks these views up by id instead of by binding tag; the slot numbers must
        // match the indexes the private constructor reads, for example nsv_content at 26 is cast
        // to NestedScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.nsv_content, 26);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.cl_parent, 27);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.cv_simple_auth_type, 28);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.cv_simple_auth_input, 29);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.tv_simple_auth_head_1, 30);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.tv_simple_auth_subhead_name, 31);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.tv_simple_auth_subhead_birth, 32);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.tv_simple_auth_subhead_phone, 33);
        // The phone-prefix Spinner gets slot 34; no expression in this class reads or writes its
        // selection.
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.sp_phone, 34);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.cv_simple_auth_terms, 35);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.tv_simple_auth_head_2, 36);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.btn_request_auth, 37);
        // The four arrow images at slots 38 to 41 are handed to the superclass, and
        // executeBindings never touches them.
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.iv_arrow_terms_1, 38);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.iv_arrow_terms_2, 39);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.iv_arrow_terms_3, 40);
        sViewsWithIds.put(com.cyridex.redwood.sdk.R.id.iv_arrow_terms_4, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image at slot 10, shown or hidden by vm.is_visible_clear_birth (flag 0); its clicks call
     * onClearBirthClick through id 8.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    /**
     * Image at slot 12, shown or hidden by vm.is_visible_clear_phone_number (flag 10); its clicks
     * call onClearPhoneNumberClick through id 9.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    /**
     * Button at slot 24 whose clicks call onAuthRequestClick through id 19.
     */
    @NonNull
    private final android.widget.Button mboundView24;
    /**
     * Label at slot 4 that calls onPassTypeClick through id 4, the same method the ivPass icon
     * reaches through id 1, so icon and label select the same type.
     */
    @NonNull
    private final android.widget.TextView passTypeLabel;
    /**
     * Label at slot 5 that calls onNaverTypeClick through id 5, the same method ivNaver reaches
     * through id 2.
     */
    @NonNull
    private final android.widget.TextView naverTypeLabel;
    /**
     * Label at slot 6 that calls onKakaoTypeClick through id 6, the same method ivKakao reaches
     * through id 3.
     */
    @NonNull
    private final android.widget.TextView kakaoTypeLabel;
    /**
     * Image at slot 8, shown or hidden by vm.is_visible_clear_name (flag 8); its clicks call
     * onClearNameClick through id 7.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Click listener with id 11, attached to cvTerms1; it dispatches to onTerms1DetailClick. Each
     * listener field is created once in the constructor and attached only when flag 17 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Id 4, attached to passTypeLabel; it dispatches to onPassTypeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Id 8, attached to mboundView10; it dispatches to onClearBirthClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Id 3, attached to ivKakao; it dispatches to onKakaoTypeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Id 9, attached to mboundView12; it dispatches to onClearPhoneNumberClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Id 2, attached to ivNaver; it dispatches to onNaverTypeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Id 18, attached to ivTerms4; it dispatches to onTerms4AgreeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    /**
     * Id 6, attached to kakaoTypeLabel; it dispatches to onKakaoTypeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Id 14, attached to ivTerms2; it dispatches to onTerms2AgreeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    /**
     * Id 1, attached to ivPass; it dispatches to onPassTypeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Id 7, attached to mboundView8; it dispatches to onClearNameClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Id 19, attached to the mboundView24 button; it dispatches to onAuthRequestClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    /**
     * Id 12, attached to ivTerms1; it dispatches to onTerms1AgreeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Id 16, attached to ivTerms3; it dispatches to onTerms3AgreeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    /**
     * Id 15, attached to cvTerms3; it dispatches to onTerms3DetailClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Id 5, attached to naverTypeLabel; it dispatches to onNaverTypeClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Id 17, attached to cvTerms4; it dispatches to onTerms4DetailClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Id 13, attached to cvTerms2; it dispatches to onTerms2DetailClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Reverse half of the two-way binding on etSimpleAuthBirth. executeBindings installs it as
     * that field's text watcher while flag 17 is set, and after every edit it copies the field's
     * current text into vm._str_birth.
     */
    private InverseBindingListener birthTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read from the EditText at callback time, so the value stored is whatever
            // the field holds after the edit, never a cached copy.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSimpleAuthBirth);
            // mVm is read once into a local, so a setVm on another thread between the null check
            // and the setValue call cannot swap in a different or null view model.
            com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm._str_birth
            androidx.lifecycle.MutableLiveData<java.lang.String> vmStrBirth = null;
            // vm._str_birth != null
            boolean vmStrBirthJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            // With no view model, or with a null _str_birth, the edit is dropped: the field still
            // shows the typed text but nothing is stored.
            if (vmJavaLangObjectNull) {

                vmStrBirth = vm._str_birth;

                vmStrBirthJavaLangObjectNull = (vmStrBirth) != (null);
                if (vmStrBirthJavaLangObjectNull) {

                    // Writing the LiveData fires its observer (local field 5), which sets flag
                    // 0x20 and leads to setText on this same field with the same string;
                    // TextViewBindingAdapter.setText skips unchanged text, so the edit does not
                    // bounce back or reset the cursor.
                    vmStrBirth.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse binding for etSimpleAuthName: it works like birthTextAttrChanged but writes into
     * vm._str_name, whose observer is local field 9 (flag 0x200).
     */
    private InverseBindingListener nameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current name text as a String, read after the edit has been applied.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSimpleAuthName);
            com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm._str_name
            androidx.lifecycle.MutableLiveData<java.lang.String> vmStrName = null;
            // vm._str_name != null
            boolean vmStrNameJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            // Edits are lost silently when no view model is bound or its _str_name is null.
            if (vmJavaLangObjectNull) {

                vmStrName = vm._str_name;

                vmStrNameJavaLangObjectNull = (vmStrName) != (null);
                if (vmStrNameJavaLangObjectNull) {

                    // This write comes back to the field through the 0x28200 block of
                    // executeBindings, where unchanged text is skipped.
                    vmStrName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverse binding for etSimpleAuthPhone: it writes into vm._str_phone, which is observed as
     * local field 11 (flag 0x800).
     */
    private InverseBindingListener phoneTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current phone text as a String, read after the edit has been applied.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSimpleAuthPhone);
            com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
            // localize variables for thread safety
            // vm._str_phone
            androidx.lifecycle.MutableLiveData<java.lang.String> vmStrPhone = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm._str_phone != null
            boolean vmStrPhoneJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            // Edits are lost silently when no view model is bound or its _str_phone is null.
            if (vmJavaLangObjectNull) {

                vmStrPhone = vm._str_phone;

                vmStrPhoneJavaLangObjectNull = (vmStrPhone) != (null);
                if (vmStrPhoneJavaLangObjectNull) {

                    // This write comes back to the field through the 0x28800 block, so the
                    // LiveData value and the field text stay equal after each edit.
                    vmStrPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree once and fills a 42-element array, placing tagged
     * views by their tag index and id-only views through sViewsWithIds; the private constructor
     * then casts each slot.
     */
    public FragmentSimpleAuthInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index must hold the view type it is cast to here; a mismatch between slot
     * numbers and the layout tables would fail with a ClassCastException at inflation.
     */
    private FragmentSimpleAuthInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable local field ids, 0 to 14, used by
        // updateLiveDataRegistration and onFieldChange; adding an observed LiveData means raising
        // it and adding a case and a flag.
        super(bindingComponent, root, 15
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBinding) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.Spinner) bindings[34]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find each view, so the view's tag is
        // free for other code.
        this.cvTerms1.setTag(null);
        this.cvTerms2.setTag(null);
        this.cvTerms3.setTag(null);
        this.cvTerms4.setTag(null);
        this.cvTermsAllCheck.setTag(null);
        this.etSimpleAuthBirth.setTag(null);
        this.etSimpleAuthName.setTag(null);
        this.etSimpleAuthPhone.setTag(null);
        // Ties the included header binding to this one, so the header's rebind requests go through
        // this binding and both run in one pass.
        setContainedBinding(this.header);
        this.ivKakao.setTag(null);
        this.ivNaver.setTag(null);
        this.ivPass.setTag(null);
        this.ivTerms1.setTag(null);
        this.ivTerms2.setTag(null);
        this.ivTerms3.setTag(null);
        this.ivTerms4.setTag(null);
        this.ivTermsAllCheck.setTag(null);
        // The superclass does not keep views that only this class binds, so these fields are
        // assigned from their slots here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView24 = (android.widget.Button) bindings[24];
        this.mboundView24.setTag(null);
        this.passTypeLabel = (android.widget.TextView) bindings[4];
        this.passTypeLabel.setTag(null);
        this.naverTypeLabel = (android.widget.TextView) bindings[5];
        this.naverTypeLabel.setTag(null);
        this.kakaoTypeLabel = (android.widget.TextView) bindings[6];
        this.kakaoTypeLabel.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvTermsAllCheck.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the root
        // later.
        setRootTag(root);
        // listeners
        mCallback33 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 10);
        // Each id given to an OnClickListener is the case label _internalCallbackOnClick switches
        // on; ids 1 to 19 are each used exactly once across the nineteen fields.
        mCallback34 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 11);
        mCallback23 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 4);
        mCallback30 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 8);
        mCallback21 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 9);
        mCallback19 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 18);
        mCallback25 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 6);
        mCallback36 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 14);
        mCallback17 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 7);
        mCallback41 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 19);
        mCallback35 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 12);
        mCallback40 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 16);
        mCallback39 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 15);
        mCallback24 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 5);
        mCallback37 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 17);
        mCallback32 = new com.cyridex.redwood.sdk.generated.callback.OnClickListener(this, 13);
        // Replaces the all-ones initial mask with flag 17 only and schedules the first pass. It
        // comes after the listeners are created, because that pass attaches them.
        invalidateAll();
    }

    /**
     * Flag 17 (0x20000) is part of every mask executeBindings tests (0x2fff7, every 0x28xxx-style
     * mask, 0x30000 and 0x20000), so the next pass recomputes every property and reattaches every
     * listener. For example, 0x28001 & 0x20000 is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any bits already pending, which loses nothing, because
                // flag 17 alone already selects every block.
                mDirtyFlags = 0x20000L;
        }
        // The header keeps its own dirty mask, so it must be invalidated separately for its views
        // to be redrawn.
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any pending bit or the included header still has work, so
     * callers waiting for a settled UI also wait for the header.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the vm and headerVm ids and returns false for any other id, leaving this
     * binding unchanged; a variable of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.cyridex.redwood.sdk.nhis.ui.NhisViewModel) variable);
        }
        else if (BR.headerVm == variableId) {
            setHeaderVm((com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets flag 15 (0x8000). Every vm block mask contains 0x8000, so
     * the next pass re-reads all fourteen vm LiveData fields and moves each observer onto the new
     * instances. Passing null is allowed: each block then binds its default.
     */
    public void setVm(@Nullable com.cyridex.redwood.sdk.nhis.ui.NhisViewModel Vm) {
        this.mVm = Vm;
        // The flag is set under the same lock executeBindings uses when it takes and clears the
        // mask, so the bit cannot be lost between the read and the clear.
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Lets anything observing this binding's properties learn that vm changed before the views
        // are redrawn.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Sets flag 16 (0x10000), which appears only in the 0x30000 masks, so a new header view model
     * leaves the vm-driven views untouched and only calls header.setHeaderVm again.
     */
    public void setHeaderVm(@Nullable com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel HeaderVm) {
        this.mHeaderVm = HeaderVm;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.headerVm);
        super.requestRebind();
    }

    /**
     * LiveData changes reach the onChange* methods only while a lifecycle owner is set; forwarding
     * the owner to the header lets the header's own LiveData expressions update too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration (or the header's id 3), and the
     * switch order matches the flag mapping: field n sets bit 1L << n. An unknown id returns
     * false, so no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsVisibleClearBirth((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsAllTermsAgree((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmIsTermsAgree3((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                // Id 3 is reserved for the included header; its change handler sets flag 0x8,
                // which no mask in executeBindings includes, so header changes do not cause a
                // redraw here.
                return onChangeHeader((com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBinding) object, fieldId);
            case 4 :
                return onChangeVmIsPassTypeSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmStrBirth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmIsKakaoTypeSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmIsTermsAgree4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmIsVisibleClearName((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmStrName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmIsVisibleClearPhoneNumber((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmStrPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmIsTermsAgree1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmIsNaverTypeSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeVmIsTermsAgree2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change is reported as BR._all, so only that id sets flag 0 and returns true,
     * which tells the base class to schedule a rebind; any other fieldId returns false and is
     * ignored.
     */
    private boolean onChangeVmIsVisibleClearBirth(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsVisibleClearBirth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 1 (0x2L) when the all-agree LiveData changes; the 0x28002 block then redraws the
     * all-agree row's background, check icon and text color together.
     */
    private boolean onChangeVmIsAllTermsAgree(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsAllTermsAgree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 2 (0x4L); only the 0x28004 block and the ivTerms3 image update follow from it.
     */
    private boolean onChangeVmIsTermsAgree3(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsTermsAgree3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 3 (0x8L) when the header binding reports BR._all.
     */
    private boolean onChangeHeader(com.cyridex.redwood.sdk.databinding.LayoutCommonHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 4 (0x10L); the 0x28010 block recomputes both the icon and the background of
     * ivPass.
     */
    private boolean onChangeVmIsPassTypeSelected(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsPassTypeSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 5 (0x20L) when the birth string changes, including changes caused by typing
     * through birthTextAttrChanged.
     */
    private boolean onChangeVmStrBirth(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrBirth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 6 (0x40L); the 0x28040 block recomputes the icon and background of ivKakao.
     */
    private boolean onChangeVmIsKakaoTypeSelected(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsKakaoTypeSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 7 (0x80L); only the ivTerms4 checkbox image is redrawn.
     */
    private boolean onChangeVmIsTermsAgree4(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsTermsAgree4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 8 (0x100L); the name clear image mboundView8 is then shown or hidden.
     */
    private boolean onChangeVmIsVisibleClearName(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsVisibleClearName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 9 (0x200L); the name field text is then set from the LiveData value.
     */
    private boolean onChangeVmStrName(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 10 (0x400L); the phone clear image mboundView12 is then shown or hidden.
     */
    private boolean onChangeVmIsVisibleClearPhoneNumber(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsVisibleClearPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 11 (0x800L); the phone field text is then set from the LiveData value.
     */
    private boolean onChangeVmStrPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmStrPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 12 (0x1000L); only the ivTerms1 checkbox image is redrawn, through mask 0x29000.
     */
    private boolean onChangeVmIsTermsAgree1(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsTermsAgree1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 13 (0x2000L); the 0x2a000 block recomputes the icon and background of ivNaver.
     */
    private boolean onChangeVmIsNaverTypeSelected(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsNaverTypeSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 14 (0x4000L); only the ivTerms2 checkbox image is redrawn, through mask 0x2c000.
     */
    private boolean onChangeVmIsTermsAgree2(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsTermsAgree2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one update pass in two phases: first it computes new values for every dirty group, then
     * it applies them to the views, each group gated by the same mask. Example: a change to
     * vm.is_terms_agree_3 leaves dirtyFlags = 0x4; 0x4 & 0x2fff7 is non-zero, 0x4 & 0x28004 is
     * non-zero, and so only ivTerms3's drawable is fetched and set, while 0x4 & 0x28001 = 0 skips
     * the birth block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit and is handled by the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every computed value starts at null, false or 0, so a block skipped for a null vm or a
        // null LiveData binds those defaults: normal icons, hidden clear buttons and null text.
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsVisibleClearBirth = null;
        java.lang.Boolean vmIsVisibleClearBirthGetValue = null;
        java.lang.Boolean vmIsPassTypeSelectedGetValue = null;
        int vmIsVisibleClearBirthViewVISIBLEViewGONE = 0;
        boolean vmIsVisibleClearBirthGetValueBoxedVmIsVisibleClearBirthGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsAllTermsAgree = null;
        java.lang.Boolean vmIsAllTermsAgreeGetValue = null;
        int vmIsAllTermsAgreeViewColorGrey490ViewColorWhite = 0;
        boolean vmIsAllTermsAgreeGetValueBoxedVmIsAllTermsAgreeGetValue = false;
        android.graphics.drawable.Drawable ivTermsAllCheckAndroidObjectAppCompatResourcesGetDrawableIvTermsAllCheckContextVmIsAllTermsAgreeGetValueIvTermsAllCheckIcCheckPhrGray4IvTermsAllCheckIcCheckWhite = null;
        android.graphics.drawable.Drawable cvTermsAllCheckAndroidObjectAppCompatResourcesGetDrawableCvTermsAllCheckContextVmIsAllTermsAgreeGetValueCvTermsAllCheckBtnWhiteOutlinePhrGray5CvTermsAllCheckBtn546feeRadius40 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsTermsAgree3 = null;
        java.lang.Boolean vmIsTermsAgree3GetValue = null;
        android.graphics.drawable.Drawable ivTerms3AndroidObjectAppCompatResourcesGetDrawableIvTerms3ContextVmIsTermsAgree3GetValueIvTerms3IcCheckboxCheckedIvTerms3IcCheckboxNormal = null;
        boolean vmIsTermsAgree3GetValueBoxedVmIsTermsAgree3GetValue = false;
        java.lang.String vmStrBirthGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStrBirth = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsPassTypeSelected = null;
        android.graphics.drawable.Drawable ivPassAndroidObjectAppCompatResourcesGetDrawableIvPassContextVmIsPassTypeSelectedGetValueIvPassIcPassEnabledIvPassIcPassNormal = null;
        android.graphics.drawable.Drawable ivPassAndroidObjectAppCompatResourcesGetDrawableIvPassContextVmIsPassTypeSelectedGetValueIvPassOvalWhiteOutlinePhrGray1IvPassOvalTransparent = null;
        boolean vmIsPassTypeSelectedGetValueBoxedVmIsPassTypeSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsKakaoTypeSelected = null;
        java.lang.Boolean vmIsKakaoTypeSelectedGetValue = null;
        android.graphics.drawable.Drawable ivKakaoAndroidObjectAppCompatResourcesGetDrawableIvKakaoContextVmIsKakaoTypeSelectedGetValueIvKakaoIcKakaoEnabledIvKakaoIcKakaoNormal = null;
        android.graphics.drawable.Drawable ivKakaoAndroidObjectAppCompatResourcesGetDrawableIvKakaoContextVmIsKakaoTypeSelectedGetValueIvKakaoOvalWhiteOutlinePhrGray1IvKakaoOvalTransparent = null;
        boolean vmIsKakaoTypeSelectedGetValueBoxedVmIsKakaoTypeSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsTermsAgree4 = null;
        android.graphics.drawable.Drawable ivTerms4AndroidObjectAppCompatResourcesGetDrawableIvTerms4ContextVmIsTermsAgree4GetValueIvTerms4IcCheckboxCheckedIvTerms4IcCheckboxNormal = null;
        boolean vmIsTermsAgree4GetValueBoxedVmIsTermsAgree4GetValue = false;
        java.lang.Boolean vmIsTermsAgree4GetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsVisibleClearName = null;
        java.lang.Boolean vmIsVisibleClearNameGetValue = null;
        boolean vmIsVisibleClearNameGetValueBoxedVmIsVisibleClearNameGetValue = false;
        java.lang.String vmStrNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStrName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsVisibleClearPhoneNumber = null;
        java.lang.Boolean vmIsVisibleClearPhoneNumberGetValue = null;
        int vmIsVisibleClearPhoneNumberViewVISIBLEViewGONE = 0;
        java.lang.String vmStrPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStrPhone = null;
        boolean vmIsVisibleClearPhoneNumberGetValueBoxedVmIsVisibleClearPhoneNumberGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsTermsAgree1 = null;
        java.lang.Boolean vmIsTermsAgree1GetValue = null;
        android.graphics.drawable.Drawable ivTerms1AndroidObjectAppCompatResourcesGetDrawableIvTerms1ContextVmIsTermsAgree1GetValueIvTerms1IcCheckboxCheckedIvTerms1IcCheckboxNormal = null;
        boolean vmIsTermsAgree1GetValueBoxedVmIsTermsAgree1GetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsNaverTypeSelected = null;
        java.lang.Boolean vmIsNaverTypeSelectedGetValue = null;
        android.graphics.drawable.Drawable ivNaverAndroidObjectAppCompatResourcesGetDrawableIvNaverContextVmIsNaverTypeSelectedGetValueIvNaverIcNaverEnabledIvNaverIcNaverNormal = null;
        android.graphics.drawable.Drawable ivNaverAndroidObjectAppCompatResourcesGetDrawableIvNaverContextVmIsNaverTypeSelectedGetValueIvNaverOvalWhiteOutlinePhrGray1IvNaverOvalTransparent = null;
        boolean vmIsNaverTypeSelectedGetValueBoxedVmIsNaverTypeSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsTermsAgree2 = null;
        android.graphics.drawable.Drawable ivTerms2AndroidObjectAppCompatResourcesGetDrawableIvTerms2ContextVmIsTermsAgree2GetValueIvTerms2IcCheckboxCheckedIvTerms2IcCheckboxNormal = null;
        boolean vmIsTermsAgree2GetValueBoxedVmIsTermsAgree2GetValue = false;
        java.lang.Boolean vmIsTermsAgree2GetValue = null;
        int vmIsVisibleClearNameViewVISIBLEViewGONE = 0;
        com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel headerVm = null;
        // The two variables are read once, so a setter running during this pass cannot make the
        // blocks below see different view models.
        com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
        com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel headerVm1 = mHeaderVm;

        // 0x2fff7 covers flags 0 to 15 except 3, plus 17, meaning every vm-related bit; when only
        // headerVm changed (dirtyFlags = 0x10000) the whole vm section is skipped.
        if ((dirtyFlags & 0x2fff7L) != 0) {


            // Each vm block's mask is flag 17 (full refresh), plus flag 15 (new vm), plus its own
            // field flag, here 0x1, giving 0x28001.
            if ((dirtyFlags & 0x28001L) != 0) {

                if (vm != null) {
                    // read vm.is_visible_clear_birth
                    vmIsVisibleClearBirth = vm.is_visible_clear_birth;
                }
                // Moves the id-0 observer onto the current LiveData, or removes it when the value
                // is null, so the LiveData of a replaced view model stops triggering rebinds.
                updateLiveDataRegistration(0, vmIsVisibleClearBirth);


                if (vmIsVisibleClearBirth != null) {
                    // read vm.is_visible_clear_birth.getValue()
                    vmIsVisibleClearBirthGetValue = vmIsVisibleClearBirth.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_visible_clear_birth.getValue())
                vmIsVisibleClearBirthGetValueBoxedVmIsVisibleClearBirthGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsVisibleClearBirthGetValue);
                if((dirtyFlags & 0x28001L) != 0) {
                    // safeUnbox turns a null Boolean into false, so an unset LiveData picks the
                    // GONE branch; the chosen branch is also recorded in bits 40 and 41 of the
                    // local copy only.
                    if(vmIsVisibleClearBirthGetValueBoxedVmIsVisibleClearBirthGetValue) {
                        dirtyFlags |= 0x20000000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }


                // read vm.is_visible_clear_birth.getValue() ? View.VISIBLE : View.GONE
                vmIsVisibleClearBirthViewVISIBLEViewGONE = ((vmIsVisibleClearBirthGetValueBoxedVmIsVisibleClearBirthGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Flag 1 feeds three outputs at once (text color, check icon, row background), so all
            // three are always recomputed together and stay in step.
            if ((dirtyFlags & 0x28002L) != 0) {

                if (vm != null) {
                    // read vm.is_all_terms_agree
                    vmIsAllTermsAgree = vm.is_all_terms_agree;
                }
                // Observer id 1; it must match case 1 in onFieldChange, or changes would set the
                // wrong flag.
                updateLiveDataRegistration(1, vmIsAllTermsAgree);


                if (vmIsAllTermsAgree != null) {
                    // read vm.is_all_terms_agree.getValue()
                    vmIsAllTermsAgreeGetValue = vmIsAllTermsAgree.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_all_terms_agree.getValue())
                vmIsAllTermsAgreeGetValueBoxedVmIsAllTermsAgreeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsAllTermsAgreeGetValue);
                if((dirtyFlags & 0x28002L) != 0) {
                    // A true value picks white text, ic_check_white and btn_546fee_radius_40;
                    // false, including null, picks grey_490, ic_check_phr_gray4 and
                    // btn_white_outline_phr_gray5.
                    if(vmIsAllTermsAgreeGetValueBoxedVmIsAllTermsAgreeGetValue) {
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }


                // read vm.is_all_terms_agree.getValue() ? @color/white : @color/grey_490
                vmIsAllTermsAgreeViewColorGrey490ViewColorWhite = ((vmIsAllTermsAgreeGetValueBoxedVmIsAllTermsAgreeGetValue) ? (getColorFromResource(tvTermsAllCheck, R.color.white)) : (getColorFromResource(tvTermsAllCheck, R.color.grey_490)));


                // read vm.is_all_terms_agree.getValue() ? @drawable/ic_check_white : @drawable/ic_check_phr_gray4
                ivTermsAllCheckAndroidObjectAppCompatResourcesGetDrawableIvTermsAllCheckContextVmIsAllTermsAgreeGetValueIvTermsAllCheckIcCheckPhrGray4IvTermsAllCheckIcCheckWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivTermsAllCheck.getContext(), vmIsAllTermsAgreeGetValueBoxedVmIsAllTermsAgreeGetValue ? R.drawable.ic_check_white : R.drawable.ic_check_phr_gray4);


                // read vm.is_all_terms_agree.getValue() ? @drawable/btn_546fee_radius_40 : @drawable/btn_white_outline_phr_gray5
                cvTermsAllCheckAndroidObjectAppCompatResourcesGetDrawableCvTermsAllCheckContextVmIsAllTermsAgreeGetValueCvTermsAllCheckBtnWhiteOutlinePhrGray5CvTermsAllCheckBtn546feeRadius40 = androidx.appcompat.content.res.AppCompatResources.getDrawable(cvTermsAllCheck.getContext(), vmIsAllTermsAgreeGetValueBoxedVmIsAllTermsAgreeGetValue ? R.drawable.btn_546fee_radius_40 : R.drawable.btn_white_outline_phr_gray5);
            }
            // Runs on flag 17, 15 or 2; the checked and normal checkbox drawables are chosen from
            // the unboxed value.
            if ((dirtyFlags & 0x28004L) != 0) {

                if (vm != null) {
                    // read vm.is_terms_agree_3
                    vmIsTermsAgree3 = vm.is_terms_agree_3;
                }
                // Observer id 2 matches case 2 in onFieldChange and the 0x4 flag.
                updateLiveDataRegistration(2, vmIsTermsAgree3);


                if (vmIsTermsAgree3 != null) {
                    // read vm.is_terms_agree_3.getValue()
                    vmIsTermsAgree3GetValue = vmIsTermsAgree3.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_terms_agree_3.getValue())
                vmIsTermsAgree3GetValueBoxedVmIsTermsAgree3GetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTermsAgree3GetValue);
                if((dirtyFlags & 0x28004L) != 0) {
                    if(vmIsTermsAgree3GetValueBoxedVmIsTermsAgree3GetValue) {
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }


                // read vm.is_terms_agree_3.getValue() ? @drawable/ic_checkbox_checked : @drawable/ic_checkbox_normal
                ivTerms3AndroidObjectAppCompatResourcesGetDrawableIvTerms3ContextVmIsTermsAgree3GetValueIvTerms3IcCheckboxCheckedIvTerms3IcCheckboxNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivTerms3.getContext(), vmIsTermsAgree3GetValueBoxedVmIsTermsAgree3GetValue ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
            }
            // String fields are read without unboxing, so a null LiveData value reaches setText as
            // null.
            if ((dirtyFlags & 0x28020L) != 0) {

                if (vm != null) {
                    // read vm._str_birth
                    vmStrBirth = vm._str_birth;
                }
                // Observer id 5 is the one birthTextAttrChanged causes to fire when it writes.
                updateLiveDataRegistration(5, vmStrBirth);


                if (vmStrBirth != null) {
                    // read vm._str_birth.getValue()
                    vmStrBirthGetValue = vmStrBirth.getValue();
                }
            }
            // One flag drives two drawables for ivPass: the icon (enabled or normal) and the
            // background (outlined oval or transparent oval).
            if ((dirtyFlags & 0x28010L) != 0) {

                if (vm != null) {
                    // read vm.is_pass_type_selected
                    vmIsPassTypeSelected = vm.is_pass_type_selected;
                }
                // Observer id 4 matches case 4 and the 0x10 flag.
                updateLiveDataRegistration(4, vmIsPassTypeSelected);


                if (vmIsPassTypeSelected != null) {
                    // read vm.is_pass_type_selected.getValue()
                    vmIsPassTypeSelectedGetValue = vmIsPassTypeSelected.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_pass_type_selected.getValue())
                vmIsPassTypeSelectedGetValueBoxedVmIsPassTypeSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPassTypeSelectedGetValue);
                if((dirtyFlags & 0x28010L) != 0) {
                    if(vmIsPassTypeSelectedGetValueBoxedVmIsPassTypeSelectedGetValue) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x400000L;
                    }
                }


                // read vm.is_pass_type_selected.getValue() ? @drawable/oval_white_outline_phr_gray1 : @drawable/oval_transparent
                ivPassAndroidObjectAppCompatResourcesGetDrawableIvPassContextVmIsPassTypeSelectedGetValueIvPassOvalWhiteOutlinePhrGray1IvPassOvalTransparent = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivPass.getContext(), vmIsPassTypeSelectedGetValueBoxedVmIsPassTypeSelectedGetValue ? R.drawable.oval_white_outline_phr_gray1 : R.drawable.oval_transparent);


                // read vm.is_pass_type_selected.getValue() ? @drawable/ic_pass_enabled : @drawable/ic_pass_normal
                ivPassAndroidObjectAppCompatResourcesGetDrawableIvPassContextVmIsPassTypeSelectedGetValueIvPassIcPassEnabledIvPassIcPassNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivPass.getContext(), vmIsPassTypeSelectedGetValueBoxedVmIsPassTypeSelectedGetValue ? R.drawable.ic_pass_enabled : R.drawable.ic_pass_normal);
            }
            // Same pattern as the ivPass block, for ivKakao, on flag 6.
            if ((dirtyFlags & 0x28040L) != 0) {

                if (vm != null) {
                    // read vm.is_kakao_type_selected
                    vmIsKakaoTypeSelected = vm.is_kakao_type_selected;
                }
                // Observer id 6 matches case 6 and the 0x40 flag.
                updateLiveDataRegistration(6, vmIsKakaoTypeSelected);


                if (vmIsKakaoTypeSelected != null) {
                    // read vm.is_kakao_type_selected.getValue()
                    vmIsKakaoTypeSelectedGetValue = vmIsKakaoTypeSelected.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_kakao_type_selected.getValue())
                vmIsKakaoTypeSelectedGetValueBoxedVmIsKakaoTypeSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsKakaoTypeSelectedGetValue);
                if((dirtyFlags & 0x28040L) != 0) {
                    if(vmIsKakaoTypeSelectedGetValueBoxedVmIsKakaoTypeSelectedGetValue) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }


                // read vm.is_kakao_type_selected.getValue() ? @drawable/oval_white_outline_phr_gray1 : @drawable/oval_transparent
                ivKakaoAndroidObjectAppCompatResourcesGetDrawableIvKakaoContextVmIsKakaoTypeSelectedGetValueIvKakaoOvalWhiteOutlinePhrGray1IvKakaoOvalTransparent = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivKakao.getContext(), vmIsKakaoTypeSelectedGetValueBoxedVmIsKakaoTypeSelectedGetValue ? R.drawable.oval_white_outline_phr_gray1 : R.drawable.oval_transparent);


                // read vm.is_kakao_type_selected.getValue() ? @drawable/ic_kakao_enabled : @drawable/ic_kakao_normal
                ivKakaoAndroidObjectAppCompatResourcesGetDrawableIvKakaoContextVmIsKakaoTypeSelectedGetValueIvKakaoIcKakaoEnabledIvKakaoIcKakaoNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivKakao.getContext(), vmIsKakaoTypeSelectedGetValueBoxedVmIsKakaoTypeSelectedGetValue ? R.drawable.ic_kakao_enabled : R.drawable.ic_kakao_normal);
            }
            // Runs on flag 17, 15 or 7 and chooses ivTerms4's checkbox drawable.
            if ((dirtyFlags & 0x28080L) != 0) {

                if (vm != null) {
                    // read vm.is_terms_agree_4
                    vmIsTermsAgree4 = vm.is_terms_agree_4;
                }
                // Observer id 7 matches case 7 and the 0x80 flag.
                updateLiveDataRegistration(7, vmIsTermsAgree4);


                if (vmIsTermsAgree4 != null) {
                    // read vm.is_terms_agree_4.getValue()
                    vmIsTermsAgree4GetValue = vmIsTermsAgree4.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_terms_agree_4.getValue())
                vmIsTermsAgree4GetValueBoxedVmIsTermsAgree4GetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTermsAgree4GetValue);
                if((dirtyFlags & 0x28080L) != 0) {
                    if(vmIsTermsAgree4GetValueBoxedVmIsTermsAgree4GetValue) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }


                // read vm.is_terms_agree_4.getValue() ? @drawable/ic_checkbox_checked : @drawable/ic_checkbox_normal
                ivTerms4AndroidObjectAppCompatResourcesGetDrawableIvTerms4ContextVmIsTermsAgree4GetValueIvTerms4IcCheckboxCheckedIvTerms4IcCheckboxNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivTerms4.getContext(), vmIsTermsAgree4GetValueBoxedVmIsTermsAgree4GetValue ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
            }
            // Runs on flag 17, 15 or 8; the boolean becomes View.VISIBLE or View.GONE for the name
            // clear image.
            if ((dirtyFlags & 0x28100L) != 0) {

                if (vm != null) {
                    // read vm.is_visible_clear_name
                    vmIsVisibleClearName = vm.is_visible_clear_name;
                }
                // Observer id 8 matches case 8 and the 0x100 flag.
                updateLiveDataRegistration(8, vmIsVisibleClearName);


                if (vmIsVisibleClearName != null) {
                    // read vm.is_visible_clear_name.getValue()
                    vmIsVisibleClearNameGetValue = vmIsVisibleClearName.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_visible_clear_name.getValue())
                vmIsVisibleClearNameGetValueBoxedVmIsVisibleClearNameGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsVisibleClearNameGetValue);
                if((dirtyFlags & 0x28100L) != 0) {
                    if(vmIsVisibleClearNameGetValueBoxedVmIsVisibleClearNameGetValue) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read vm.is_visible_clear_name.getValue() ? View.VISIBLE : View.GONE
                vmIsVisibleClearNameViewVISIBLEViewGONE = ((vmIsVisibleClearNameGetValueBoxedVmIsVisibleClearNameGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the current name string for the name field; mask 0x28200.
            if ((dirtyFlags & 0x28200L) != 0) {

                if (vm != null) {
                    // read vm._str_name
                    vmStrName = vm._str_name;
                }
                // Observer id 9 is the one nameTextAttrChanged causes to fire.
                updateLiveDataRegistration(9, vmStrName);


                if (vmStrName != null) {
                    // read vm._str_name.getValue()
                    vmStrNameGetValue = vmStrName.getValue();
                }
            }
            // Runs on flag 17, 15 or 10; the boolean becomes View.VISIBLE or View.GONE for the
            // phone clear image.
            if ((dirtyFlags & 0x28400L) != 0) {

                if (vm != null) {
                    // read vm.is_visible_clear_phone_number
                    vmIsVisibleClearPhoneNumber = vm.is_visible_clear_phone_number;
                }
                // Observer id 10 matches case 10 and the 0x400 flag.
                updateLiveDataRegistration(10, vmIsVisibleClearPhoneNumber);


                if (vmIsVisibleClearPhoneNumber != null) {
                    // read vm.is_visible_clear_phone_number.getValue()
                    vmIsVisibleClearPhoneNumberGetValue = vmIsVisibleClearPhoneNumber.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_visible_clear_phone_number.getValue())
                vmIsVisibleClearPhoneNumberGetValueBoxedVmIsVisibleClearPhoneNumberGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsVisibleClearPhoneNumberGetValue);
                if((dirtyFlags & 0x28400L) != 0) {
                    if(vmIsVisibleClearPhoneNumberGetValueBoxedVmIsVisibleClearPhoneNumberGetValue) {
                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }


                // read vm.is_visible_clear_phone_number.getValue() ? View.VISIBLE : View.GONE
                vmIsVisibleClearPhoneNumberViewVISIBLEViewGONE = ((vmIsVisibleClearPhoneNumberGetValueBoxedVmIsVisibleClearPhoneNumberGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the current phone string for the phone field; mask 0x28800.
            if ((dirtyFlags & 0x28800L) != 0) {

                if (vm != null) {
                    // read vm._str_phone
                    vmStrPhone = vm._str_phone;
                }
                // Observer id 11 is the one phoneTextAttrChanged causes to fire.
                updateLiveDataRegistration(11, vmStrPhone);


                if (vmStrPhone != null) {
                    // read vm._str_phone.getValue()
                    vmStrPhoneGetValue = vmStrPhone.getValue();
                }
            }
            // Mask 0x29000 is 0x20000 | 0x8000 | 0x1000: full refresh, new vm, or a change to
            // is_terms_agree_1.
            if ((dirtyFlags & 0x29000L) != 0) {

                if (vm != null) {
                    // read vm.is_terms_agree_1
                    vmIsTermsAgree1 = vm.is_terms_agree_1;
                }
                // Observer id 12 matches case 12 and the 0x1000 flag.
                updateLiveDataRegistration(12, vmIsTermsAgree1);


                if (vmIsTermsAgree1 != null) {
                    // read vm.is_terms_agree_1.getValue()
                    vmIsTermsAgree1GetValue = vmIsTermsAgree1.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_terms_agree_1.getValue())
                vmIsTermsAgree1GetValueBoxedVmIsTermsAgree1GetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTermsAgree1GetValue);
                if((dirtyFlags & 0x29000L) != 0) {
                    if(vmIsTermsAgree1GetValueBoxedVmIsTermsAgree1GetValue) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }


                // read vm.is_terms_agree_1.getValue() ? @drawable/ic_checkbox_checked : @drawable/ic_checkbox_normal
                ivTerms1AndroidObjectAppCompatResourcesGetDrawableIvTerms1ContextVmIsTermsAgree1GetValueIvTerms1IcCheckboxCheckedIvTerms1IcCheckboxNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivTerms1.getContext(), vmIsTermsAgree1GetValueBoxedVmIsTermsAgree1GetValue ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
            }
            // Mask 0x2a000 is 0x20000 | 0x8000 | 0x2000; it recomputes both drawables of ivNaver,
            // as the pass and kakao blocks do for their icons.
            if ((dirtyFlags & 0x2a000L) != 0) {

                if (vm != null) {
                    // read vm.is_naver_type_selected
                    vmIsNaverTypeSelected = vm.is_naver_type_selected;
                }
                // Observer id 13 matches case 13 and the 0x2000 flag.
                updateLiveDataRegistration(13, vmIsNaverTypeSelected);


                if (vmIsNaverTypeSelected != null) {
                    // read vm.is_naver_type_selected.getValue()
                    vmIsNaverTypeSelectedGetValue = vmIsNaverTypeSelected.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_naver_type_selected.getValue())
                vmIsNaverTypeSelectedGetValueBoxedVmIsNaverTypeSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsNaverTypeSelectedGetValue);
                if((dirtyFlags & 0x2a000L) != 0) {
                    if(vmIsNaverTypeSelectedGetValueBoxedVmIsNaverTypeSelectedGetValue) {
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                }


                // read vm.is_naver_type_selected.getValue() ? @drawable/oval_white_outline_phr_gray1 : @drawable/oval_transparent
                ivNaverAndroidObjectAppCompatResourcesGetDrawableIvNaverContextVmIsNaverTypeSelectedGetValueIvNaverOvalWhiteOutlinePhrGray1IvNaverOvalTransparent = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivNaver.getContext(), vmIsNaverTypeSelectedGetValueBoxedVmIsNaverTypeSelectedGetValue ? R.drawable.oval_white_outline_phr_gray1 : R.drawable.oval_transparent);


                // read vm.is_naver_type_selected.getValue() ? @drawable/ic_naver_enabled : @drawable/ic_naver_normal
                ivNaverAndroidObjectAppCompatResourcesGetDrawableIvNaverContextVmIsNaverTypeSelectedGetValueIvNaverIcNaverEnabledIvNaverIcNaverNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivNaver.getContext(), vmIsNaverTypeSelectedGetValueBoxedVmIsNaverTypeSelectedGetValue ? R.drawable.ic_naver_enabled : R.drawable.ic_naver_normal);
            }
            // Mask 0x2c000 is 0x20000 | 0x8000 | 0x4000; it chooses ivTerms2's checkbox drawable.
            if ((dirtyFlags & 0x2c000L) != 0) {

                if (vm != null) {
                    // read vm.is_terms_agree_2
                    vmIsTermsAgree2 = vm.is_terms_agree_2;
                }
                // Observer id 14 matches case 14 and the 0x4000 flag, the highest observed id,
                // which is why the superclass is told 15.
                updateLiveDataRegistration(14, vmIsTermsAgree2);


                if (vmIsTermsAgree2 != null) {
                    // read vm.is_terms_agree_2.getValue()
                    vmIsTermsAgree2GetValue = vmIsTermsAgree2.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.is_terms_agree_2.getValue())
                vmIsTermsAgree2GetValueBoxedVmIsTermsAgree2GetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsTermsAgree2GetValue);
                if((dirtyFlags & 0x2c000L) != 0) {
                    if(vmIsTermsAgree2GetValueBoxedVmIsTermsAgree2GetValue) {
                        dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }


                // read vm.is_terms_agree_2.getValue() ? @drawable/ic_checkbox_checked : @drawable/ic_checkbox_normal
                ivTerms2AndroidObjectAppCompatResourcesGetDrawableIvTerms2ContextVmIsTermsAgree2GetValueIvTerms2IcCheckboxCheckedIvTerms2IcCheckboxNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivTerms2.getContext(), vmIsTermsAgree2GetValueBoxedVmIsTermsAgree2GetValue ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
            }
        }
        // 0x30000 is headerVm (flag 16) or a full refresh (flag 17); the header view model is a
        // plain object, not observed here, so it is only re-read when set or invalidated.
        if ((dirtyFlags & 0x30000L) != 0) {


                // read headerVm
                headerVm = headerVm1;
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {

            // Listeners are attached only on a full refresh, because the listener objects never
            // change and dispatch reads mVm at click time, so swapping the view model needs no new
            // listeners.
            this.cvTerms1.setOnClickListener(mCallback34);
            this.cvTerms2.setOnClickListener(mCallback32);
            this.cvTerms3.setOnClickListener(mCallback39);
            this.cvTerms4.setOnClickListener(mCallback37);
            this.cvTermsAllCheck.setOnClickListener(mCallback33);
            // All three callbacks before, on and after the change are null and only the inverse
            // listener is passed, so the adapter reports changes back through birthTextAttrChanged
            // and nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSimpleAuthBirth, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, birthTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSimpleAuthName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSimpleAuthPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextAttrChanged);
            this.ivKakao.setOnClickListener(mCallback21);
            this.ivNaver.setOnClickListener(mCallback19);
            this.ivPass.setOnClickListener(mCallback17);
            this.ivTerms1.setOnClickListener(mCallback35);
            this.ivTerms2.setOnClickListener(mCallback36);
            this.ivTerms3.setOnClickListener(mCallback40);
            this.ivTerms4.setOnClickListener(mCallback38);
            this.mboundView10.setOnClickListener(mCallback30);
            this.mboundView12.setOnClickListener(mCallback31);
            this.mboundView24.setOnClickListener(mCallback41);
            this.passTypeLabel.setOnClickListener(mCallback23);
            this.naverTypeLabel.setOnClickListener(mCallback24);
            this.kakaoTypeLabel.setOnClickListener(mCallback25);
            this.mboundView8.setOnClickListener(mCallback29);
        }
        // Applies the three all-agree values computed above under the same mask, so the row never
        // shows a mix of old and new state.
        if ((dirtyFlags & 0x28002L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cvTermsAllCheck, cvTermsAllCheckAndroidObjectAppCompatResourcesGetDrawableCvTermsAllCheckContextVmIsAllTermsAgreeGetValueCvTermsAllCheckBtnWhiteOutlinePhrGray5CvTermsAllCheckBtn546feeRadius40);
            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivTermsAllCheck, ivTermsAllCheckAndroidObjectAppCompatResourcesGetDrawableIvTermsAllCheckContextVmIsAllTermsAgreeGetValueIvTermsAllCheckIcCheckPhrGray4IvTermsAllCheckIcCheckWhite);
            this.tvTermsAllCheck.setTextColor(vmIsAllTermsAgreeViewColorGrey490ViewColorWhite);
        }
        // Pushes the birth string into the field; unchanged text is skipped by the adapter, which
        // keeps the cursor in place while typing.
        if ((dirtyFlags & 0x28020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSimpleAuthBirth, vmStrBirthGetValue);
        }
        if ((dirtyFlags & 0x28200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSimpleAuthName, vmStrNameGetValue);
        }
        if ((dirtyFlags & 0x28800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSimpleAuthPhone, vmStrPhoneGetValue);
        }
        // Hands the header view model to the included binding; the header marks itself dirty and
        // is run by executeBindingsOn below.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.header.setHeaderVm(headerVm);
        }
        // Sets the icon through NhisBindingAdapter and the background through the library adapter,
        // both from drawables chosen by is_kakao_type_selected.
        if ((dirtyFlags & 0x28040L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivKakao, ivKakaoAndroidObjectAppCompatResourcesGetDrawableIvKakaoContextVmIsKakaoTypeSelectedGetValueIvKakaoIcKakaoEnabledIvKakaoIcKakaoNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivKakao, ivKakaoAndroidObjectAppCompatResourcesGetDrawableIvKakaoContextVmIsKakaoTypeSelectedGetValueIvKakaoOvalWhiteOutlinePhrGray1IvKakaoOvalTransparent);
        }
        // Same two-drawable update for ivNaver, driven by is_naver_type_selected.
        if ((dirtyFlags & 0x2a000L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivNaver, ivNaverAndroidObjectAppCompatResourcesGetDrawableIvNaverContextVmIsNaverTypeSelectedGetValueIvNaverIcNaverEnabledIvNaverIcNaverNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivNaver, ivNaverAndroidObjectAppCompatResourcesGetDrawableIvNaverContextVmIsNaverTypeSelectedGetValueIvNaverOvalWhiteOutlinePhrGray1IvNaverOvalTransparent);
        }
        // Same two-drawable update for ivPass, driven by is_pass_type_selected.
        if ((dirtyFlags & 0x28010L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivPass, ivPassAndroidObjectAppCompatResourcesGetDrawableIvPassContextVmIsPassTypeSelectedGetValueIvPassIcPassEnabledIvPassIcPassNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivPass, ivPassAndroidObjectAppCompatResourcesGetDrawableIvPassContextVmIsPassTypeSelectedGetValueIvPassOvalWhiteOutlinePhrGray1IvPassOvalTransparent);
        }
        // Each of the four terms checkboxes is updated only under its own mask, so ticking one
        // does not redraw the others.
        if ((dirtyFlags & 0x29000L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivTerms1, ivTerms1AndroidObjectAppCompatResourcesGetDrawableIvTerms1ContextVmIsTermsAgree1GetValueIvTerms1IcCheckboxCheckedIvTerms1IcCheckboxNormal);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivTerms2, ivTerms2AndroidObjectAppCompatResourcesGetDrawableIvTerms2ContextVmIsTermsAgree2GetValueIvTerms2IcCheckboxCheckedIvTerms2IcCheckboxNormal);
        }
        if ((dirtyFlags & 0x28004L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivTerms3, ivTerms3AndroidObjectAppCompatResourcesGetDrawableIvTerms3ContextVmIsTermsAgree3GetValueIvTerms3IcCheckboxCheckedIvTerms3IcCheckboxNormal);
        }
        if ((dirtyFlags & 0x28080L) != 0) {

            com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisBindingAdapter.setImageResourceDrawable(this.ivTerms4, ivTerms4AndroidObjectAppCompatResourcesGetDrawableIvTerms4ContextVmIsTermsAgree4GetValueIvTerms4IcCheckboxCheckedIvTerms4IcCheckboxNormal);
        }
        // The three clear images get the VISIBLE or GONE values computed from their LiveData; a
        // null vm leaves them GONE.
        if ((dirtyFlags & 0x28001L) != 0) {

            this.mboundView10.setVisibility(vmIsVisibleClearBirthViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28400L) != 0) {

            this.mboundView12.setVisibility(vmIsVisibleClearPhoneNumberViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28100L) != 0) {

            this.mboundView8.setVisibility(vmIsVisibleClearNameViewVISIBLEViewGONE);
        }
        // Runs the header's pending bindings after setHeaderVm above, so the header is drawn with
        // the new view model in the same pass.
        executeBindingsOn(header);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the OnClickListener in the constructor; ids 1 to 19 each
        // have a case, and any other id does nothing. Each case reads mVm once and does nothing
        // when no view model is set.
        switch(sourceId) {
            // Id 10 comes from the cvTermsAllCheck row.
            case 10: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // The view model is expected to update is_all_terms_agree and the individual
                    // terms LiveData itself; this class only redraws whatever those LiveData then
                    // hold.
                    vm.onAllTermsAgrereClick();
                }
                break;
            }
            // Id 17 comes from cvTerms4, the fourth terms row.
            case 17: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms4DetailClick();
                }
                break;
            }
            // Id 5 comes from naverTypeLabel; it calls the same method as id 2 from ivNaver.
            case 5: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onNaverTypeClick();
                }
                break;
            }
            // Id 8 comes from the birth clear image mboundView10.
            case 8: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Clearing is left to the view model; the field empties only when _str_birth
                    // changes and the 0x28020 block sets the new text.
                    vm.onClearBirthClick();
                }
                break;
            }
            // Id 16 comes from the ivTerms3 checkbox image.
            case 16: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms3AgreeClick();
                }
                break;
            }
            // Id 15 comes from the cvTerms3 row.
            case 15: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms3DetailClick();
                }
                break;
            }
            // Id 12 comes from the ivTerms1 checkbox image.
            case 12: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms1AgreeClick();
                }
                break;
            }
            // Id 11 comes from the cvTerms1 row.
            case 11: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms1DetailClick();
                }
                break;
            }
            // Id 2 comes from the ivNaver icon.
            case 2: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onNaverTypeClick();
                }
                break;
            }
            // Id 6 comes from kakaoTypeLabel; it calls the same method as id 3 from ivKakao.
            case 6: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onKakaoTypeClick();
                }
                break;
            }
            // Id 4 comes from passTypeLabel; it calls the same method as id 1 from ivPass.
            case 4: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPassTypeClick();
                }
                break;
            }
            // Id 19 comes from the mboundView24 button.
            case 19: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // Only the view model is told; the texts it reads are whatever the inverse
                    // listeners last wrote into its string LiveData.
                    vm.onAuthRequestClick();
                }
                break;
            }
            // Id 9 comes from the phone clear image mboundView12.
            case 9: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onClearPhoneNumberClick();
                }
                break;
            }
            // Id 7 comes from the name clear image mboundView8.
            case 7: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onClearNameClick();
                }
                break;
            }
            // Id 13 comes from the cvTerms2 row.
            case 13: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms2DetailClick();
                }
                break;
            }
            // Id 18 comes from the ivTerms4 checkbox image.
            case 18: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms4AgreeClick();
                }
                break;
            }
            // Id 3 comes from the ivKakao icon.
            case 3: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onKakaoTypeClick();
                }
                break;
            }
            // Id 14 comes from the ivTerms2 checkbox image.
            case 14: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onTerms2AgreeClick();
                }
                break;
            }
            // Id 1 comes from the ivPass icon; the icon and background of each type icon update
            // only after the view model changes its selected LiveData.
            case 1: {
                // localize variables for thread safety
                // vm
                com.cyridex.redwood.sdk.nhis.ui.NhisViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.onPassTypeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.is_visible_clear_birth
        flag 1 (0x2L): vm.is_all_terms_agree
        flag 2 (0x4L): vm.is_terms_agree_3
        flag 3 (0x8L): header
        flag 4 (0x10L): vm.is_pass_type_selected
        flag 5 (0x20L): vm._str_birth
        flag 6 (0x40L): vm.is_kakao_type_selected
        flag 7 (0x80L): vm.is_terms_agree_4
        flag 8 (0x100L): vm.is_visible_clear_name
        flag 9 (0x200L): vm._str_name
        flag 10 (0x400L): vm.is_visible_clear_phone_number
        flag 11 (0x800L): vm._str_phone
        flag 12 (0x1000L): vm.is_terms_agree_1
        flag 13 (0x2000L): vm.is_naver_type_selected
        flag 14 (0x4000L): vm.is_terms_agree_2
        flag 15 (0x8000L): vm
        flag 16 (0x10000L): headerVm
        flag 17 (0x20000L): null
        flag 18 (0x40000L): !vm.is_visible_clear_name.getValue()
        flag 19 (0x80000L): vm.is_visible_clear_name.getValue()
        flag 20 (0x100000L): !vm.is_terms_agree_1.getValue()
        flag 21 (0x200000L): vm.is_terms_agree_1.getValue()
        flag 22 (0x400000L): !vm.is_pass_type_selected.getValue()
        flag 23 (0x800000L): vm.is_pass_type_selected.getValue()
        flag 24 (0x1000000L): !vm.is_kakao_type_selected.getValue()
        flag 25 (0x2000000L): vm.is_kakao_type_selected.getValue()
        flag 26 (0x4000000L): !vm.is_pass_type_selected.getValue()
        flag 27 (0x8000000L): vm.is_pass_type_selected.getValue()
        flag 28 (0x10000000L): !vm.is_all_terms_agree.getValue()
        flag 29 (0x20000000L): vm.is_all_terms_agree.getValue()
        flag 30 (0x40000000L): !vm.is_terms_agree_4.getValue()
        flag 31 (0x80000000L): vm.is_terms_agree_4.getValue()
        flag 32 (0x100000000L): !vm.is_kakao_type_selected.getValue()
        flag 33 (0x200000000L): vm.is_kakao_type_selected.getValue()
        flag 34 (0x400000000L): !vm.is_terms_agree_3.getValue()
        flag 35 (0x800000000L): vm.is_terms_agree_3.getValue()
        flag 36 (0x1000000000L): !vm.is_all_terms_agree.getValue()
        flag 37 (0x2000000000L): vm.is_all_terms_agree.getValue()
        flag 38 (0x4000000000L): !vm.is_naver_type_selected.getValue()
        flag 39 (0x8000000000L): vm.is_naver_type_selected.getValue()
        flag 40 (0x10000000000L): !vm.is_visible_clear_birth.getValue()
        flag 41 (0x20000000000L): vm.is_visible_clear_birth.getValue()
        flag 42 (0x40000000000L): !vm.is_visible_clear_phone_number.getValue()
        flag 43 (0x80000000000L): vm.is_visible_clear_phone_number.getValue()
        flag 44 (0x100000000000L): !vm.is_all_terms_agree.getValue()
        flag 45 (0x200000000000L): vm.is_all_terms_agree.getValue()
        flag 46 (0x400000000000L): !vm.is_naver_type_selected.getValue()
        flag 47 (0x800000000000L): vm.is_naver_type_selected.getValue()
        flag 48 (0x1000000000000L): !vm.is_terms_agree_2.getValue()
        flag 49 (0x2000000000000L): vm.is_terms_agree_2.getValue()
    flag mapping end*/
}

/*
 * Shows a full-screen alert dialog whose title, message, button labels and close option are set
 * through chained setters before it is shown. The setters fill plain fields. onCreate restores
 * those fields from the saved bundle, and onViewCreated copies them into a fragment-scoped
 * AlertViewModel that the data-bound layout reads. Clicks come back from the view model as
 * one-shot events. Each event dismisses the dialog and, for the two buttons, runs the stored
 * Runnable. When both labels exist and either is longer than four characters, the button row is
 * rearranged into a vertical stack.
 */
package com.cyridex.redwood.sdk.common.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.databinding.AlertFragmentBinding;

public class AlertFragment extends DialogFragment {
    protected String TAG = getClass().getSimpleName();

    private AlertFragmentBinding binding;
    protected AlertViewModel mViewModel;

    /**
     * Empty strings are the defaults for the texts. AlertViewModel maps an empty title or message
     * to its is_*_empty flag, and onViewCreated treats an empty negative label as a missing
     * button.
     */
    protected String mTitle = "";
    protected String mMessage = "";
    protected String mPositiveText = "";
    protected String mNegativeText = "";
    protected boolean mCloseable = false;
    /**
     * Either callback may be null, in which case that button's click only dismisses the dialog.
     */
    protected Runnable mOnPositiveClick = null;
    protected Runnable mOnNegativeClick = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), R.style.AppMatchParentDialogFontStyle);
    }

    private static final String KEY_TITLE = "alert_title";
    private static final String KEY_MESSAGE = "alert_message";
    private static final String KEY_POSITIVE = "alert_positive";
    private static final String KEY_NEGATIVE = "alert_negative";
    private static final String KEY_CLOSEABLE = "alert_closeable";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the five saved values replace the fields, and each getter falls back to
        // the current field value if its key is absent. These keys must stay in step with the ones
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(KEY_TITLE, mTitle);
            mMessage = savedInstanceState.getString(KEY_MESSAGE, mMessage);
            mPositiveText = savedInstanceState.getString(KEY_POSITIVE, mPositiveText);
            mNegativeText = savedInstanceState.getString(KEY_NEGATIVE, mNegativeText);
            mCloseable = savedInstanceState.getBoolean(KEY_CLOSEABLE, mCloseable);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE, mTitle);
        outState.putString(KEY_MESSAGE, mMessage);
        outState.putString(KEY_POSITIVE, mPositiveText);
        outState.putString(KEY_NEGATIVE, mNegativeText);
        outState.putBoolean(KEY_CLOSEABLE, mCloseable);
    }

    @Override
    public void onResume() {
        // This runs before super.onResume on every resume. Making the dialog non-cancelable means
        // back presses and outside touches do not close it, so the buttons and the close event are
        // the only ways out. The window also gets a transparent background with a 0.65 dim behind
        // it.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setDimAmount(0.65f);
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.alert_fragment, container, false);
        // Bound LiveData values in the layout update while this fragment's lifecycle is active.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is wired before the early return, so every alert gets its texts and click
        // handling whether or not the buttons are stacked.
        initViewModel();

        // Stack the buttons vertically only when both exist and one label is too long
        if (mNegativeText.isEmpty() || mPositiveText.length() <= 4 && mNegativeText.length() <= 4) return;

        // Because && binds tighter than ||, positive "OK" with negative "Cancel" evaluates to
        // false || (true && false) = false and reaches here. Any empty negative label returns
        // early, whatever the positive label's length.
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the row's current constraints, so only the ones reconnected below change.
        constraintSet.clone(binding.clBtn);

        // The confirm button is pinned to the top and both sides of the row, and its bottom is
        // tied to the cancel button's top.
        constraintSet.connect(R.id.tv_btn_confirm,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        constraintSet.connect(R.id.tv_btn_confirm,
                ConstraintSet.BOTTOM,
                R.id.tv_btn_cancel,
                ConstraintSet.TOP);
        constraintSet.connect(R.id.tv_btn_confirm,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        constraintSet.connect(R.id.tv_btn_confirm,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);

        // The cancel button goes under the confirm button with a 4 px top margin and takes the
        // row's bottom and both sides.
        constraintSet.setMargin(R.id.tv_btn_cancel, ConstraintSet.TOP, 4);
        constraintSet.connect(R.id.tv_btn_cancel,
                ConstraintSet.TOP,
                R.id.tv_btn_confirm,
                ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.tv_btn_cancel,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.tv_btn_cancel,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START);
        constraintSet.connect(R.id.tv_btn_cancel,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);

        // The edited constraints are written back onto the row's children here; nothing above
        // changes the layout until this call.
        constraintSet.applyTo(binding.clBtn);
    }

    private void initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment. The fields are pushed
        // into it on every view creation, so restored field values replace whatever the view model
        // still held.
        mViewModel = new ViewModelProvider(this).get(AlertViewModel.class);
        binding.setVm(mViewModel);
        mViewModel.str_title.setValue(mTitle);
        mViewModel.str_message.setValue(mMessage);
        mViewModel.closeable.setValue(mCloseable);
        mViewModel.str_confirm.setValue(mPositiveText);
        mViewModel.str_cancel.setValue(mNegativeText);
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and are not stacked up on the next onViewCreated.
        mViewModel.close_event.observe(getViewLifecycleOwner(), aBoolean -> dismissAllowingStateLoss());
        // Dismissal is requested before the callback runs, and a null callback leaves the click as
        // a plain dismiss.
        mViewModel.confirm_event.observe(getViewLifecycleOwner(), aBoolean -> {
            dismissAllowingStateLoss();
            if (mOnPositiveClick != null) mOnPositiveClick.run();
        });
        mViewModel.cancel_event.observe(getViewLifecycleOwner(), aBoolean -> {
            dismissAllowingStateLoss();
            if (mOnNegativeClick != null) mOnNegativeClick.run();
        });
    }

    public AlertFragment setTitle(String title) {
        // An empty title is ignored and the previous value is kept; the resource overload below
        // has no such check.
        if (!title.isEmpty()) mTitle = title;
        return this;
    }

    public AlertFragment setTitle(int title) {
        // The resource id is resolved through the SDK's stored application context, so this works
        // before the fragment is attached.
        mTitle = PhrSdk.applicationContextInfo.getApplicationContext().getString(title);
        return this;
    }

    public AlertFragment setMessage(@NonNull String message) {
        if (!message.isEmpty()) mMessage = message;
        return this;
    }

    public AlertFragment setMessage(int message) {
        mMessage = PhrSdk.applicationContextInfo.getApplicationContext().getString(message);
        return this;
    }

    public AlertFragment setPositiveButton(@NonNull String text, Runnable onClickListener) {
        mPositiveText = text;
        mOnPositiveClick = onClickListener;
        return this;
    }

    public AlertFragment setPositiveButton(int text, Runnable onClickListener) {
        mPositiveText = PhrSdk.applicationContextInfo.getApplicationContext().getString(text);
        mOnPositiveClick = onClickListener;
        return this;
    }

    /**
     * An empty negative label makes onViewCreated keep the default side-by-side button layout.
     */
    public AlertFragment setNegativeButton(@NonNull String text, Runnable onClickListener) {
        mNegativeText = text;
        mOnNegativeClick = onClickListener;
        return this;
    }

    public AlertFragment setNegativeButton(int text, Runnable onClickListener) {
        mNegativeText = PhrSdk.applicationContextInfo.getApplicationContext().getString(text);
        mOnNegativeClick = onClickListener;
        return this;
    }

    /**
     * This value is copied into the view model's closeable flag and kept across recreation.
     */
    public AlertFragment setCloseable(boolean closeable) {
        mCloseable = closeable;
        return this;
    }
}

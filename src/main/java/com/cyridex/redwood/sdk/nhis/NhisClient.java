/*
 * Opens NhisDialogFragment through the fragment manager of the hosting Fragment or
 * FragmentActivity, handing it whatever ResultListener was set. The listener is passed when
 * showNhisView runs, so it must be set first.
 */
package com.cyridex.redwood.sdk.nhis;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyridex.redwood.sdk.nhis.ui.NhisDialogFragment;

public class NhisClient {
    private static String TAG = "NhisClient";

    public interface ResultListener {
        void onComplete();

        void onFailed(NhisResult nhisResult);
    }

    private FragmentManager mFragmentManager;

    private ResultListener mResultListener = null;

    public NhisClient(Fragment fragment) {
        // The child manager ties the dialog's lifecycle to the host fragment rather than its
        // activity.
        this.mFragmentManager = fragment.getChildFragmentManager();
    }

    public NhisClient(FragmentActivity activity) {
        this.mFragmentManager = activity.getSupportFragmentManager();
    }

    public void setResultListener(ResultListener listener) {
        this.mResultListener = listener;
    }

    public void showNhisView() {
        NhisDialogFragment nhisFragment = new NhisDialogFragment();
        nhisFragment.setOnResultCallback(mResultListener).show(mFragmentManager, TAG);
    }
}

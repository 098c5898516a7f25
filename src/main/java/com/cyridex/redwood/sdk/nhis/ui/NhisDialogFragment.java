/*
 * Shows a dialog that hosts a NavHostFragment and routes the back key, checks for a patient number
 * on start, and delivers the final result to a listener. The back key first runs the runnable that
 * NhisBaseFragment installs through setOnBackPressed. Without that runnable it pops the nav back
 * stack, and it falls back to the default dialog behaviour when nothing is left to pop. sendResult
 * sends a result to onComplete or onFailed and then dismisses the dialog.
 */
package com.cyridex.redwood.sdk.nhis.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.ui.AlertFragment;
import com.cyridex.redwood.sdk.databinding.FragmentNhisDialogBinding;
import com.cyridex.redwood.sdk.nhis.NhisClient;
import com.cyridex.redwood.sdk.nhis.NhisResult;

public class NhisDialogFragment extends DialogFragment {
    public final String TAG = getClass().getSimpleName();
    private FragmentNhisDialogBinding binding;
    private NhisClient.ResultListener mResultCallback;
    /**
     * Stays null until onViewCreated; until then the back key goes straight to the default dialog
     * handling.
     */
    private NavController navController;
    private Runnable onBackPressed; //안드로이드의 뒤로가기를 처리하기 위한 런어블 객체
    private NavHostFragment navHostFragment;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.AppBottomSheetDialogFontStyle) {

            @Override
            public void onBackPressed() { //연결된 fragment에서 관리하는 onBackPressedRunable 실행
                if(onBackPressed != null) {
                    onBackPressed.run();
                } else { //아닌경우 각 fragment별 backStack pop
                     if(navController != null) {
                         // Dialog's default onBackPressed cancels the dialog when it is
                         // cancelable.
                         if(!navController.navigateUp()) { //BackStack가 0 인경우
                             super.onBackPressed();
                         }
                     } else {
                        super.onBackPressed();
                    }
                }
            }
        };

        //키보드 관련 처리 (화면이 가려지지 않도록 처리)
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the dim flag on every resume so the screen behind is not darkened; the null
        // checks cover a missing dialog or window.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        Log.d(TAG, "lifecycle:::onResume");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "lifecycle:::onCreateView");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nhis_dialog, container, false);
        // Ties data binding updates to this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //FragmentContainer
        navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Expects R.id.nav_host_fragment in the layout inflated in onCreateView to be a
        // NavHostFragment.
        navController = navHostFragment.getNavController();

        // A null or empty patient number shows an alert, and its confirm button sends code 2,
        // which reaches onFailed and closes the dialog.
        if(PHROAuth2.getUserPatientNumber() == null || PHROAuth2.getUserPatientNumber().isEmpty()) {
            AlertFragment alertFragment = new AlertFragment();
            alertFragment
                    .setMessage(R.string.simple_auth_wait_patient_information_error)
                    .setPositiveButton(R.string.btn_confirm, () -> {
                        // 환자 정보 없음 오류 코드
                        sendResult(2);
                    })
                    .show(getChildFragmentManager(), TAG);
        }
    }

    /**
     * Is called by NhisBaseFragment in onResume with its runnable and in onPause with null, and
     * null restores the navigateUp handling.
     */
    public void setOnBackPressed(Runnable onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    /**
     * Returns this so the call can be chained while the dialog is built.
     */
    public NhisDialogFragment setOnResultCallback(NhisClient.ResultListener mResultCallback) {
        this.mResultCallback = mResultCallback;
        return this;
    }

    public void sendResult(int errCode) {
        sendResult(new NhisResult(errCode));
    }

    /**
     * Any code other than -1, such as 2 from the patient-number alert, goes to onFailed with the
     * same result object.
     */
    public void sendResult(NhisResult result){
        if(mResultCallback != null) {
            // -1 은 성공
            if(result.getErrorCode() == -1) {
                mResultCallback.onComplete();
            } else {
                mResultCallback.onFailed(result);
            }
        }

        // Dismisses even when no callback is set, and the state-loss variant lets it close after
        // the activity has saved its state.
        dismissAllowingStateLoss();
        Log.d(TAG, "sendResult :: " + result.getErrorCode() + " // " + result.getErrorName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "lifecycle:::onStart");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "lifecycle:::onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "lifecycle:::onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "lifecycle:::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "lifecycle:::onDestroy");
    }

}

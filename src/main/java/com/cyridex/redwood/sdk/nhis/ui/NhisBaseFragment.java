/*
 * Provides the base for screens shown inside a navigation graph, giving them a header ViewModel,
 * back-button routing, navigation helpers, keyboard helpers and a loading dialog. onAttach creates
 * the CommonHeaderViewModel, and onViewCreated resolves the NavController and sends header back
 * events on to the enclosing dialog or the activity. A subclass supplies its back action through
 * setOnBackPressedCallback. Each onResume hands that action to a grandparent NhisDialogFragment or
 * registers it with the activity's dispatcher, and onPause withdraws it. The navigation helpers
 * need onViewCreated to have run, because that is where navController is set.
 */
package com.cyridex.redwood.sdk.nhis.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.common.ui.CommonHeaderViewModel;
import com.cyridex.redwood.sdk.common.ui.LoadingDialog;
import com.cyridex.redwood.sdk.utils.PHRUtils;

public class NhisBaseFragment extends Fragment {

    /**
     * Uses the runtime class, so log lines from a subclass carry the subclass's name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Is kept across pauses, so every onResume installs it again until removeOnBackPressCallback
     * sets it to null.
     */
    private Runnable onBackPressedRunnable;
    private LoadingDialog loadingDialog;

    /**
     * Is assigned in onViewCreated, so the goNext helpers work only once the view exists.
     */
    protected NavController navController;
    protected CommonHeaderViewModel headerViewModel;
    /**
     * Holds the activity-side callback made by the most recent onResume; onPause and
     * removeOnBackPressCallback detach it from the dispatcher.
     */
    private OnBackPressedCallback onBackPressedCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "lifecycle:::onAttach");
        // Is scoped to this fragment, so each screen keeps its own header state.
        headerViewModel = new ViewModelProvider(this).get(CommonHeaderViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "lifecycle:::onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "lifecycle:::onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "lifecycle:::onViewCreated");
        // Walks up from this fragment's view to the NavHostFragment that owns it.
        navController = Navigation.findNavController(getView());

        headerViewModel.on_back_pressed.observe(getViewLifecycleOwner(), event->{
            // Inside NhisDialogFragment the parent is the NavHostFragment and the grandparent is
            // the dialog fragment, so a header back event gets the same handling as the hardware
            // back key inside the dialog.
            if (getParentFragment().getParentFragment() instanceof DialogFragment) { //DialogFragment의 backPressed 루틴 실행
                ((DialogFragment) getParentFragment().getParentFragment()).getDialog().onBackPressed();
            } else { //아닌경우 액티비티 backPressed 루틴 실행
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "lifecycle:::onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "lifecycle:::onResume");
        //안드로이드의 뒤로가기 버튼 처리를 위한 콜백 처리
        if(onBackPressedRunnable != null) {
            // A dialog's window does not go through the activity dispatcher, so inside
            // NhisDialogFragment the runnable is given to the dialog; otherwise a new enabled
            // callback is added, and the dispatcher tries the most recently added one first.
            if (getParentFragment().getParentFragment() instanceof NhisDialogFragment) { //DialogFragment의 backPressed 루틴을 따로 관리
                ((NhisDialogFragment) getParentFragment().getParentFragment()).setOnBackPressed(onBackPressedRunnable);
            } else { //아닌경우 액티비티 backPressed 루틴을 따로 관리
                onBackPressedCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        onBackPressedRunnable.run();
                    }
                };
                requireActivity().getOnBackPressedDispatcher()
                        .addCallback(onBackPressedCallback);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "lifecycle:::onPause");
        // Clears the dialog's runnable so that a paused screen no longer handles back presses in
        // the dialog.
        if (getParentFragment().getParentFragment() instanceof NhisDialogFragment) {
            ((NhisDialogFragment) getParentFragment().getParentFragment()).setOnBackPressed(null);
        }
        // The runnable is kept, so onResume hands it out again.
        if(onBackPressedCallback != null) {
            onBackPressedCallback.remove();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "lifecycle:::onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "lifecycle:::onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "lifecycle:::onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "lifecycle:::onDestroy");
    }

    /**
     * 타이틀 설정하는 함수
     */
    protected void setTitle(String title) {
        headerViewModel.setTitle(title);
    }

    protected void setTitle(@StringRes int title) {
        setTitle(getString(title));
    }

    /**
     * Takes effect at the next onResume; onPause detaches it until the following onResume.
     */
    protected void setOnBackPressedCallback(Runnable onBackPressedRunnable) {
        this.onBackPressedRunnable = onBackPressedRunnable;
    }

    /**
     * Detaches the activity callback and drops the runnable, so later onResume calls install
     * nothing; a runnable already given to NhisDialogFragment stays there until onPause clears it.
     */
    protected void removeOnBackPressCallback() {
        if(onBackPressedCallback != null) {
            onBackPressedCallback.remove();
        }

        if(onBackPressedRunnable != null) {
            onBackPressedRunnable = null;
        }
    }

    /**
     * Serves as the default for the goNextWithDestination overloads that take no NavOptions.
     */
    private NavOptions getNavRightOptions() {
        return new NavOptions.Builder()
                .setEnterAnim(R.anim.enter_from_right) // 다음 뷰가 등장하는 에니매이션
                .setPopEnterAnim(R.anim.fade_in) // 이전 뷰가 등장하는 에니매이션
                .setPopExitAnim(R.anim.exit_to_right) // 이전 뷰가 사라지는 에니매이션
                .build();
    }

    /**
     * action을 통해 다음 화면으로 이동
     */
    protected void goNextWithAction(@IdRes int action) {
        // Uses the action's own graph definition, including its animations, rather than the
        // right-slide defaults.
        navController.navigate(action);
    }

    protected void goNextWithDestination(@IdRes int next) {
        goNextWithDestination(next, null, getNavRightOptions());
    }

    protected void goNextWithDestination(@IdRes int next, @Nullable Bundle args) {
        goNextWithDestination(next, args, getNavRightOptions());
    }

    protected void goNextWithDestination(@IdRes int next, @Nullable NavOptions navOptions) {
        goNextWithDestination(next, null, navOptions);
    }

    protected void goNextWithDestination(@IdRes int next, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        // Registers or replaces an action under the shared id on the current destination, so any
        // destination can be reached without a graph-declared action; for example,
        // goNextWithDestination(R.id.foo) stores NavAction(foo, right-slide options) and then
        // navigates through action_go_next.
        navController.getCurrentDestination()
                .putAction(R.id.action_go_next, new NavAction(next, navOptions));

        // Navigates without a Bundle when args is null and passes the Bundle to navigate
        // otherwise.
        if(args == null) {
            navController.navigate(R.id.action_go_next);
        } else {
            navController.navigate(R.id.action_go_next, args);
        }
    }

    /**
     * Clears focus first so the view does not keep its cursor after the keyboard closes; returns
     * the InputMethodManager's result.
     */
    public boolean hideKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.clearFocus();
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(@NonNull final View view) {
        PHRUtils.executeUIThread(()->{
            // Requests focus before showSoftInput, because the input method shows only for a
            // focused view.
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }, 100);
    }

    public void showLoadingDialog(boolean cancelable){
        // Is created lazily once per fragment and reused by later calls.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(requireActivity());
        }

        // Is set on every call, so the latest caller's choice also applies to a dialog that is
        // already showing.
        loadingDialog.setCancelable(cancelable);

        // 메인 스레드에서 실행
        PHRUtils.executeUIThread(() -> {
            // Makes repeated calls show the dialog only once.
            if(!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void dismissLoadingDialog(){
        // 메인 스레드에서 실행
        PHRUtils.executeUIThread(() -> {
            // Checks for null so that a dismiss before any show does nothing.
            if(loadingDialog!=null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        });
    }
}

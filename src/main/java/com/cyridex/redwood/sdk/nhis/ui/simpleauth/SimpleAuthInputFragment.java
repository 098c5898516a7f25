/*
 * Collects a simple-auth request (auth type, name, birthday, phone and terms consent) through
 * data-bound fields backed by an NhisViewModel shared at parent-fragment scope. The fragment
 * observes click and alert events from that view model and answers them with dialogs or scrolling.
 * On an auth-request event it runs a fixed chain of checks, and the first one that fails shows an
 * alert and stops. Only when every check passes and the phone matches the signed-in user's number
 * does it build a SimpleAuthUserInfo and navigate to the request screen with it.
 */
package com.cyridex.redwood.sdk.nhis.ui.simpleauth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.ui.AlertFragment;
import com.cyridex.redwood.sdk.common.ui.WebViewDialogFragment;
import com.cyridex.redwood.sdk.databinding.FragmentSimpleAuthInputBinding;
import com.cyridex.redwood.sdk.nhis.model.SimpleAuthUserInfo;
import com.cyridex.redwood.sdk.nhis.ui.NhisBaseFragment;
import com.cyridex.redwood.sdk.nhis.ui.NhisDialogFragment;
import com.cyridex.redwood.sdk.nhis.ui.NhisViewModel;

public class SimpleAuthInputFragment extends NhisBaseFragment {
    private FragmentSimpleAuthInputBinding binding;
    private NhisViewModel mViewModel;

    public static SimpleAuthInputFragment newInstance() {
        return new SimpleAuthInputFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned root itself; the lifecycle owner lets LiveData expressions in the
        // layout refresh.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simple_auth_input, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.nhis_title);

        // The grandparent fragment is checked, not the direct parent; when it is an
        // NhisDialogFragment it receives result 1. Otherwise this callback is removed before the
        // activity's back handling runs, so that the call is not routed back into this same
        // callback.
        setOnBackPressedCallback(() -> {
            if (getParentFragment().getParentFragment() instanceof NhisDialogFragment) {
                ((NhisDialogFragment) getParentFragment().getParentFragment()).sendResult(1);
            } else {
                removeOnBackPressCallback();
                requireActivity().onBackPressed();
            }
        });

        initViewModel();
        setEvent();
    }

    private void initViewModel() {
        // Scoping to the parent fragment means every child of that parent gets the same
        // NhisViewModel instance and the same entered values and keys.
        mViewModel = new ViewModelProvider(requireParentFragment()).get(NhisViewModel.class);
        binding.setVm(mViewModel);
        binding.setHeaderVm(headerViewModel);

        binding.clParent.setOnClickListener(v -> hideKeyboard(getView()));

        // Whatever this spinner's selected item prints as is put in front of the typed digits when
        // the request phone number is built.
        binding.spPhone.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_dropdown_item_phone, getResources().getStringArray(R.array.phone)));

        // Keys are fetched as soon as the view exists; the request handler re-checks them and
        // fetches again if any is still empty.
        mViewModel.getKey();
        // Observers are tied to the view lifecycle, so they are dropped when the view is destroyed
        // and are not registered twice when it is recreated.
        mViewModel.alert_msg.observe(this.getViewLifecycleOwner(), msg -> new AlertFragment().setMessage(msg).show(getParentFragmentManager(), TAG));
        mViewModel.selected_auth_type.observe(this.getViewLifecycleOwner(), type -> scrollToView(binding.cvSimpleAuthTerms));

        // Each terms detail event opens a web dialog; the only difference between the four is the
        // string resource handed to the dialog.
        mViewModel.term1_detail_click_event.observe(this.getViewLifecycleOwner(), item -> WebViewDialogFragment.newInstance(getString(R.string.simple_auth_terms_privacy)).show(getParentFragmentManager(), TAG));
        mViewModel.term2_detail_click_event.observe(this.getViewLifecycleOwner(), item -> WebViewDialogFragment.newInstance(getString(R.string.simple_auth_terms_service)).show(getParentFragmentManager(), TAG));
        mViewModel.term3_detail_click_event.observe(this.getViewLifecycleOwner(), item -> WebViewDialogFragment.newInstance(getString(R.string.simple_auth_terms_third)).show(getParentFragmentManager(), TAG));
        mViewModel.term4_detail_click_event.observe(this.getViewLifecycleOwner(), item -> WebViewDialogFragment.newInstance(getString(R.string.simple_auth_terms_unique)).show(getParentFragmentManager(), TAG));

        mViewModel.auth_request_click_event.observe(this.getViewLifecycleOwner(), event -> {
            // An empty client id, secret or public key triggers a new fetch and an alert, and the
            // request goes no further; the user has to tap again once the keys have arrived.
            if (mViewModel.nhisClientId.isEmpty() || mViewModel.nhisClientSecret.isEmpty() || mViewModel.nhisPublicKey.isEmpty()) {
                mViewModel.getKey();
                new AlertFragment().setMessage(R.string.simple_auth_need_secret_key).show(getParentFragmentManager(), TAG);
                return;
            }

            // The checks run in this order: auth type, name, birthday, phone, terms, then phone
            // ownership. Each alert's confirm button scrolls to the field it names, and for text
            // fields it also opens the keyboard there.
            if (!mViewModel.validAuthType()) {
                new AlertFragment().setMessage(R.string.simple_auth_need_type)
                        .setPositiveButton(R.string.btn_confirm, () -> scrollToView(binding.ivPass))
                        .show(getParentFragmentManager(), TAG);
                return;
            }

            if (!mViewModel.validName()) {
                new AlertFragment().setMessage(R.string.simple_auth_need_name)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            scrollToView(binding.etSimpleAuthName);
                            showKeyboard(binding.etSimpleAuthName);
                        })
                        .show(getParentFragmentManager(), TAG);
                return;
            }

            if (!mViewModel.validBirthday()) {
                new AlertFragment().setMessage(R.string.simple_auth_need_birth)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            scrollToView(binding.etSimpleAuthBirth);
                            showKeyboard(binding.etSimpleAuthBirth);
                        })
                        .show(getParentFragmentManager(), TAG);
                return;
            }

            if (!mViewModel.validPhone()) {
                new AlertFragment().setMessage(R.string.simple_auth_need_phone)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            scrollToView(binding.etSimpleAuthPhone);
                            showKeyboard(binding.etSimpleAuthPhone);
                        })
                        .show(getParentFragmentManager(), TAG);
                return;
            }

            if (!mViewModel.isAllTermsChecked()) {
                new AlertFragment().setMessage(R.string.simple_auth_need_terms_agree)
                        .setPositiveButton(R.string.btn_confirm, () -> scrollToView(binding.cvSimpleAuthTerms))
                        .show(getParentFragmentManager(), TAG);
                return;
            }

            // For example, a spinner item "010" and typed digits "12345678" give "01012345678",
            // and that string must equal the stored mobile number exactly.
            String phone = binding.spPhone.getSelectedItem() + mViewModel.getInputtedPhone();
            String user_phone = PHROAuth2.getUserInfo().mobilePhone;
            // 입력받은 전화번호가 로그인 사용자의 핸드폰번호와 일치해야 한다.
            if (user_phone == null || !user_phone.equals(phone)) {
                new AlertFragment().setMessage(R.string.simple_auth_phone_number_unfail)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            scrollToView(binding.etSimpleAuthPhone);
                            showKeyboard(binding.etSimpleAuthPhone);
                        })
                        .show(getParentFragmentManager(), TAG);
                return;
            }

            SimpleAuthUserInfo simpleAuthUserInfo = new SimpleAuthUserInfo();
            simpleAuthUserInfo.simpleAuthType = mViewModel.getSelectedAuthType();
            simpleAuthUserInfo.name = mViewModel.getInputtedName();
            simpleAuthUserInfo.birthday = mViewModel.getInputtedBirthday();
            simpleAuthUserInfo.phone = phone;
            Bundle bundle = new Bundle();
            // The value is stored as a Serializable under the literal key SIMPLE_AUTH_USER_INFO,
            // so whatever reads it must use that exact key.
            bundle.putSerializable("SIMPLE_AUTH_USER_INFO", simpleAuthUserInfo);
            goNextWithDestination(R.id.nav_nhis_request, bundle);
        });
    }

    private void setEvent() {
        // The editor actions move focus from name to birthday to phone, and the phone field closes
        // the keyboard; returning false leaves the action unconsumed so the default handling still
        // runs.
        binding.etSimpleAuthName.setOnEditorActionListener((textView, i, keyEvent) -> {
            binding.etSimpleAuthBirth.requestFocus();
            return false;
        });

        binding.etSimpleAuthBirth.setOnEditorActionListener((textView, i, keyEvent) -> {
            binding.etSimpleAuthPhone.requestFocus();
            return false;
        });

        binding.etSimpleAuthPhone.setOnEditorActionListener((textView, i, keyEvent) -> {
            hideKeyboard(getView());
            return false;
        });
    }

    /**
     * The view's position in the window is passed straight to smoothScrollTo as the target, so
     * where the scroll lands depends on the scroll view's own placement and its current scroll
     * offset.
     */
    private void scrollToView(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        binding.nsvContent.smoothScrollTo(loc[0], loc[1]);
    }
}

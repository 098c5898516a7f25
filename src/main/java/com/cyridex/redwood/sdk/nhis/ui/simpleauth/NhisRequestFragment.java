/*
 * Fetches a user's health-checkup results and treatment/medication records through the EasyCodef
 * client, using details from a simple-auth form, then reports one combined outcome to an enclosing
 * NhisDialogFragment. onViewCreated reads the SimpleAuthUserInfo argument, registers the
 * view-model observers and starts both lookups, each on its own background thread. Each response
 * handler does one of three things: it saves the data through a parser, stores two-way info and
 * enables the auth-complete button, or shows an alert. Clicking auth-complete resends the stored
 * two-way info through requestCertification, health checkup first. Handlers set Status values in
 * NhisRequestViewModel on the UI thread, and the status observers call checkResult, which waits
 * until neither status is NONE before mapping the pair to a result code.
 */
package com.cyridex.redwood.sdk.nhis.ui.simpleauth;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.common.ui.AlertFragment;
import com.cyridex.redwood.sdk.databinding.FragmentNhisRequestBinding;
import com.cyridex.redwood.sdk.nhis.model.CfResponse;
import com.cyridex.redwood.sdk.nhis.model.NhisHealthCheckUpData;
import com.cyridex.redwood.sdk.nhis.model.NhisTreatmentData;
import com.cyridex.redwood.sdk.nhis.model.SimpleAuthUserInfo;
import com.cyridex.redwood.sdk.nhis.ui.NhisBaseFragment;
import com.cyridex.redwood.sdk.nhis.ui.NhisDialogFragment;
import com.cyridex.redwood.sdk.nhis.ui.NhisViewModel;
import com.cyridex.redwood.sdk.nhis.utils.DiagnosticReportParser;
import com.cyridex.redwood.sdk.nhis.utils.MedicationRequestParser;
import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.codef.api.EasyCodef;
import io.codef.api.EasyCodefServiceType;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Besides the views it holds the per-screen two-way state. The response handlers write that state
 * from worker threads, and the auth-complete click reads it on the UI thread.
 */
public class NhisRequestFragment extends NhisBaseFragment {

    /**
     * Set in onCreateView and used afterwards by initViewModel and the loading-image observer, so
     * it is null before the view exists.
     */
    private FragmentNhisRequestBinding binding;

    /**
     * Scoped to this fragment; it carries both lookup statuses, the loading flag and the click
     * events.
     */
    private NhisRequestViewModel mViewModel;
    /**
     * Scoped to the parent fragment, so it is shared with it; every request method reads the
     * client id, secret and public key from it.
     */
    private NhisViewModel nhisViewModel;

    /**
     * Argument key under which callers put a Serializable SimpleAuthUserInfo.
     */
    public static final String SIMPLE_AUTH_USER_INFO = "SIMPLE_AUTH_USER_INFO";

    /**
     * Read from the arguments in onViewCreated. Both certification methods read it directly, and
     * they are only reachable after startSimpleAuthRequest has passed its null check.
     */
    SimpleAuthUserInfo simpleAuthUserInfo=null;
    // 알럿 프래그먼트
    private AlertFragment alertFragment = new AlertFragment();
    // 건강검진 2차인증 응답 추가 정보
    NhisHealthCheckUpData mExtraInfoHealthCheckUp = null;
    // 진료및투약 2차인증 추가 정보
    NhisTreatmentData mExtraInfoTreatment = null;

    /**
     * Returns an instance with no arguments; callers must attach a bundle holding
     * SIMPLE_AUTH_USER_INFO, because onViewCreated calls getArguments() without checking it.
     */
    public static NhisRequestFragment newInstance() {
        return new NhisRequestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLifecycleOwner lets LiveData bound in the layout refresh the views while this
        // fragment is alive.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nhis_request, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.nhis_title);

        // Back press asks for confirmation; confirming sends result code 1 to the dialog, and
        // cancelling just closes the alert.
        setOnBackPressedCallback(
                () -> showAlertFragment(new AlertFragment()
                        .setMessage(R.string.simple_auth_wait_cancel)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            sendResult(1);
                        })
                        .setNegativeButton(R.string.btn_cancel , null)
                        ));

        // Must be read before startSimpleAuthRequest, which branches on whether it is null.
        simpleAuthUserInfo = (SimpleAuthUserInfo) getArguments().getSerializable(SIMPLE_AUTH_USER_INFO);

        // Observers must be registered before the requests start, or a fast response could set a
        // status that no observer has yet seen.
        initViewModel();

        // Runs on every view creation, so recreating the view sends both lookups again.
        startSimpleAuthRequest();
    }

    private void initViewModel() {
        // 상위 프래그먼트 뷰모델 객체 가져오기
        nhisViewModel = new ViewModelProvider(requireParentFragment()).get(NhisViewModel.class);
        // 이 프래그먼트 뷰모델 초기화
        mViewModel = new ViewModelProvider(this).get(NhisRequestViewModel.class);

        // headerViewModel comes from the base fragment and feeds the shared header in the layout.
        binding.setHeaderVm(headerViewModel);
        binding.setNhisVm(nhisViewModel);
        // (1) 뷰모델 바인딩
        binding.setVm(mViewModel);

        // 인증 완료 클릭 이벤트
        mViewModel.auth_complete_click_event.observe(getViewLifecycleOwner(), value -> {
            // NHIS Loading Visible
            mViewModel.setNhisLoadingVisible(true);
            // 건강검진 2차 인증 스타트
            if (mExtraInfoHealthCheckUp != null && mViewModel.getHealthCheckupStatus() == NhisRequestViewModel.Status.NONE) requestCertificationHealthCheckup(true);
                // 진료 및 투약 2차 인증 스타트
            else if (mExtraInfoTreatment != null) requestCertificationTreatment(true);
            else showAlertAuthNotComplete();
        });

        // nhis loading visible
        mViewModel.is_nhis_loading_visible.observe(getViewLifecycleOwner(), value -> {
            // Only a true value loads the animated document image; a false value leaves the image
            // as it is.
            if (value) {
                Glide.with(this)
                        .load(R.raw.img_document)
                        .into(binding.ivNhisDocument);
            }
        });

        // 건강검진 Status
        mViewModel.health_checkup_status.observe(getViewLifecycleOwner(), status -> {
            // Both status observers call checkResult, so whichever lookup finishes second triggers
            // the final outcome.
            checkResult();
        });

        // 진료및투약 Status
        mViewModel.treatment_status.observe(getViewLifecycleOwner(), status -> {
            checkResult();
        });

        mViewModel.keyboard_hide_event.observe(getViewLifecycleOwner(), value -> {
            // Runs hideKeyboard from the base class on the current root view whenever the view
            // model posts the event.
            hideKeyboard(getView());
        });
    }

    /**
     * Checks that a patient number exists before checking the form data, and returns before any
     * request if either check fails.
     */
    private void startSimpleAuthRequest() {
        // 환자 번호 값이 없는 경우
        if (PHROAuth2.getUserPatientNumber() == null || (PHROAuth2.getUserPatientNumber() != null && PHROAuth2.getUserPatientNumber().isEmpty())) {
            // A null or empty patient number ends the flow with result code 2 once the user
            // confirms.
            showAlertFragment(new AlertFragment()
                    .setMessage(R.string.simple_auth_wait_patient_information_error)
                    .setPositiveButton(R.string.btn_confirm, () -> {
                        sendResult(2); // 환자 번호가 없다는 결과 코드 전달
                    }));
            return;
        }

        // 간편인증폼에서 전달된 정보가 없는 경우
        if (simpleAuthUserInfo == null){

            // Missing form data sends the user back one screen instead of sending a result code.
            showAlertFragment(new AlertFragment()
                    .setMessage(R.string.simple_auth_wait_input_information_error)
                    .setPositiveButton(R.string.btn_confirm , () -> { navController.navigateUp(); }));
            return;
        }

        // 1. 건강검진
        requestSimpleAuthHealthCheckup(simpleAuthUserInfo);

        // 2. 진료 및 투약 정보
        requestSimpleAuthTreatment(simpleAuthUserInfo);

    }

    /**
     * Starts the health-checkup lookup; its result is handled by handleResultHealthCheckUp on the
     * same worker thread.
     */
    public void requestSimpleAuthHealthCheckup(SimpleAuthUserInfo user) {
        // 날짜 추출 (최근 10년)
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Only the year is formatted, so if the current year is Y then end is "Y" and start is
        // "Y-10" after the Calendar.add below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        String end = sdf.format(date);
        calendar.add(Calendar.YEAR, -10);
        String start = sdf.format(calendar.getTime());
        Log.d("TAG", "thisYear : " + end + " oldYear : " + start);

        // EasyCodef 설정
        EasyCodef codef = new EasyCodef();
        // Each request builds its own EasyCodef client, configured from the parent view model's
        // credentials.
        codef.setClientInfo(nhisViewModel.nhisClientId, nhisViewModel.nhisClientSecret);
        codef.setPublicKey(nhisViewModel.nhisPublicKey);

        // The same id string, built from a prefix, the patient number and the user id, is used in
        // all four request methods.
        HashMap<String ,Object> params = new HashMap<>();

        //기관코드
        params.put("organization", "0002");
        //로그인타입 5(간편인증)
        params.put("loginType", "5");

        //간편인증
        params.put("id", "redwoodhealth"+ PHROAuth2.getUserPatientNumber()+PHROAuth2.getUserId());

        //간편인증 종류
        params.put("loginTypeLevel", "" + user.simpleAuthType);

        //생년월일
        params.put("identity", user.birthday);
        //이름
        params.put("userName", user.name);
        //전화번호
        params.put("phoneNo", user.phone);

        //조회구분
        params.put("inquiryType","0");

        //조회시작 년도
        params.put("searchStartYear", start);
        //조회종료 년도
        params.put("searchEndYear", end);

        //응답구분
        params.put("type", "1");

        // 비동기 스타트
        new Thread(() -> {
            // This runs on a plain thread, so the handler runs off the UI thread. UI work inside
            // it goes through PHRUtils.executeUIThread. Exceptions are printed, and the
            // status is set to LOAD_FAIL.
            try {
                Log.d(TAG, "건강검진 조회요청~!" + params.toString());
                // requestProduct blocks until the response arrives, which is why this runs on a
                // new Thread and not on the UI thread.
                String result = codef.requestProduct("/v1/kr/public/pp/nhis-health-checkup/result", EasyCodefServiceType.API, params);
                // Exceptions thrown inside the handler, such as Gson parse errors, are caught by
                // the catch blocks below and also end in LOAD_FAIL.
                handleResultHealthCheckUp(result);
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                // Status changes go through executeUIThread because the observers touch views.
                PHRUtils.executeUIThread(() ->mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            } catch (Exception e) {
                e.printStackTrace();
                PHRUtils.executeUIThread(() ->mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            }
        }).start();
    }

    /**
     * Precondition: mExtraInfoHealthCheckUp and simpleAuthUserInfo are non-null; the click
     * observer checks the first, and startSimpleAuthRequest checks the second. The only caller
     * passes true.
     */
    private void requestCertificationHealthCheckup(boolean isSimpleAuth) {
        // 날짜 추출
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        // Same year-only range as the first request, computed again at click time.
        String end = sdf.format(date);
        calendar.add(Calendar.YEAR, -10);
        String start = sdf.format(calendar.getTime());
        Log.d("TAG", "thisYear : " + end + " oldYear : " + start);

        EasyCodef codef = new EasyCodef();
        codef.setClientInfo(nhisViewModel.nhisClientId, nhisViewModel.nhisClientSecret);
        codef.setPublicKey(nhisViewModel.nhisPublicKey);

        HashMap<String ,Object> params = new HashMap<>();

        // The certification body contains the first request's fields plus is2Way and the
        // twoWayInfo map, sent to the same endpoint.
        params.put("is2Way",true);
        params.put("signedData",0);
        params.put("secureNo",0);
        // isSimpleAuth selects "1" or "0" for the simpleAuth field.
        if (isSimpleAuth) {
            params.put("simpleAuth","1");
        } else {
            params.put("simpleAuth","0");
        }

        // Copies the four two-way keys from the data stored when the first response came back as
        // CF-03002.
        Map<String,Object> tfaMap = new HashMap<>();
        tfaMap.put("jobIndex",mExtraInfoHealthCheckUp.jobIndex);
        tfaMap.put("jti",mExtraInfoHealthCheckUp.jti);
        tfaMap.put("twoWayTimestamp",mExtraInfoHealthCheckUp.twoWayTimestamp);
        tfaMap.put("threadIndex",mExtraInfoHealthCheckUp.threadIndex);

        params.put("twoWayInfo",tfaMap);
        Log.d(TAG, "투웨이 인포 맵~!"+ tfaMap);

        //기관코드
        params.put("organization", "0002");
        //로그인타입 5(간편인증)
        params.put("loginType", "5");

        //간편인증
        params.put("id", "redwoodhealth"+ PHROAuth2.getUserPatientNumber()+PHROAuth2.getUserId());
        //간편인증 종류
        params.put("loginTypeLevel", "" + simpleAuthUserInfo.simpleAuthType);
        //생년월일
        params.put("identity", simpleAuthUserInfo.birthday);
        //이름
        params.put("userName", simpleAuthUserInfo.name);
        //전화번호
        params.put("phoneNo", simpleAuthUserInfo.phone);

        //조회구분
        params.put("inquiryType","0");

        //조회시작 년도
        params.put("searchStartYear", start);
        //조회종료 년도
        params.put("searchEndYear", end);

        //응답구분
        params.put("type", "1");

        new Thread(() -> {
            try {
                Log.d(TAG, "2차인증완료~!" +  params.toString());
                // requestCertification blocks like requestProduct. Its response goes through the
                // same handler, so a second CF-03002 falls into that handler's already-stored
                // branch.
                String result = codef.requestCertification("/v1/kr/public/pp/nhis-health-checkup/result", EasyCodefServiceType.API, params);
                handleResultHealthCheckUp(result);
            } catch (Exception e) {
                e.printStackTrace();
                PHRUtils.executeUIThread(() ->mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            }
        }).start();
    }

    /**
     * Starts the treatment lookup in parallel with the health checkup; both threads may finish in
     * any order.
     */
    public void requestSimpleAuthTreatment(SimpleAuthUserInfo user) {
        // 날짜 추출 (최근 10년)
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Uses full dates, so if the date is Y0315, start becomes (Y-10)0315; Calendar.add clamps
        // Feb 29 to Feb 28 when the target year has no such day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String end = sdf.format(date);
        calendar.add(Calendar.YEAR, -10);
        String start = sdf.format(calendar.getTime());
        Log.d("TAG", "thisYear : " + end + " oldYear : " + start);

        // EasyCodef 설정
        EasyCodef codef = new EasyCodef();
        codef.setClientInfo(nhisViewModel.nhisClientId, nhisViewModel.nhisClientSecret);
        codef.setPublicKey(nhisViewModel.nhisPublicKey);

        HashMap<String ,Object> params = new HashMap<>();

        //기관코드
        params.put("organization", "0002");
        //로그인타입 5(간편인증)
        params.put("loginType", "5");

        //간편인증
        params.put("id", "redwoodhealth"+ PHROAuth2.getUserPatientNumber()+PHROAuth2.getUserId());

        //간편인증 종류
        params.put("loginTypeLevel", "" + user.simpleAuthType);

        //생년월일
        params.put("identity", user.birthday);
        //이름
        params.put("userName", user.name);
        //전화번호
        params.put("phoneNo", user.phone);

        //조회시작 일자
        params.put("startDate", start);
        //조회종료 일자
        params.put("endDate", end);

        //응답구분
        params.put("type", "1");

        // 의약품이미지 제공 여부
        params.put("drugImageYN","1");
        // 용법 포함 여부
        params.put("medicationDirectionYN","1");

        // 비동기 스타트
        new Thread(() -> {
            try {
                Log.d(TAG, "진료 및 투약정보 조회요청~!" + params.toString());
                // Uses a different endpoint from the health checkup; its handler accepts data as
                // either a single object or a list.
                String result = codef.requestProduct("/v1/kr/public/pp/nhis-treatment/information", EasyCodefServiceType.API, params);
                handleResultTreatment(result);
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                PHRUtils.executeUIThread(() ->mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            } catch (Exception e) {
                e.printStackTrace();
                PHRUtils.executeUIThread(() ->mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            }
        }).start();
    }

    /**
     * Mirror of the health-checkup certification for the treatment lookup. It needs
     * mExtraInfoTreatment to be non-null, which the click observer checks.
     */
    private void requestCertificationTreatment(boolean isSimpleAuth) {
        // 날짜 추출
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Full-date range, matching the first treatment request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String end = sdf.format(date);
        calendar.add(Calendar.YEAR, -10);
        String start = sdf.format(calendar.getTime());
        Log.d("TAG", "thisYear : " + end + " oldYear : " + start);

        EasyCodef codef = new EasyCodef();
        codef.setClientInfo(nhisViewModel.nhisClientId, nhisViewModel.nhisClientSecret);
        codef.setPublicKey(nhisViewModel.nhisPublicKey);

        HashMap<String ,Object> params = new HashMap<>();

        params.put("is2Way",true);
        params.put("signedData",0);
        params.put("secureNo",0);
        if (isSimpleAuth) {
            params.put("simpleAuth","1");
        } else {
            params.put("simpleAuth","0");
        }

        // Two-way keys come from the first list element stored by handleResultTreatment.
        Map<String,Object> tfaMap = new HashMap<>();
        tfaMap.put("jobIndex",mExtraInfoTreatment.jobIndex);
        tfaMap.put("jti",mExtraInfoTreatment.jti);
        tfaMap.put("twoWayTimestamp",mExtraInfoTreatment.twoWayTimestamp);
        tfaMap.put("threadIndex",mExtraInfoTreatment.threadIndex);

        params.put("twoWayInfo",tfaMap);
        Log.d(TAG, "투웨이 인포 맵~!"+ tfaMap);

        //기관코드
        params.put("organization", "0002");
        //로그인타입 5(간편인증)
        params.put("loginType", "5");

        //간편인증
        params.put("id", "redwoodhealth"+ PHROAuth2.getUserPatientNumber()+PHROAuth2.getUserId());
        //간편인증 종류
        params.put("loginTypeLevel", "" + simpleAuthUserInfo.simpleAuthType);
        //생년월일
        params.put("identity", simpleAuthUserInfo.birthday);
        //이름
        params.put("userName", simpleAuthUserInfo.name);
        //전화번호
        params.put("phoneNo", simpleAuthUserInfo.phone);

        //조회시작 일자
        params.put("startDate", start);
        //조회종료 일자
        params.put("endDate", end);
        //응답구분
        params.put("type", "1");

        // 의약품이미지 제공 여부
        params.put("drugImageYN","1");
        // 용법 포함 여부
        params.put("medicationDirectionYN","1");

        new Thread(() -> {
            try {
                Log.d(TAG, "2차인증완료~!" +  params.toString());
                // Response is parsed the same way as the first treatment response.
                String result = codef.requestCertification("/v1/kr/public/pp/nhis-treatment/information", EasyCodefServiceType.API, params);
                handleResultTreatment(result);
            } catch (Exception e) {
                e.printStackTrace();
                PHRUtils.executeUIThread(() ->mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            }
        }).start();
    }


    /**
     * Runs on a request's worker thread, so every UI or status change inside goes through
     * executeUIThread, either here or in the helper it calls.
     */
    private void handleResultHealthCheckUp(String result) {
        Log.d("TAG", "건강검진 result : " + result);
        Gson gson = new Gson();
        // The parse sits outside any try, so a malformed body throws to the calling thread's
        // catch, which sets LOAD_FAIL.
        com.cyridex.redwood.sdk.nhis.model.CfResponse resp = gson.fromJson(result, new TypeToken<CfResponse<NhisHealthCheckUpData>>(){}.getType());

        // Codes are checked in this order: CF-00000, then CF-03002 with data present, then
        // CF-00016, then any other code. A missing result or code is handled in the final else.
        if (resp.result != null && resp.result.code != null) {

            if (resp.result.code.equals("CF-00000")) {
                // In the CF-00000 branch, a non-empty resPreviewList is saved and its outcome
                // becomes the status; an empty or null list still counts as SUCCESS with nothing
                // saved.
                NhisHealthCheckUpData data = (NhisHealthCheckUpData)resp.data;

                // 조회한 건강검진 결과가 있는 경우
                if (data.resPreviewList != null && data.resPreviewList.size() > 0) {
                    DiagnosticReportParser parser = new DiagnosticReportParser();
                    // The save callback's boolean picks SUCCESS or SAVE_FAIL; it is moved to the
                    // UI thread so observers run there.
                    parser.registBundleDiagnosticReport(data, PHROAuth2.getUserId(), PHROAuth2.getUserPatientNumber(), isResult -> {
                        Log.d(TAG, "건강검진 저장결과 " + isResult);

                        PHRUtils.executeUIThread(() -> {
                            if (isResult) mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.SUCCESS);
                            else mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.SAVE_FAIL);
                        });
                    });

                } else {
                    Log.d(TAG, "건강검진 결과 데이터가 0개");
                    PHRUtils.executeUIThread(() ->mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.SUCCESS));
                }


            } else if (resp.result.code.equals("CF-03002") && resp.data != null) {
                // 추가인증 필요한 경우 2번 이상 도달하지 않도록
                if (mExtraInfoHealthCheckUp == null) {
                    // Only the first CF-03002 is stored. Enabling the auth-complete button lets
                    // the click observer send the certification request built from this data.
                    mExtraInfoHealthCheckUp = (NhisHealthCheckUpData) resp.data;
                    Log.d(TAG, "건강검진 엑스트라 인포 제이순~!" + gson.toJson(mExtraInfoTreatment));
                    // 인증 완료 클릭 리스너 활성화
                    PHRUtils.executeUIThread(() ->mViewModel.setAuthCompleteEnabled(true));

                } else {
                    // A repeated CF-03002 hides the loader and shows the not-complete alert,
                    // leaving the status at NONE, so another click resends the health-checkup
                    // certification.
                    showAlertAuthNotComplete();
                }
            } else if (resp.result.code.equals("CF-00016")) {
                // CF-00016 shows a duplicated-auth alert whose confirm navigates up; no status is
                // set on this path.
                PHRUtils.executeUIThread(() -> showAlertFragment(new AlertFragment()
                        .setMessage(R.string.nhis_auth_duplicated)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            navController.navigateUp();
                        })));
            }

            else {
                // Other codes show the server's message through showResponseAlert, whose confirm
                // navigates up; the status is left unchanged.
                showResponseAlert(resp);
            }

        } else {
            // 응답 코드에 대한 안내 메시지
            if (resp.result != null) showResponseAlert(resp);

            // fail 처리
            PHRUtils.executeUIThread(() ->mViewModel.setHealthCheckupStatus(NhisRequestViewModel.Status.LOAD_FAIL));
        }
    }

    /**
     * Runs on a worker thread like the health-checkup handler, but first normalises the data into
     * a list.
     */
    private void handleResultTreatment(String result) {
        Log.d("TAG", "진료및투약 result : " + result);
        Gson gson = new Gson();
        com.cyridex.redwood.sdk.nhis.model.CfResponse<List<NhisTreatmentData>> resp
                = new com.cyridex.redwood.sdk.nhis.model.CfResponse<>();

        // First attempt: data as one object. Gson throws JsonSyntaxException when data is a JSON
        // array, and the catch then parses it again as a list.
        try {
            // 1건인 경우(data 가 객체인 경우)
            com.cyridex.redwood.sdk.nhis.model.CfResponse<NhisTreatmentData> respData = gson.fromJson(result, new TypeToken<CfResponse<NhisTreatmentData>>(){}.getType());
            // The single object becomes a one-element list, so the code below handles only lists.
            NhisTreatmentData mNhisTreatmentData = respData.data;
            resp.result = respData.result;
            resp.data = new ArrayList<>();
            resp.data.add(mNhisTreatmentData);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // 1건 이상인 경우
            resp = gson.fromJson(result, new TypeToken<CfResponse<List<NhisTreatmentData>>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Any other parse failure sets the treatment status to LOAD_FAIL and returns.
            PHRUtils.executeUIThread(() ->mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.LOAD_FAIL));
            // Returning here keeps the code below from reading a half-filled resp.
            return;
        }

        // Both parse paths reach here with resp.data set to a list, so all later branches index it
        // the same way.
        Log.d(TAG, "리절트 리스트!!! 몇개? " + resp.data.size());

        if (resp.result != null && resp.result.code != null) {

            // Branch order and outcomes match the health-checkup handler, except that data is a
            // list.
            if (resp.result.code.equals("CF-00000")) {

                Log.d(TAG, "파싱성공!!!\n" + gson.toJson(resp));

                List<NhisTreatmentData> data = resp.data;

                // 조회한 데이터가 있는 경우
                if (data != null && data.size() > 0) {
                    // Saves every record in the list; the callback's boolean picks SUCCESS or
                    // SAVE_FAIL for the treatment status.
                    MedicationRequestParser parser = new MedicationRequestParser();
                    parser.registBundleMedicationRequest(data, PHROAuth2.getUserId(), PHROAuth2.getUserPatientNumber(), isResult -> {
                        Log.d(TAG, "진료 및 투약정보 저장결과 " + isResult);

                        PHRUtils.executeUIThread(() -> {
                            if (isResult) mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.SUCCESS);
                            else mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.SAVE_FAIL);
                        });
                    });

                } else {
                    Log.d(TAG, "진료 및 투약정보 저장결과 데이터가 0개");
                    PHRUtils.executeUIThread(() ->mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.SUCCESS));
                }


            } else if (resp.result.code.equals("CF-03002") && resp.data != null) {
                // 추가인증 필요한 경우 2번 이상 도달하지 않도록
                if (mExtraInfoTreatment == null) {

                    // The two-way fields are taken from the first element, which is the one the
                    // single-object parse produces.
                    mExtraInfoTreatment = resp.data.get(0);
                    Log.d(TAG, "진료및투약 엑스트라 인포 제이순~!" + gson.toJson(mExtraInfoTreatment));

                    // 인증 완료 클릭 리스너 활성화
                    PHRUtils.executeUIThread(() ->mViewModel.setAuthCompleteEnabled(true));

                } else {
                    // A repeated CF-03002 hides the loader and shows the not-complete alert.
                    // Because mExtraInfoTreatment is kept, the next click resends the treatment
                    // certification, provided the health-checkup status is no longer NONE.
                    showAlertAuthNotComplete();
                }
            } else if (resp.result.code.equals("CF-00016")) {
                // CF-00016 handling matches the health-checkup handler: an alert, then navigateUp,
                // and no status change.
                PHRUtils.executeUIThread(() -> showAlertFragment(new AlertFragment()
                        .setMessage(R.string.nhis_auth_duplicated)
                        .setPositiveButton(R.string.btn_confirm, () -> {
                            navController.navigateUp();
                        })));
            }

            else {
                // Other codes show the server message and leave the treatment status unchanged.
                showResponseAlert(resp);
            }

        } else {
            // 응답 코드에 대한 안내 메시지
            if (resp.result != null) showResponseAlert(resp);

            // fail 처리
            PHRUtils.executeUIThread(() ->mViewModel.setTreatmentStatus(NhisRequestViewModel.Status.LOAD_FAIL));
        }
    }

    // 기존 알럿을 닫고 새 알럿 프래그먼트 띄우기
    private void showAlertFragment(AlertFragment alertFragment) {
        // Keeps at most one alert on screen: the field tracks the current one, and any previous
        // one is dismissed before the new one is shown.
        Log.d(TAG, "알럿 쇼!!!");

        // 기존에 실행중인 다이얼로그 있다면 닫기
        if (this.alertFragment.isAdded()) {
            Log.d(TAG, "알럿 쇼!!! 기존 알럿 닫기!!");
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved.
            this.alertFragment.dismissAllowingStateLoss();
        }

        // 새롭게 정의한 알럿프래그먼트 할당
        this.alertFragment = alertFragment;
        Log.d(TAG, "알럿 쇼!!! 새로운 알럿 열기!!");
        // Shown on the parent's fragment manager under TAG; callers on worker threads reach this
        // only through executeUIThread.
        this.alertFragment.show(getParentFragmentManager(), TAG);
    }

    /**
     * 인증 완료를 하지 않고 재시도하는 경우
     */
    private void showAlertAuthNotComplete() {
        // Called both from worker-thread handlers and from the UI-thread click observer, so the
        // body always hops to the UI thread.
        PHRUtils.executeUIThread(() -> {
            // 로딩뷰 삭제
            mViewModel.setNhisLoadingVisible(false);
            // 인증이 완료되지 않았다고 안내
            showAlertFragment(new AlertFragment()
                    .setMessage(R.string.nhis_auth_not_complete));
        });
    }

    /**
     * May be called from worker threads; it shows nothing if the fragment is not visible by the
     * time the UI-thread task runs.
     */
    private void showResponseAlert(com.cyridex.redwood.sdk.nhis.model.CfResponse resp) {
        Log.d(TAG, "리스폰스 팝업!! " + new Gson().toJson(resp));
        PHRUtils.executeUIThread(() -> {
            // 현재 프래그먼트가 보이는 상황일 때만
            if (isVisible()) {
                AlertFragment alertFragment = new AlertFragment();
                // In dev mode with an extra message, the server message becomes the title and the
                // extra message becomes the body; otherwise only the message is shown.
                if (PhrSdk.isDevMode && resp.result.extraMessage != null) {
                    alertFragment.setTitle(resp.result.message)
                            .setMessage(resp.result.extraMessage)
                            .setPositiveButton(R.string.btn_confirm, () -> {
                                navController.navigateUp();
                            });
                } else {
                    alertFragment.setMessage(resp.result.message)
                            .setPositiveButton(R.string.btn_confirm, () -> {
                                navController.navigateUp();
                            });
                }
                showAlertFragment(alertFragment);
            }
        });
    }

    /**
     * Runs on the UI thread from the status observers and does nothing until both statuses have
     * left NONE.
     */
    private void checkResult() {
        NhisRequestViewModel.Status healthResult = mViewModel.getHealthCheckupStatus();
        NhisRequestViewModel.Status treatmentResult = mViewModel.getTreatmentStatus();

        // 건강검진 결과 대기중이면 중지
        if (healthResult == NhisRequestViewModel.Status.NONE) {
            Log.d(TAG, "건강검진 미완료");
            return;
        }

        // 치료투약 결과 대기중이면 중지
        if (treatmentResult == NhisRequestViewModel.Status.NONE) {
            Log.d(TAG, "진료투약 미완료");
            return;
        }


        // Pairs map to codes: both SUCCESS gives an alert and then RESULT_OK (-1), both SAVE_FAIL
        // gives 8, and both LOAD_FAIL gives 7. For example, health SUCCESS with treatment
        // LOAD_FAIL gives 4, and health LOAD_FAIL with treatment SAVE_FAIL matches no branch, so
        // nothing is sent.
        if (healthResult == NhisRequestViewModel.Status.SUCCESS
                && treatmentResult == NhisRequestViewModel.Status.SUCCESS) {
            // 양쪽다 성공한 경우
            showAlertFragment(new AlertFragment()
                    .setMessage(R.string.nhis_save_success)
                    .setPositiveButton(R.string.btn_confirm, () -> sendResult(Activity.RESULT_OK)));

        } else if (healthResult == NhisRequestViewModel.Status.SAVE_FAIL
                && treatmentResult == NhisRequestViewModel.Status.SAVE_FAIL) {
            // 양쪽다 저장 실패한 경우
            sendResult(8);

        } else if (healthResult == NhisRequestViewModel.Status.LOAD_FAIL
                && treatmentResult == NhisRequestViewModel.Status.LOAD_FAIL) {
            // 양쪽다 로드 실패한 경우
            sendResult(7);

        } else if (healthResult == NhisRequestViewModel.Status.SUCCESS
                && treatmentResult == NhisRequestViewModel.Status.LOAD_FAIL) {
            // 건강검진 성공 & 치료투약 로드 실패
            sendResult(4);

        } else if (healthResult == NhisRequestViewModel.Status.SUCCESS
                && treatmentResult == NhisRequestViewModel.Status.SAVE_FAIL) {
            // 건강검진 성공 & 치료투약 저장 실패
            sendResult(6);

        } else if (healthResult == NhisRequestViewModel.Status.LOAD_FAIL
                && treatmentResult == NhisRequestViewModel.Status.SUCCESS) {
            // 건강검진 로드 실패 & 치료투약 성공
            sendResult(3);

        } else if (healthResult == NhisRequestViewModel.Status.SAVE_FAIL
                && treatmentResult == NhisRequestViewModel.Status.SUCCESS) {
            // 건강검진 저장 실패 & 치료투약 성공
            sendResult(5);

        }

    }

    // 상위 NhisDialogFragment 에 결과 전달하기
    private void sendResult(int resultCode) {
        // The result reaches the dialog only when the grandparent fragment is an
        // NhisDialogFragment; otherwise the call does nothing.
        if (getParentFragment().getParentFragment() instanceof NhisDialogFragment)
            ((NhisDialogFragment) getParentFragment().getParentFragment()).sendResult(resultCode);
    }
}

/*
 * Hosts a calendar web page in a WebView and connects it to native record dialogs. initWebView
 * sets the clients and registers a JavaScript bridge named "wristdoctor", then posts the calendar
 * URL with the form body from getPostData. The page calls openModal to open a dialog for a record
 * type. Dialog callbacks report point and data-change flags to the shared MainViewModel, and a
 * change comes back through recordEffect as a refetchView call into the page. fragmentEffect can
 * also open dialogs, repost the page after login or a token update, or show a health info sheet,
 * while the page controls back handling through navigationNativeController.
 */
package kr.go.tornelin.healthcare.calendar

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.databinding.FragmentRecordBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.fragment.BindWebFragment
import kr.go.tornelin.healthcare.v2.base.fragment.FragmentBackHandler
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycleScope
import kr.go.tornelin.healthcare.v2.extension.postDataOf
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.popup.HealthInfoBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.main.FragmentEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.main.health.HealthInfoGoalState
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogActivity
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogUtil
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil
import kr.go.tornelin.healthcare.v2.util.translation.TranslationUtil

import timber.log.Timber

/**
 * Implements FragmentBackHandler and AppBarLayout so the host can ask how back presses are handled
 * and reach the app bar binding.
 */
class RecordFragment : BindWebFragment<FragmentRecordBinding>(), FragmentBackHandler, AppBarLayout {

    /**
     * Scoped to the host activity, so effects sent here are seen by the activity and by any other
     * fragment that uses the same view model.
     */
    private val activityViewModel: MainViewModel by activityViewModels()

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Returned by isBackPressedEnable. The page writes it through navigationNativeController, and
     * handleWebViewBack sets it back to true.
     */
    private var backPressedEnabled: Boolean = true

    companion object {
        /**
         * Kept in the companion, so every instance shares it. It is true from onStart until
         * onDestroy.
         */
        private var opened = false

        /**
         * These keys are matched in notiToRecordShowDialog against the recordType of
         * FragmentEffect.ShowRecordDialog. MEALS opens the diet dialog and NOON_BODY opens the
         * eyes body dialog, which are named MEALSDATA and EYESBODY in RecordType.
         */
        const val WEIGHT = "WEIGHT" //체중/신체기록
        const val MEALS = "MEALS" //식단기록
        const val WATER = "WATER" //수분기록
        const val NOON_BODY = "NOON_BODY" //눈바디


        fun newInstance(): RecordFragment {
            return RecordFragment()
        }
    }


    /**
     * Builds the form body sent by postUrl. With no attached context it returns the base result,
     * because the device id lookup needs a context. isAnonymous is the inverse of
     * LoginUtil.isLogin(). The token and the profile URL are read from AppPreference with an empty
     * default.
     */
    override fun getPostData(): ByteArray? {
        val context = context ?: return super.getPostData()
        return postDataOf(
            "serviceCode" to "wristdoctor",
            "access_token" to AppPreference.getString("TOKEN", ""),
            "device_version" to Build.VERSION.SDK_INT.toString(),
            "userName" to UserData.mNickName,
            "os" to "android",
            "referralCode" to UserData.mInvitedCode,
            "deviceId" to KotlinUtils.getSsaid(context),
            "osVersion" to Build.VERSION.SDK_INT.toString(),
            "deviceModel" to Build.MODEL,
            "isAnonymous" to !LoginUtil.isLogin(),
            "profileUrl" to AppPreference.getString("USER_PROFILE_URL", ""),
            "gender" to UserData.mGender,
            "locale" to TranslationUtil.currentLocaleLanguageCode,
            "realName" to UserData.mName,
            "app_version" to "2.1.25",
        )
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentRecordBinding = FragmentRecordBinding.inflate(layoutInflater)

    override fun getFragmentType(): MainViewPagerAdapter.MainFragmentType {
        return MainViewPagerAdapter.MainFragmentType.RECORD
    }

    /**
     * Gives the included app bar layout to the app bar helpers used here, such as
     * setAppBarTitleText and addMenuToRight.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.bottom_sub2)
    }


    override fun setWebView(): CommonWebView {
        return binding.wvRecord
    }

    override fun setWebChromeClient(): BaseWebChromeClient? {
        return context?.let { BaseWebChromeClient(it) }
    }

    override fun setWebViewClient(): BaseWebViewClient {
        return object : BaseWebViewClient() {
            override fun handleUrl(view: WebView, url: String): Boolean {
                return when {
                    url.startsWith("shapp://") && url.contains("applink=certification") -> {
                        moveCertificationAction()
                        true
                    }

                    else -> super.handleUrl(view, url)
                }
            }
        }
    }

    /**
     * Asks the host, through the shared view model, to show the login dialog.
     */
    private fun moveCertificationAction() {
        activityViewModel.sendEffect(MainEffect.ShowLoginDialog)
    }

    override fun isBackPressedEnable(): Boolean {
        return backPressedEnabled
    }

    /**
     * Turns the flag back on, then passes the back event to the page's
     * navigationNativeControllerBackEvent function. The page can turn the flag off again through
     * navigationNativeController.
     */
    override fun handleWebViewBack() {
        backPressedEnabled = true
        invokeJavaScript(script = "navigationNativeControllerBackEvent();")
    }

    override fun webViewGoBack() {
        webView.goBack()
    }

    override fun webViewCanGoBack(): Boolean {
        return webView.canGoBack()
    }


    /**
     * Clients and the bridge are set before postUrl because an interface added with
     * addJavascriptInterface is only visible to pages loaded after the call.
     */
    override fun initWebView() {
        webView.apply {
            webViewClient = this@RecordFragment.webViewClient
            webChromeClient = this@RecordFragment.webChromeClient
            addJavascriptInterface(RecordJavascriptInterface(), "wristdoctor")
        }
        postUrl(URLInfo.calendarUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = context?.run { FirebaseAnalytics.getInstance(this) }
        // Both observers run in the view lifecycle scope, so they stop when the view is destroyed.
        initObserve()
        activityViewModel.getHealthPointData()
        initAppBarLayout()

        // The menu layout is inflated without attaching it. Only its clMenu child is passed to
        // addMenuToRight, and a tap gives haptic feedback and opens WatchLogActivity.
        val logoMenu = layoutInflater.inflate(R.layout.layout_menu_watch_data, binding.root, false)
        val menuView = logoMenu.findViewById<ConstraintLayout>(R.id.clMenu)
        addMenuToRight(menuView)
        menuView.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            startActivity(WatchLogActivity.newIntent(requireContext()))
        }
    }

    override fun onStart() {
        super.onStart()
        opened = true
    }

    override fun onDestroy() {
        opened = false
        super.onDestroy()
    }

    /**
     * fragmentEffect is collected for the whole life of the view. recordEffect is collected only
     * while the view is RESUMED, and its collection restarts each time the view resumes, so page
     * reloads wait until the page is in front.
     */
    private fun initObserve() {
        activityViewModel.fragmentEffect.onEach {
            when (it) {
                is FragmentEffect.ShowRecordDialog -> {
                    notiToRecordShowDialog(it.recordType)
                }
                is FragmentEffect.UpdateCacheWebView -> invokeJavaScript(script = "getChangedUserCash(true)")
                is FragmentEffect.LoginSuccess, FragmentEffect.UpdateAccessToken -> {
                    // Posting again sends a fresh getPostData body, so the page gets the current
                    // token and login state.
                    postUrl(URLInfo.calendarUrl)
                }
                is FragmentEffect.ShowHealthInfoBottomSheet -> {
                    // the prompt shows only while no goal is set
                    if (activityViewModel.healthInfoGoal.value is HealthInfoGoalState.Empty) showHealthInfoBottomSheet()
                }
                else -> {}
            }
        }.launchIn(getViewLifeCycleScope())

        activityViewModel.recordEffect
            .flowWithLifecycle(getViewLifeCycle(), Lifecycle.State.RESUMED)
            .onEach {
                Timber.v("recordEffect : $it")
                when (it) {
                    is FragmentEffect.Record.RecordDataChanged -> {
                        reloadWebViewWithDataChanged(true)
                    }
                    else -> {}
                }
                // Every effect except None is cleared after it is handled, so it is not processed
                // again when collection restarts on the next resume.
                if (it !is FragmentEffect.Record.None)
                    activityViewModel.clearRecordEffect()
            }
            .launchIn(getViewLifeCycleScope())

    }


    private fun openDietDialog(date: String) {
        // The point flag and the data-changed flag for MEALSDATA are forwarded separately.
        RecordDialogUtil.openDietDialog(childFragmentManager, date) { isPointReceivedRecord, isDataChanged ->
            activityViewModel.onPointReceivedRecord(isPointReceivedRecord)
            activityViewModel.onDataChangedRecord(isDataChanged, RecordType.MEALSDATA)
        }
    }

    /**
     * The weight dialog forwards only the point flag. Its data-changed value is ignored, so this
     * path never calls onDataChangedRecord.
     */
    private fun openWeightDialog(date: String) {
        RecordDialogUtil.openWeightDialog(childFragmentManager, date) { isPointReceivedRecord, _ ->
            activityViewModel.onPointReceivedRecord(isPointReceivedRecord)
        }
    }

    /**
     * The BMI dialog gets no callback, so neither flag is forwarded from it. Nothing opens when
     * the fragment has no context.
     */
    private fun openBmiDialog(date: String) {
        context?.let {
            RecordDialogUtil.openBmiDialog(
                it,
                getViewLifeCycleScope(),
                layoutInflater,
                viewLifecycleOwner,
                childFragmentManager,
                date
            )
        }
    }

    /**
     * Dialogs built from a context also need the view lifecycle scope and owner. Each one reports
     * only a data-changed flag, which is forwarded tagged with its own RecordType.
     */
    private fun openEyesBodyDialog(date: String) {
        context?.let {
            RecordDialogUtil.openEyesBodyDialog(
                it,
                getViewLifeCycleScope(),
                layoutInflater,
                viewLifecycleOwner,
                childFragmentManager,
                date
            ) { isDataChanged ->
                activityViewModel.onDataChangedRecord(isDataChanged, RecordType.EYESBODY)
            }
        }
    }

    private fun openWaterDialog(date: String) {
        context?.let {
            RecordDialogUtil.openWaterDialog(
                it,
                getViewLifeCycleScope(),
                layoutInflater,
                viewLifecycleOwner,
                childFragmentManager,
                date
            ) { isDataChanged ->
                activityViewModel.onDataChangedRecord(isDataChanged, RecordType.WATER)
            }
        }
    }

    private fun openPeeDialog(date: String) {
        context?.let {
            RecordDialogUtil.openPeeDialog(
                it,
                getViewLifeCycleScope(),
                layoutInflater,
                viewLifecycleOwner,
                childFragmentManager,
                date
            ) { isDataChanged ->
                activityViewModel.onDataChangedRecord(isDataChanged, RecordType.PEE)
            }
        }
    }

    private fun openConditionDialog(date: String) {
        context?.let {
            RecordDialogUtil.openConditionDialog(
                it,
                getViewLifeCycleScope(),
                layoutInflater,
                viewLifecycleOwner,
                childFragmentManager,
                date
            ) { isDataChanged ->
                activityViewModel.onDataChangedRecord(isDataChanged, RecordType.CONDITION)
            }
        }
    }

    /**
     * Blood sugar and blood pressure dialogs report two flags, but only the data-changed one is
     * forwarded. The point flag is dropped.
     */
    private fun openBloodSugarDialog(date: String) {
        RecordDialogUtil.openBloodSugarDialog(childFragmentManager, date) { _,isDataChanged ->
            activityViewModel.onDataChangedRecord(isDataChanged, RecordType.BLOODSUGAR)
        }
    }

    private fun openBloodPressureDialog(date: String) {
        RecordDialogUtil.openBloodPressureDialog(childFragmentManager, date) { _, isDataChanged ->
            activityViewModel.onDataChangedRecord(isDataChanged, RecordType.BLOODPRESSURE)
        }
    }

    /**
     * Opens a dialog dated by Vaild.getTimePost() instead of a date chosen on the page. Any type
     * other than the four companion constants does nothing.
     */
    private fun notiToRecordShowDialog(type: String){
        when (type){
            RecordFragment.WEIGHT -> {
                openWeightDialog(Vaild.getTimePost())
            }
            RecordFragment.MEALS -> {
                openDietDialog(Vaild.getTimePost())
            }
            RecordFragment.WATER -> {
                openWaterDialog(Vaild.getTimePost())
            }
            RecordFragment.NOON_BODY -> {
                openEyesBodyDialog(Vaild.getTimePost())
            }
        }
    }


    /**
     * Methods of a JavascriptInterface run on a WebView background thread, not the main thread,
     * which is why openModal posts its dialog work to the UI thread.
     */
    inner class RecordJavascriptInterface {
        @JavascriptInterface
        fun openModal(date: String, type: String) {
            Timber.v("openModal : $date, $type")
            // The type is upper-cased with the default locale before it is matched to RecordType
            // names. For example, "water" becomes WATER and opens the water dialog. A type that
            // names no constant makes valueOf fail, and getOrThrow rethrows that failure before
            // any UI work starts.
            val recordType = runCatching { RecordType.valueOf(type.uppercase(Locale.getDefault())) }
            val resolvedType = recordType.getOrThrow()
            // When the fragment is detached, activity is null and the request is dropped.
            activity?.runOnUiThread {
            when (resolvedType) {
                RecordType.WEIGHT -> openWeightDialog(date)
                RecordType.MEALSDATA -> openDietDialog(date)
                RecordType.BMI -> openBmiDialog(date)
                RecordType.EYESBODY -> openEyesBodyDialog(date)
                RecordType.WATER -> openWaterDialog(date)
                RecordType.PEE -> openPeeDialog(date)
                RecordType.CONDITION -> openConditionDialog(date)
                RecordType.BLOODSUGAR -> openBloodSugarDialog(date)
                RecordType.BLOODPRESSURE -> openBloodPressureDialog(date)
                else -> {}
            }
            }
        }

        /**
         * Lets the page open the email intent built by KotlinUtils.getSendEmailIntent. Nothing
         * happens without a context.
         */
        @JavascriptInterface
        fun openPrivateInquiry() {
            context?.let {
                startActivity(KotlinUtils.getSendEmailIntent(it))
            }
        }

        /**
         * The page reports whether its native navigation is visible. That value becomes the result
         * of isBackPressedEnable until handleWebViewBack resets it.
         */
        @JavascriptInterface
        fun navigationNativeController(visibleStatus: Boolean) {
            CLog.i("navigationNativeController = $visibleStatus")
            backPressedEnabled = visibleStatus
        }
    }

    /**
     * Calls the page's refetchView through a javascript: URL, not through invokeJavaScript as
     * other calls here do. In this code it is only called with true, from RecordDataChanged.
     */
    private fun reloadWebViewWithDataChanged(isDataChanged: Boolean) {
        Timber.v("reloadWebViewWithDataChanged : $isDataChanged")
        webView.loadUrl("javascript:refetchView($isDataChanged)")
    }

    /**
     * The tag check stops a second sheet from stacking when the effect arrives while one is
     * already shown. The state-loss variants let the sheet be shown and dismissed after state is
     * saved. Choosing health info sends MoveToHealthInfo and closes the sheet, and cancelling only
     * closes it.
     */
    private fun showHealthInfoBottomSheet() {
        val fragmentTag = "HealthInfoBottomSheet"
        if (childFragmentManager.findFragmentByTag(fragmentTag) != null) return

        HealthInfoBottomSheet.newInstance().let {
            it.setMoveHealthInfoListener {
                activityViewModel.sendEffect(MainEffect.MoveToHealthInfo)
                it.dismissAllowingStateLoss()
            }
            it.setCancelListener {
                it.dismissAllowingStateLoss()
            }
            it.showAllowingStateLoss(childFragmentManager, fragmentTag)
        }

    }


}

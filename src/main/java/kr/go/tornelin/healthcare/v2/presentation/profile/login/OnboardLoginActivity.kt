/*
 * Runs the onboarding screen that leads to login, with a carousel of intro pages that advances by
 * itself and a start button that may first ask for phone permissions. onResume starts a background
 * PagerRunnable. Every two seconds it posts to swipeHandler on the main thread, and setPage then
 * moves vpProfile forward. onPause interrupts that thread. The page-change callback shares the
 * currentPage and viewPagerState fields with that loop. Sign-in results come back as
 * OnboardLoginViewModel effects, and the permission result decides whether to open identity
 * verification or call anonymous sign-in.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

import android.Manifest.permission.READ_PHONE_NUMBERS
import android.Manifest.permission.READ_PHONE_STATE
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.databinding.ActivityOnboardingLoginBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.profile.adapter.LoginViewPagerAdapter
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.presentation.passauth.PassAuthWebActivity
import kr.go.tornelin.healthcare.v2.presentation.versionupdate.VersionUpdateDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import timber.log.Timber

class OnboardLoginActivity : BindActivity<ActivityOnboardingLoginBinding>() {

    private val viewModel: OnboardLoginViewModel by viewModels()
    /**
     * Set to true by the start button and read in onRequestPermissionsResult to choose identity
     * verification over anonymous sign-in.
     */
    private var loginTypeResult = false
    private var pagerThread: Thread? = null
    /**
     * Index of the next page setPage will show. It starts at 1 because page 0 is already on screen
     * at launch.
     */
    private var currentPage = 1
    /**
     * Gates the auto-swipe loop. The page callback clears it during a scroll past position 0 and
     * sets it again when scrolling settles or a page is selected.
     */
    private var viewPagerState = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 상태표시줄 색상변경
        setStatusBarWhiteColor()

        initViews()
        setViewPager()
        collectEffect()
    }

    override fun onPause() {
        super.onPause()
        // Interrupting ends PagerRunnable, whether it is checking the flag or blocked in sleep, so
        // auto-swipe stops while the screen is not in the foreground. A fresh thread is created on
        // each resume.
        pagerThread?.interrupt()
        pagerThread = null
    }

    override fun onResume() {
        super.onResume()
        pagerThread = Thread(PagerRunnable()).also { it.start() }
    }

    private fun collectEffect() {
        // This collection is launched straight into lifecycleScope without flowWithLifecycle, so
        // effects are handled whenever the activity is not destroyed, not only while started.
        viewModel.effect.onEach {
            when (it) {
                is OnboardLoginEffect.SuccessSignIn -> {
                    Intent(this, MainActivity::class.java).apply {
                        // Clearing the task means this onboarding screen is not left on the back
                        // stack under MainActivity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("EXTRA_ENTER_ROUTE_IS_ONBOARD", true)
                    }.run { startActivity(this) }
                }
                is OnboardLoginEffect.NetworkError -> {
                    val message = getString(R.string.api_temporary_error_message)
                    alertDialogMsg(message)
                }
                is OnboardLoginEffect.ShowVersionUpdateSuggestDialog -> {
                    showVersionUpdateDialog()
                }
            }
        }.launchIn(lifecycleScope)
        // Gated by flowWithLifecycle, so updates to the audit-login button's visibility are
        // collected only while the lifecycle is at least started.
        viewModel.isAuditVersion
            .flowWithLifecycle(lifecycle)
            .onEach {isAuditVersion ->
                binding.btAuditLogin.isVisible = isAuditVersion
            }.launchIn(lifecycleScope)
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityOnboardingLoginBinding {
        return ActivityOnboardingLoginBinding.inflate(layoutInflater)
    }

    private fun setPage() {
        // Wraps the counter: 5 becomes 0. The post-increment shows the current index and then
        // advances, so for example 1 displays page 1 and leaves 2 for the next tick.
        currentPage = if (currentPage == 5) 0 else currentPage
        binding.vpProfile.setCurrentItem(currentPage++, true)
    }

    private fun initViews() {

        binding.btLoginStart.setOnClickListener {
            loginTypeResult = true
            // checkPhonePermission returns true when the needed phone permission is missing. Only
            // then does the request or settings path run; otherwise verification opens at once.
            if (checkPhonePermission()) checkPermission()
            else {
                startIdentityActivity()
            }
        }

        binding.btAuditLogin.setOnClickListener {
            startAuditLoginActivity()
        }
    }

    private fun startAuditLoginActivity() {
        startActivity(Intent(this, AuditLoginActivity::class.java))
    }

    private fun startIdentityActivity() {
        startActivity(PassAuthWebActivity.newIntent(this, isLogin = true))
    }

    private fun showVersionUpdateDialog() {
        // An existing dialog under the same tag means one is already showing, so a second one is
        // not stacked.
        if (supportFragmentManager.findFragmentByTag(VersionUpdateDialog.TAG) != null) return
        VersionUpdateDialog.newInstance(false).showAllowingStateLoss(
            supportFragmentManager,
            VersionUpdateDialog.TAG
        )
    }

    private fun setViewPager() {
        val viewPagerAdapter = LoginViewPagerAdapter(this)
        binding.vpProfile.adapter = viewPagerAdapter
        binding.idProfile.setViewPager(binding.vpProfile)
        // Keeps up to four pages on each side of the current one alive, so swiping between
        // onboarding pages does not rebuild them.
        binding.vpProfile.offscreenPageLimit = 4
        binding.vpProfile.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                viewPagerState = true
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position >= 1){
                    viewPagerState = false
                }
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Writes the user's page back into the auto-swipe counter. Positions 0 to 2 map to
                // themselves and any position of 3 or more becomes 3.
                currentPage = if (position == 0) 0 else if (position == 1) 1 else if (position == 2) 2 else 3
                viewPagerState = true
                setOnboardingText(position)
            }
        })
    }

    private fun setOnboardingText(position: Int) {
        // Indexed by page position alongside contentResIds. Position 0 has no title because the
        // first page shows the logo instead.
        val titleResIds = arrayOf(
            null, // 인덱스 0은 null (타이틀 없음)
            R.string.onboarding_title_seoul,
            R.string.onboarding_title_walk,
            R.string.onboarding_title_howtouse
        )

        val contentResIds = arrayOf(
            R.string.onboarding_content_intro,
            R.string.onboarding_content_seoul,
            R.string.onboarding_content_walk,
            R.string.onboarding_content_howtouse
        )

        // Page 0 swaps the title for the logo. Pages 1 to 3 swap the logo for the title. Any
        // position outside the arrays makes getOrNull return null, which leaves the texts and
        // views unchanged.
        if (position == 0) {
            // 첫 번째 페이지: `onboarding_content_intro`만 표시
            fadeIn(binding.ivLogo)
            fadeOut(binding.tvTitle)
            fadeIn(binding.tvDescription)
            binding.tvDescription.text = getString(R.string.onboarding_content_intro)
        } else {
            val titleResId = titleResIds.getOrNull(position)
            val contentResId = contentResIds.getOrNull(position)
            if (titleResId != null && contentResId != null) {
                // 타이틀과 설명 텍스트를 표시
                fadeOut(binding.ivLogo)
                fadeIn(binding.tvTitle)
                fadeIn(binding.tvDescription)
                binding.tvTitle.text = getString(titleResId)
                binding.tvDescription.text = getString(contentResId)
            }
        }
    }

    private fun alertDialogMsg(message : String) {
        // Same duplicate guard as the version dialog, keyed by CommonDialogTag.
        if (supportFragmentManager.findFragmentByTag(CommonDialogTag) != null) return
        CommonOneButtonDialog().apply {
            setMessageText(message)
            setOkListener(R.string.ok)
        }.showAllowingStateLoss(this.supportFragmentManager, CommonDialogTag)
    }

    private fun settingPermissionDialogMsg() {

        val builder = AlertDialog.Builder(this)
        // Not cancelable, so the user must pick either opening settings or dismissing.
        builder.setCancelable(false)

        builder.setTitle(getString(R.string.permission_dialog_title))
        builder.setMessage(getString(R.string.permission_text5))

        builder.setPositiveButton(getString(R.string.permission_text6)){ dialog, _ ->
            dialog.dismiss()
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:kr.go.tornelin.healthcare"))
            )
        }

        builder.setNegativeButton(getString(R.string.permission_text7)){ dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun checkPhonePermission(): Boolean {
        var status = false
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // On API 26 and above this returns true only when both READ_PHONE_NUMBERS and
            // READ_PHONE_STATE are ungranted. If either one is granted, it returns false.
            if(ContextCompat.checkSelfPermission(this, READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                 && ContextCompat.checkSelfPermission(this, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                status = true
            }
        }else{
            if (ContextCompat.checkSelfPermission(this, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                status = true
            }
        }

        return status
    }

    private fun checkPermission() {
        val permissionsNeeded: MutableList<String> = ArrayList()
        val phoneStateMissing = addPermission(permissionsNeeded, READ_PHONE_STATE)
        // Stays true only if the system wants a rationale for every missing permission. A single
        // permission without rationale turns it false.
        var showMessages = true
        if (phoneStateMissing) {
            showMessages =
                showMessages && ActivityCompat.shouldShowRequestPermissionRationale(this, READ_PHONE_STATE)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (addPermission(permissionsNeeded, READ_PHONE_NUMBERS)) {
                showMessages =
                    showMessages && ActivityCompat.shouldShowRequestPermissionRationale(this, READ_PHONE_NUMBERS)
            }
        }
        if (!permissionsNeeded.isEmpty()) {
            // With no rationale wanted, the system prompt is requested. If a rationale is wanted,
            // the app skips the system prompt and sends the user to the settings dialog instead.
            if (!showMessages) requestPermissions(
                permissionsNeeded.toTypedArray(),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
            ) else {
                settingPermissionDialogMsg()
            }
        }
    }

    /**
     * Adds the permission to the list only when it is not granted, and reports whether it was
     * added.
     */
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        return if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            true
        } else {
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // Each permission starts out as granted, and the loop below overwrites it with the
            // real results. A permission that was not part of this request, because it was already
            // held, therefore counts as granted.
            val perms: MutableMap<String, Int> = HashMap()
            perms[READ_PHONE_STATE] = PackageManager.PERMISSION_GRANTED
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                perms[READ_PHONE_NUMBERS] = PackageManager.PERMISSION_GRANTED
            }
            for (i in permissions.indices) {
                perms[permissions[i]] = grantResults[i]
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, both phone permissions must be granted. Below that, only
                // READ_PHONE_STATE is checked.
                if ((perms[READ_PHONE_STATE] != PackageManager.PERMISSION_GRANTED)
                    || perms[READ_PHONE_NUMBERS] != PackageManager.PERMISSION_GRANTED) {
                    settingPermissionDialogMsg()
                }else{
                    if(loginTypeResult) startIdentityActivity()
                    else{
                        // The anonymous path sends the device SSAID and the phone number from
                        // KotlinUtils to the view model.
                        val deviceId =  KotlinUtils.getSsaid(this@OnboardLoginActivity)
                        val phoneNumber =  KotlinUtils.getPhoneNumber(this@OnboardLoginActivity)
                        viewModel.signInAnonymous(deviceId, phoneNumber)
                    }
                }
            } else {
                if ((perms[READ_PHONE_STATE] != PackageManager.PERMISSION_GRANTED)) {
                    settingPermissionDialogMsg()
                }else{
                    if(loginTypeResult) startIdentityActivity()
                    else{
                        val deviceId =  KotlinUtils.getSsaid(this@OnboardLoginActivity)
                        val phoneNumber =  KotlinUtils.getPhoneNumber(this@OnboardLoginActivity)
                        viewModel.signInAnonymous(deviceId, phoneNumber)
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun fadeIn(view: View) {
        // Resets alpha to 0 before showing the view, so even a view that is already visible
        // replays the 500 ms fade from transparent.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1f)
            .setDuration(500L)
            .start()
    }

    private fun fadeOut(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(500L)
            .withEndAction {
                // INVISIBLE rather than GONE keeps the view's layout space, so the logo and title
                // swap without shifting the description.
                view.visibility = View.INVISIBLE
            }
            .start()
    }
    inner class PagerRunnable : Runnable {

        override fun run() {
            try {
                while (true) {
                    // The interrupt flag is checked each pass. An interrupt that lands during
                    // sleep throws instead and is caught below, which also ends the thread.
                    if(Thread.currentThread().isInterrupted) break

                    if (viewPagerState){
                        Thread.sleep(2000)
                        // Sends message 0 to the main-looper handler, because the ViewPager must
                        // only be touched on the UI thread.
                        swipeHandler.sendEmptyMessage(0)
                    }
                }
            } catch (e: InterruptedException) {
                Timber.e("PagerRunnable InterruptedException : $e")
            }
        }
    }

    /**
     * Runs on the main looper and moves the pager on every message it receives. Returning true
     * marks the message as handled.
     */
    val swipeHandler = Handler(Looper.getMainLooper()) {
        setPage()
        true
    }

    companion object {
        private const val CommonDialogTag = "CommonOneButtonDialog"
        /**
         * Must match the check in onRequestPermissionsResult. Other request codes go to the
         * superclass.
         */
        private const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 112
    }
}

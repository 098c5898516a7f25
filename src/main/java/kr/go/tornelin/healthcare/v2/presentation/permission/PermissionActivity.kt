/*
 * Shows the app's required and optional permissions in two lists and, when the button is tapped,
 * checks activity recognition (Android 10+) and notification posting (Android 13+) at runtime.
 * Missing permissions are either requested from the system or explained in dialogs that lead to
 * app settings or close the screen. Once both are granted, the screen moves on to the main screen
 * or the onboarding/login screen. permissionDialogList is the shared state: checkPermission and
 * onRequestPermissionsResult rebuild it, and showPermissionDialogs reads and rewrites it.
 */
package kr.go.tornelin.healthcare.v2.presentation.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityPermistionBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.presentation.profile.login.OnboardLoginActivity
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog

class PermissionActivity : BindActivity<ActivityPermistionBinding>() {

    /**
     * Which missing permission a dialog explains; ACTIVITY_N_NOTIFICATION replaces the two single
     * entries when both are missing, so one dialog covers them.
     */
    enum class PermissionDialogType{
        ACTIVITY,
        NOTIFICATION,
        ACTIVITY_N_NOTIFICATION
    }

    /**
     * One entry per runtime permission that is not yet granted; it is cleared at the start of
     * every check and every request result, so it reflects only the latest pass.
     */
    private val permissionDialogList : MutableList<PermissionDialogType> = mutableListOf()

    private val permissionManager by lazy {
        PermissionManager(context = this)
    }
    /**
     * Used only to fill the on-screen lists; the runtime check below tests its own fixed
     * permissions, not these items.
     */
    private val requirePermissions by lazy {
        permissionManager.getRequiredPermissions()
    }
    private val optionalPermissions by lazy {
        permissionManager.getOptionalPermissions()
    }

    companion object {
        /**
         * Tags the system request so onRequestPermissionsResult can recognise its own result; any
         * other code is passed to the superclass.
         */
        private const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 112
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityPermistionBinding {
        return ActivityPermistionBinding.inflate(layoutInflater)
    }

    private fun initView() {
        setStatusBarWhiteColor(this@PermissionActivity)

        // Each tap reruns the whole check from scratch.
        binding.btOk.setOnClickListener { checkPermission() }

        initAdapter()
    }

    /**
     * Each list gets its own adapter and layout manager, and its items are built once through the
     * lazy properties.
     */
    private fun initAdapter(){
        binding.run {
            rvRequiredPermissions.layoutManager = LinearLayoutManager(this@PermissionActivity)
            rvRequiredPermissions.adapter = PermissionAdapter().apply {
                submitList(requirePermissions)
            }
            rvOptionalPermissions.layoutManager = LinearLayoutManager(this@PermissionActivity)
            rvOptionalPermissions.adapter = PermissionAdapter().apply {
                submitList(optionalPermissions)
            }
        }
    }

    /**
     * Shows one dialog per entry in permissionDialogList, after first merging the two single
     * entries if both are present.
     */
    private fun showPermissionDialogs() {
        // Example: on Android 13 with both permissions denied, the list holds [ACTIVITY,
        // NOTIFICATION]; this turns it into [ACTIVITY_N_NOTIFICATION], so only one dialog appears.
        // The combined entry is added at the end.
        if(permissionDialogList.contains(PermissionDialogType.ACTIVITY) && permissionDialogList.contains(PermissionDialogType.NOTIFICATION)){
            permissionDialogList.remove(PermissionDialogType.ACTIVITY)
            permissionDialogList.remove(PermissionDialogType.NOTIFICATION)
            permissionDialogList.add(PermissionDialogType.ACTIVITY_N_NOTIFICATION)
        }

        // With a single missing permission this shows exactly one dialog.
        permissionDialogList.forEach {
            val content = when (it) {
                PermissionDialogType.ACTIVITY -> getString(R.string.permission_dialog_activity_content)
                PermissionDialogType.NOTIFICATION -> getString(R.string.permission_dialog_noti_content)
                PermissionDialogType.ACTIVITY_N_NOTIFICATION -> getString(R.string.permission_dialog_activity_n_noti_content)
            }
            CommonTwoButtonDialog().apply {
                setTitleId(R.string.permission_dialog_title)

                setMessageText(content)

                // Closing finishes this screen without moving on.
                setCancelListener(R.string.permission_dialog_close) {
                    //뒤로 가기
                    finish()
                }

                // Opening settings leaves this screen in place, so the user returns here and taps
                // the button again to recheck.
                setOkListener(R.string.permission_dialog_setting) {
                    //설정으로 가기
                    startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + "kr.go.tornelin.healthcare")))
                }

                // Back press and outside touch cannot dismiss the dialog, so the user must pick
                // one of the two buttons.
                isCancelable = false
            }.also { dialog -> dialog.showAllowingStateLoss(this@PermissionActivity.supportFragmentManager, "PermissionDialog")}
        }
    }


    /**
     * Chooses the next screen from the LOGIN extra, copies selected extras onto it, then starts it
     * and finishes this one so it does not stay on the back stack.
     */
    private fun permissionSuccessMove() {
        //권한 확인 후
        var nextIntent = if (intent.getBooleanExtra("LOGIN", false)) {
            //로그인 되었음
            val pushIntent = Intent(this, MainActivity::class.java)

            // payload is forwarded only when it is present and non-empty; a missing key yields the
            // empty default and is skipped.
            intent.extras?.let { bundle ->
                bundle.getString("payload", "").also { payload ->
                    if (!payload.isNullOrEmpty()) {
                        pushIntent.putExtra("payload", payload)
                    }
                }
            }

            pushIntent
        }
        else{
            //로그인 전 > Onboarding Or Login
            val onboardingIntent = Intent(this, OnboardLoginActivity::class.java)
            // Defaults to false both when the extra is absent and when there are no extras at all.
            onboardingIntent.putExtra("IS_AUDIT_VERSION", intent.extras?.getBoolean("IS_AUDIT_VERSION", false) ?: false)

            intent.extras?.let { bundle ->
                bundle.getString("payload", "").also { payload ->
                    if (!payload.isNullOrEmpty()) {
                        onboardingIntent.putExtra("payload", payload)
                    }
                }
                // invited follows the same rule as payload and is forwarded only on this pre-login
                // path.
                bundle.getString("invited","").also { invited ->
                    if (!invited.isNullOrEmpty()) {
                        onboardingIntent.putExtra("invited", invited)
                    }
                }
            }
            onboardingIntent
        }
        startActivity(nextIntent)
        finish()
        // Called after startActivity and finish so the fade pair applies to this switch.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    /**
     * Collects the missing runtime permissions through addPermission, then chooses between the
     * system request, the explanation dialogs, or moving on.
     */
    private fun checkPermission() {
        permissionDialogList.clear()
        val permissionsList = mutableListOf<String>()

        // Ends false only when shouldShowRequestPermissionRationale returned false for the
        // permission it was last read for; it stays true if nothing is missing.
        var neverAsk = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (addPermission(permissionsList, Manifest.permission.ACTIVITY_RECOGNITION)) {
                // Example: activity recognition is missing and its rationale is false, so neverAsk
                // becomes false; the notification branch then skips its own rationale check, and
                // both permissions go into one system request.
                neverAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACTIVITY_RECOGNITION)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (addPermission(permissionsList, Manifest.permission.POST_NOTIFICATIONS)) {
                // Read again only while still true, that is, when activity recognition was not
                // missing or its rationale was true.
                if (neverAsk) {
                    neverAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // addPermission fills permissionDialogList and permissionsList together, so an empty
        // dialog list means nothing is missing and the flow moves straight on.
        if(permissionDialogList.size > 0){
            // When neverAsk is true the system prompt is not shown, and the dialogs pointing to
            // settings appear instead.
            if(!neverAsk && permissionsList.size > 0){
                requestPermissions(permissionsList.toTypedArray(), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS)
            }else{
                showPermissionDialogs()
            }
        }
        else {
            permissionSuccessMove()
        }
    }

    /**
     * Returns true and records the permission in both lists when it is not granted; returns false
     * and adds nothing when it is. Only the two permissions in the when map to dialog types.
     */
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        return if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission)
            when(permission){
                Manifest.permission.ACTIVITY_RECOGNITION -> permissionDialogList.add(PermissionDialogType.ACTIVITY)
                Manifest.permission.POST_NOTIFICATIONS -> permissionDialogList.add(PermissionDialogType.NOTIFICATION)
            }
            true
        } else {
            false
        }
    }

    /**
     * Ignores grantResults and rechecks the current grant state instead. Permissions below their
     * API level are skipped and count as accepted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            var activityAccept = true
            var notificationAccept = true

            // Cleared so entries left from checkPermission are not duplicated by the ones added
            // below.
            permissionDialogList.clear()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(this@PermissionActivity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
                    permissionDialogList.add(PermissionDialogType.ACTIVITY)
                    activityAccept = false
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this@PermissionActivity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                    permissionDialogList.add(PermissionDialogType.NOTIFICATION)
                    notificationAccept = false
                }
            }

            // Both flags stay true exactly when the list stayed empty.
            if (activityAccept && notificationAccept) {
                //통과
                permissionSuccessMove()
            }
            else {
                showPermissionDialogs()
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}

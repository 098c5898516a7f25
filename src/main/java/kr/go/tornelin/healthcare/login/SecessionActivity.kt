/*
 * Runs the account-withdrawal screen: it shows the user's stored point balance, lets the user
 * confirm withdrawal once an agreement checkbox is ticked, and reacts to the view model's
 * withdrawal state. Pressing confirm starts the withdrawal in SecessionViewModel and, alongside
 * it, cancels every stored smoking alarm and clears the smoking table. The state collector drives
 * the UI. Loading shows a blocking progress dialog, Success wipes user data and offers an app
 * restart, and Failure offers a retry that calls the view model again.
 */
package kr.go.tornelin.healthcare.login

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.widget.ActionBarCustomView
import kr.go.tornelin.healthcare.databinding.ActivitySecessionBinding
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.presentation.secession.SecessionState
import kr.go.tornelin.healthcare.v2.presentation.secession.SecessionViewModel
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.ProgressDialogV2
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

/**
 * 회원탈퇴
 */
@AndroidEntryPoint(BindActivity::class)
class SecessionActivity : Hilt_SecessionActivity<ActivitySecessionBinding>() {

    /**
     * Used only by the confirm handler, to read the smoking rows for alarm cancellation and then
     * delete them.
     */
    @Inject
    lateinit var smokingDao: SmokingDao

    private val actionBarCustomView: ActionBarCustomView by lazy {
        ActionBarCustomView(this)
    }

    /**
     * Created once and reused, so the isVisible checks in the Loading, Success and Failure
     * branches all look at the same dialog instance.
     */
    private val progressDialog: ProgressDialogV2 by lazy {
        ProgressDialogV2()
    }

    private val viewModel by viewModels<SecessionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initObserver()
        setListeners()
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        ActivitySecessionBinding.inflate(layoutInflater)

    private fun initView() {
        setStatusBarWhiteColor(this)
        setSupportActionBar(binding.toolbar)
        actionBarCustomView.setTitleText(getString(R.string.secession_text1))

        // Falls back to 0 when no point is stored. DecimalFormat groups by thousands, so 1234567
        // becomes "1,234,567" before it is inserted into the main_sub45 format string.
        val point = AppPreference.getInt("MY_POINT", 0)
        binding.tvCash.text = String.format(
            getString(R.string.main_sub45), DecimalFormat("###,###").format(point)
        )
    }

    private fun initObserver() {
        // Each emitted state is handled in order. Loading opens the progress dialog, and each
        // later Success or Failure must close it.
        lifecycleScope.launch {
            viewModel.secessionState.collectLatest {
                when (it) {
                    SecessionState.IDLE -> {}
                    SecessionState.Loading -> showProgressDialog()
                    SecessionState.Success -> {
                        hideProgressDialog()
                        // User data is removed before the success dialog appears, so the removal
                        // does not wait for the user to press OK.
                        LoginUtil.removeAllUserData(this@SecessionActivity)
                        showAlertDialog(R.string.delete_user_success, SECESSION_SUCCESS)
                    }

                    is SecessionState.Failure -> {
                        // Dismisses only a dialog that is showing. Dismissing is allowed after
                        // state saving because this coroutine can resume late.
                        if (progressDialog.isVisible) {
                            progressDialog.dismissAllowingStateLoss()
                        }

                        try {
                            showAlertDialog(R.string.msg_error_network, SECESSION_FAILURE)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        viewModel.rejoinRestrictPeriod.flowWithLifecycle(lifecycle).onEach {
        }.launchIn(lifecycleScope)
    }

    private fun setListeners() {
        binding.toolbar.findViewById<ImageView>(R.id.black_back_btn).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The checkbox is checked again here even though the button's enabled state already
        // follows it.
        binding.btnConfirm.setOnClickListener {
            if (binding.cbAgreement.isChecked) {
                // 회원 탈퇴
                secession()

                lifecycleScope.launch {
                    // Reads all rows first and cancels each alarm by its row id. The rows are
                    // deleted only afterwards, because the ids come from them.
                    val smokings = smokingDao.suspendSelect()
                    for (smoking in smokings) {
                        NotificationAlarmReceiver.cancelSmokingAlarm(smoking.id)
                    }
                    smokingDao.deleteAll()
                }
            }

        }

        // Keeps the confirm button enabled exactly while the agreement box is checked.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            binding.btnConfirm.isEnabled = isChecked
        }
    }

    private fun secession() = viewModel.secession()

    /**
     * @param msgId R.string
     * @param type Int
     */
    private fun showAlertDialog(msgId: Int, type: Int) {
        when (type) {
            SECESSION_SUCCESS -> {
                val dialog = CommonOneButtonDialog().apply {
                    setMessageId(msgId)
                    // The dialog is non-cancelable, so pressing this button and restarting the app
                    // is the only way out after a successful withdrawal.
                    setOkListener(R.string.ok, CommonOneButtonDialog.ButtonType.Negative) {
                        KotlinUtils.restartApp(this@SecessionActivity)
                    }
                }
                dialog.isCancelable = false
                // Adds the dialog with commitAllowingStateLoss so it can still appear if the
                // activity has already saved its state.
                supportFragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss()
            }
            SECESSION_FAILURE -> {
                val dialog = CommonTwoButtonDialog().apply {
                    setMessageId(msgId)
                    // Retry calls the view model again, which sends a new round of states through
                    // the collector in initObserver.
                    setOkListener(R.string.retry) {
                        secession()
                    }
                    setCancelListener(R.string.cancle) {
                        dismiss()
                    }
                }
                dialog.show(supportFragmentManager, TAG)
            }
        }
    }

    private fun showProgressDialog() {
        // Skips the show when the dialog is already visible, so repeated Loading states do not
        // stack dialogs.
        if (!progressDialog.isVisible) {
            progressDialog.isCancelable = false
            progressDialog.showAllowingStateLoss(
                supportFragmentManager,
                SecessionActivity::class.java.name
            )
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog.isVisible) {
            progressDialog.dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "SecessionActivity"
        /**
         * Selects which dialog showAlertDialog builds: a one-button restart dialog for success, or
         * a retry/cancel dialog for failure.
         */
        private const val SECESSION_SUCCESS = 0x01
        private const val SECESSION_FAILURE = 0x02
    }
}

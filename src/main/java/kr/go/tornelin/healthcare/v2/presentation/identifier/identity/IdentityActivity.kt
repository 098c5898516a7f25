/*
 * Runs a two-step phone identity flow in one fragment container. The view model's fragment type
 * chooses the verification or certification-code fragment, and its effects either return a changed
 * phone number to the caller or show a not-adult dialog. On create, the back handler, app bar,
 * device identifiers and both collectors are set up before the SMS retriever starts. A receiver is
 * registered only once the retriever succeeds, and a flag shared with onDestroy keeps
 * unregistering limited to a registered receiver. Callers build launch intents through the
 * companion factories.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.databinding.ActivityIdentityBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.service.SmsReceiver
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.getAppSignatures
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.CertificationCodeFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.verification.IdentityVerificationFragment
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

class IdentityActivity : BindActivity<ActivityIdentityBinding>(), AppBarLayout {
    private val viewModel by viewModels<IdentityViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater) = ActivityIdentityBinding.inflate(layoutInflater)

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.clAppBar

    /**
     * The same instance must be passed to both register and unregister, so it is held for the
     * activity's lifetime.
     */
    private val smsReceiver = SmsReceiver()
    /**
     * Set only inside the retriever success callback. Android's unregisterReceiver throws for a
     * receiver that is not registered, so this flag guards that call.
     */
    private var isSmsReceiverRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnBackPressedCallback()
        setStatusBarWhiteColor(this)
        initDeviceId()
        initAppBarLayout()
        collectFragmentType()
        collectEffect()
        // Registration is asynchronous. The receiver is not active until the retriever task
        // reports success.
        registerSmsReceiver()
    }

    private fun collectEffect() {
        viewModel.effect.flowWithLifecycle(lifecycle).onEach {
            when (it) {
                is IdentityEffect.SuccessPhoneNumberChange -> {
                    // The caller gets the new number under CHANGE_PHONE_NUMBER with RESULT_OK, and
                    // this activity then closes.
                    val intent = Intent()
                    intent.putExtra(CHANGE_PHONE_NUMBER, it.phoneNumber)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                is IdentityEffect.ShowNotAdultDialog -> {
                    showNotAdultDialog()
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterSmsReceiver()
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.phone_cert_appbar_title)
        setAppBarTitleTextColor(R.color.c_333333)
        setAppBarBackgroundColor(R.color.white)
        setAppBarHeight(48)

        // Routing through the dispatcher sends the app-bar icon through the same callback as the
        // system back gesture.
        addMenuToLeft(AppBarMenu.IconStyle(R.drawable.ic_back_black, onClick = {
            onBackPressedDispatcher.onBackPressed()
        }))
    }

    private fun collectFragmentType() = viewModel.fragmentType.flowWithLifecycle(lifecycle).onEach {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fcvIdentity.id)

        when (it) {
            IdentityViewModel.IdentityFragmentType.IdentityVerification -> {
                // flowWithLifecycle restarts collection after a stop and start, and the current
                // type can arrive again. This check stops the visible fragment from being replaced
                // by a fresh instance and losing its state.
                if (currentFragment is IdentityVerificationFragment) return@onEach
                supportFragmentManager.beginTransaction()
                    .replace(binding.fcvIdentity.id, IdentityVerificationFragment.newInstance()).commit()
            }

            IdentityViewModel.IdentityFragmentType.CertificationCode -> {
                if (currentFragment is CertificationCodeFragment) return@onEach
                supportFragmentManager.beginTransaction()
                    .replace(binding.fcvIdentity.id, CertificationCodeFragment.newInstance()).commit()
            }
        }
    }.launchIn(lifecycleScope)

    private fun setOnBackPressedCallback() {
        // The callback is always enabled and tied to this activity's lifecycle. It therefore
        // replaces default back handling for as long as the activity lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the code screen, back returns to the verification screen. Only a back press
                // from the verification screen finishes the activity.
                if (viewModel.fragmentType.value == IdentityViewModel.IdentityFragmentType.IdentityVerification) {
                    finish()
                } else {
                    viewModel.updateFragmentType(IdentityViewModel.IdentityFragmentType.IdentityVerification)
                }
            }
        })
    }

    private fun registerSmsReceiver() {
        val smsRetrieverFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        val client = SmsRetriever.getClient(this)

        // The success or failure listener runs later. By then the activity may already have gone
        // through onDestroy.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            // If onDestroy already ran, unregistering found the flag false. Registering now would
            // leave a receiver that nothing ever removes.
            if (isDestroyed) return@addOnSuccessListener
            // SEND_PERMISSION limits accepted broadcasts to senders holding that permission. The
            // receiver is exported because the retrieval broadcast comes from outside this app.
            ContextCompat.registerReceiver(
                this,
                smsReceiver,
                smsRetrieverFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            ) // 등록
            isSmsReceiverRegistered = true
        }
        // On failure nothing is registered and the flag stays false, so onDestroy skips
        // unregistering.
        task.addOnFailureListener { e ->
            CLog.e("SMS_RECEIVER", e.message)
        }
    }

    private fun unregisterSmsReceiver() {
        if (!isSmsReceiverRegistered) return
        unregisterReceiver(smsReceiver)
        isSmsReceiverRegistered = false
    }

    private fun initDeviceId() {
        // The device SSAID and the app signatures are handed to the view model together, before
        // any fragment is shown.
        viewModel.setDeviceIds(KotlinUtils.getSsaid(this), getAppSignatures(this))
    }

    private fun showNotAdultDialog() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.term_not_adult_title)
            setMessageId(R.string.term_not_adult_message)
            // The dialog's single button uses the Negative style with the standard OK label.
            setOkListener(R.string.ok, CommonOneButtonDialog.ButtonType.Negative)
        }.show(supportFragmentManager, "CommonTwoButtonDialog")
    }

    companion object {
        private const val IS_FROM_ON_BOARDING = "IS_FROM_ON_BOARDING"
        private const val ANONYMOUS_USER_ID = "ANONYMOUS_USER_ID"

        private const val IS_PHONE_NUMBER_CHANGED = "IS_PHONE_NUMBER_CHANGED"
        private const val BIRTH = "BIRTH"
        private const val GENDER = "GENDER"

        /**
         * Public because callers read the returned phone number from the result intent with this
         * key.
         */
        const val CHANGE_PHONE_NUMBER = "CHANGE_PHONE_NUMBER"

        /**
         * anonymousUserId defaults to null, and the extra is still put, holding null in that case.
         */
        fun getIntent(context: Context, isFromOnBoarding: Boolean, anonymousUserId: String? = null): Intent {
            return Intent(context, IdentityActivity::class.java).apply {
                putExtra(IS_FROM_ON_BOARDING, isFromOnBoarding)
                putExtra(ANONYMOUS_USER_ID, anonymousUserId)
            }
        }

        /**
         * Marks the launch as a phone-number change. The birth and gender values are forwarded as
         * given, even when null.
         */
        fun getPhoneNumberChangedIntent(context: Context, birth: String?, gender: String?): Intent {
            return Intent(context, IdentityActivity::class.java).apply {
                putExtra(IS_PHONE_NUMBER_CHANGED, true)
                putExtra(BIRTH, birth)
                putExtra(GENDER, gender)
            }
        }
    }
}

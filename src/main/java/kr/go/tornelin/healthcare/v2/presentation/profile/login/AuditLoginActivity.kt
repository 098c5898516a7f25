/*
 * Runs a login screen that passes the typed id and password to AuditLoginViewModel and reacts to
 * two of its flows. The isError state shows or hides the error text, and moveToMainEffect opens
 * MainActivity. onCreate styles the status bar, wires the login button and app bar, and then
 * starts both collectors. Both collectors are tied to this activity's lifecycle.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityAuditLoginBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard

class AuditLoginActivity : BindActivity<ActivityAuditLoginBinding>(), AppBarLayout {

    override fun setBinding(layoutInflater: LayoutInflater) = ActivityAuditLoginBinding.inflate(layoutInflater)
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.appbar

    private val viewModel: AuditLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarWhiteColor()

        initViews()
        collectState()
        collectEffect()
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.audit_login_title)
        setAppBarTitleTextColor(R.color.c_333333)
        setAppBarBackgroundColor(R.color.white)
        setAppBarHeight(48)

        addMenuToLeft(
            AppBarMenu.IconStyle(iconRes = R.drawable.ic_back, onClick = { finish() })
        )
    }

    /**
     * Every touch first hides the soft keyboard and is then dispatched as usual, so tapping
     * anywhere dismisses the keyboard without swallowing the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    private fun initViews() {
        binding.tvLogin.setOnClickListener {
            // Both fields are read when the button is clicked. The ViewModel ignores the call if
            // either is blank.
            viewModel.onClickLogin(binding.etId.text.toString(), binding.etPassword.text.toString())
        }

        initAppBarLayout()
    }

    private fun collectState() {
        // flowWithLifecycle collects only while the activity is at least STARTED. Because isError
        // is a StateFlow, its current value is delivered again on return, so the visibility is
        // restored. INVISIBLE keeps the message's layout space reserved.
        viewModel.isError.flowWithLifecycle(this.lifecycle).onEach { error ->
            binding.tvErrorMessage.visibility = if (error) View.VISIBLE else View.INVISIBLE
        }.launchIn(this.lifecycleScope)
    }

    private fun collectEffect() {
        with(viewModel) {
            // moveToMainEffect is a SharedFlow with no replay, so an emission made while this
            // collector is paused reaches no one.
            moveToMainEffect.flowWithLifecycle(this@AuditLoginActivity.lifecycle).onEach {
                moveToMainActivity()
            }.launchIn(this@AuditLoginActivity.lifecycleScope)
        }
    }

    private fun moveToMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK removes this login screen and the rest of the task, so
        // pressing back from MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}

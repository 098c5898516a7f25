/*
 * Collects a nickname during sign-up. Each keystroke is pushed into NicknameInputViewModel and
 * toggles the start button. A tap, ignored if it comes within one second of the last accepted one,
 * asks the view model to check the name. The effects it emits then set the status text, show an
 * error dialog or open MainActivity. onCreate wires the views, then sends the device id, then
 * starts collecting effects, so the id reaches the view model before the user can tap. The back
 * button is swallowed for the whole life of the screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.databinding.ActivityNicknameInputBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.extension.showKeyboard
import kr.go.tornelin.healthcare.v2.presentation.identifier.model.UserIdentity
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

class NicknameInputActivity : BindActivity<ActivityNicknameInputBinding>() {

  private val viewModel: NicknameInputViewModel by viewModels()

  companion object {
    // The two extras use literal string keys, so whatever reads them must use exactly the same
    // names.
    fun getIntent(
      context: Context,
      userIdentity: UserIdentity,
      isFromOnBoarding: Boolean
    ) =
      Intent(context, NicknameInputActivity::class.java).apply {
        putExtra("USER_IDENTITY", userIdentity)
        putExtra("IS_FROM_ON_BOARDING", isFromOnBoarding)
      }
  }

  override fun setBinding(layoutInflater: LayoutInflater): ActivityNicknameInputBinding =
    ActivityNicknameInputBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initViews()
    initDeviceId()
    collectEffect()
  }

  private fun initDeviceId() {
    viewModel.updateDeviceId(KotlinUtils.getSsaid(this))
  }

  private fun collectEffect() {
    // flowWithLifecycle collects only while the lifecycle is at least STARTED, so effects are
    // handled while the screen is visible and collection restarts when it returns.
    viewModel.effect.flowWithLifecycle(lifecycle).onEach { effect ->
      when (effect) {
        is NicknameInputEffect.NicknameAvailable -> {
          handleNicknameState(false, getString(R.string.nickname_available))
        }

        is NicknameInputEffect.NicknameDuplication -> {
          handleNicknameState(true, getString(R.string.nickname_duplication))
        }

        is NicknameInputEffect.NicknameInvalid -> {
          handleNicknameState(true, getString(R.string.nickname_invalid))
        }

        is NicknameInputEffect.NetworkError -> {
          showErrorDialog(effect.titleId, effect.messageId)
        }

        is NicknameInputEffect.SuccessSignUp -> {
          moveToNextScreen()
        }
      }
    }
      .launchIn(lifecycleScope)
  }

  /**
   * An enabled callback whose handler does nothing, so the system back button or gesture cannot
   * leave this screen.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
  }

  private fun initViews() {
    setStatusBarWhiteColor()
    handleNicknameButtonState(false)
    onBackPressedDispatcher.addCallback(this, backPressedCallback)

    binding.etNickname.run {
      // Input filters are applied before the text changes, so onTextChanged and the view model
      // only ever see text that passed both filters.
      filters = arrayOf(Vaild.filterAll, Vaild.filterLength)

      addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
          override fun afterTextChanged(s: Editable?) = Unit
          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.updateNickname(s.toString())
            // The button enables on any non-empty text; whether the name is acceptable is decided
            // only when the check runs.
            handleNicknameButtonState(s.toString().isNotEmpty())

          }
        }
      )

      // Focus is requested first and the keyboard 300 ms later; lifecycleScope cancels this if the
      // activity is destroyed before the delay ends.
      lifecycleScope.launch {
        requestFocus()
        delay(300)
        showKeyboard()
      }
    }

    // Ignore repeated clicks within one second
    var previousClickedTime = 0L
    binding.btStart.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      // The captured local persists between clicks. Example: taps at t and t+999 ms run one check,
      // and a tap at t+1000 runs a second. Starting from 0 lets the first tap through.
      if (currentTimeMillis - previousClickedTime >= 1000L) {
        viewModel.checkNicknameAvailable() //닉네임 중복체크
        previousClickedTime = currentTimeMillis
      }
    }
  }

  private fun moveToNextScreen() {
    startActivity(
      Intent(this, MainActivity::class.java).apply {
        // NEW_TASK with CLEAR_TASK removes this activity and everything under it, so back from
        // MainActivity cannot return to sign-up.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      }
    )
  }

  /**
   * Used for all three nickname results: isError picks the error or normal border drawable and
   * text colour. The status line is made visible and nothing here hides it again.
   */
  private fun handleNicknameState(isError: Boolean, message: String) =
    with(binding) {
      val bgRes = if (isError) R.drawable.shape_rect_8_stroke1_ff000000
      else R.drawable.shape_rect_8_stroke1_d8d8d8
      val textColor = if (isError) R.color.c_ff0000 else R.color.c_007ca3
      tvNickState.run {
        visibility = View.VISIBLE
        text = message
        setTextColor(ContextCompat.getColor(this@NicknameInputActivity, textColor))
      }
      binding.etNickname.background = ContextCompat.getDrawable(this@NicknameInputActivity, bgRes)
    }

  private fun handleNicknameButtonState(isEnable: Boolean) =
    with(binding) {
      val bgResId =
        if (isEnable) R.drawable.shape_rect8_007ca3 else R.drawable.shape_rect8_dddddd
      btStart.run {
        // A disabled view does not fire its click listener, so the throttle and the check only run
        // while text is non-empty.
        this.isEnabled=isEnable
        setBackgroundResource(bgResId)
      }
    }

  private fun showErrorDialog(
    @StringRes titleId: Int,
    @StringRes messageId: Int,
  ) {
    CommonOneButtonDialog().apply {
      // -1 is the NetworkError default, in which case no title is set on the dialog.
      if (titleId != -1) {
        setTitleId(titleId)
      }
      setMessageId(messageId)
      setOkListener(R.string.dialog_close)
    }.show(supportFragmentManager, "NetworkErrorDialog")
  }
}

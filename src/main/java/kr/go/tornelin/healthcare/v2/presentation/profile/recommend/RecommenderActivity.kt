/*
 * Lets the user enter a referral code, submit it and react to the result. Typing toggles whether
 * the complete button is enabled. A click hands the field's text to
 * RecommenderViewModel.setInvite. The view model answers through profileRecommenderEffect, and
 * collectEffect turns each effect into either a jump to MainActivity or an inline error under the
 * field. The skip link goes straight to MainActivity without submitting anything.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.recommend

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.extension.setOnSingleClickListener
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityRecommenderBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity

class RecommenderActivity : BindActivity<ActivityRecommenderBinding>() {

    private val viewModel : RecommenderViewModel by viewModels()

    override fun setBinding(layoutInflater: LayoutInflater): ActivityRecommenderBinding = ActivityRecommenderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        collectEffect()
    }

    private fun collectEffect() {
        // flowWithLifecycle collects only while the activity is at least STARTED, cancelling
        // collection in the background and restarting it on return.
        viewModel.profileRecommenderEffect
            .flowWithLifecycle(lifecycle)
            .onEach { effect ->
                when (effect) {
                    is ProfileRecommenderEffect.SuccessInvite -> {
                        moveMainActivity()
                    }

                    is ProfileRecommenderEffect.AlreadyReferred, ProfileRecommenderEffect.UsingMyReferralCode -> {
                        getString(R.string.recommend_register_impossible).also(::handleRecommendError)
                    }

                    is ProfileRecommenderEffect.ReferralCodeNotFound -> {
                        getString(R.string.recommend_invalid_code).also(::handleRecommendError)
                    }

                    // 추천인 조작한 대상자
                    is ProfileRecommenderEffect.AbuserReferralCode -> {
                        getString(R.string.recommend_register_impossible).also(::handleRecommendError)
                    }

                    is ProfileRecommenderEffect.UnknownError -> {
                        getString(R.string.common_error).also(::handleRecommendError)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun initViews() {
        setStatusBarWhiteColor()

        // The field is empty at launch, so the button starts disabled until the watcher sees text.
        handleCompleteButtonState(false)

        binding.btComplete.setOnSingleClickListener {
            val editTextString = binding.etRecommend.text.toString()
            // The text is passed as typed, without trimming.
            viewModel.setInvite(editTextString)
        }

        binding.etRecommend.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* do nothing */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text enables the button, so a field holding only spaces still
                // allows submission.
                val result = s.isNullOrEmpty().not()
                handleCompleteButtonState(result)
            }

            override fun afterTextChanged(s: Editable?) {
                /* do nothing */
            }

        })

        binding.tvSkip.setOnClickListener {
            moveMainActivity()
        }

    }

    /**
     * Shows the message and swaps the field's background for a stroked error shape. Nothing in
     * this class hides the message or restores the background, so later attempts only overwrite
     * the text.
     */
    private fun handleRecommendError(text: String) {
        binding.run {
            tvRecommendError.visibility = View.VISIBLE
            tvRecommendError.text = text
            etRecommend.background = ContextCompat.getDrawable(this@RecommenderActivity, R.drawable.shape_rect_8_stroke1_ff000000)
        }
    }

    private fun handleCompleteButtonState(isEnable: Boolean) {
        // Background drawable and enabled flag are always set together, so the button's look
        // matches whether it accepts clicks.
        val buttonBackgroundResource = if (isEnable) R.drawable.shape_rect8_007ca3 else R.drawable.shape_rect8_dddddd
        binding.btComplete.run {
            this.isEnabled = isEnable
            setBackgroundResource(buttonBackgroundResource)
        }
    }

    private fun moveMainActivity() {
        val moveIntent = Intent(this@RecommenderActivity, MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK clears the existing task, including this activity, so Back
            // cannot return here after either a successful invite or a skip.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(moveIntent)
    }

}

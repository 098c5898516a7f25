/*
 * Shows a system-check screen whose description comes from an intent extra, or from a string
 * resource when that extra is absent. Callers build the intent with getIntent, which stores the
 * message under the same key that initViews reads after onCreate.
 */
package kr.go.tornelin.healthcare.v2.presentation.system

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivitySystemCheckBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity

class SystemCheckActivity : BindActivity<ActivitySystemCheckBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): ActivitySystemCheckBinding {

        return ActivitySystemCheckBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
    }

    private fun initViews() {
        setStatusBarWhiteColor()

        // Null when the activity was started without this extra, for example by an intent not
        // built by getIntent.
        val message = intent.getStringExtra(MESSAGE_EXTRA)

        binding.tvSystemCheckDescription.text =
            message ?: getString(R.string.system_check)
    }

    companion object {
        /**
         * Shared by getIntent as writer and initViews as reader. Changing only one side makes
         * every screen show the default text.
         */
        private const val MESSAGE_EXTRA = "MESSAGE"
        fun getIntent(context: Context, message: String): Intent {
            return Intent(context, SystemCheckActivity::class.java).apply {
                putExtra(MESSAGE_EXTRA, message)
            }
        }
    }
}

/*
 * Asks the user to exempt the app from battery optimization: the close icon simply finishes, while
 * the action button opens the system exemption request and then closes this screen.
 */
package kr.go.tornelin.healthcare.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ActivityBatteryAgreeBinding

class BatteryAgreeActivity : AppCompatActivity()   {

    private val binding by lazy { ActivityBatteryAgreeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 부제목 일부 구간(28~48)에 별도 색상 설정
        binding.tvBatterySubtitle.text = SpannableStringBuilder(binding.tvBatterySubtitle.text).apply {
            // Colours characters 28 up to, but not including, 48 of the subtitle text from the
            // layout. The text must be at least 48 characters long, or setSpan throws.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@BatteryAgreeActivity, R.color.c_000000)),
                28,
                48,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.ivClose.setOnClickListener {
            finish()
        }

        // 버튼 클릭 시 배터리 최적화 설정 화면으로 이동 및 종료
        binding.tvBatteryBtnTitle.setOnClickListener {
            checkBatteryOptimization()
            // finish runs as soon as startActivity returns, so this screen is gone before the user
            // answers the system dialog.
            finish() // 버튼 클릭 후 바로 액티비티 종료
        }
    }

    /** 배터리 최적화 무시 설정 화면으로 이동 */
    private fun checkBatteryOptimization() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // No request is made when the app is already exempt or when no activity can handle the
        // intent; the button then only closes the screen.
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }
}

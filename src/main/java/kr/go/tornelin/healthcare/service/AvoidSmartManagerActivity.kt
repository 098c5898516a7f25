/*
 * Starts the foreground service through KotlinUtils and finishes at once, with transition
 * animations turned off so nothing visible appears.
 */
package kr.go.tornelin.healthcare.service

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kr.go.tornelin.healthcare.common.util.KotlinUtils

/**
 * 스마트 매니저 앱관리
 */
class AvoidSmartManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        KotlinUtils.startForegroundService(this)

        finish()
    }
}

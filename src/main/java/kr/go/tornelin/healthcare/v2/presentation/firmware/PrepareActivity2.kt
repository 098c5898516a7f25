/*
 * Second guide screen. It takes "F_TYPE" from its launching intent, using an empty string when the
 * extra is missing, and forwards it to PrepareActivity3 from the bottom button; back finishes this
 * screen only.
 */
package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor

class PrepareActivity2 : AppCompatActivity() { // 안내 2

    var firmwareType = "" // F_TYPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare2)
        setStatusBarWhiteColor(this)

        val btnBack: View = findViewById(R.id.btnBack)
        btnBack.setOnClickListener { finish() }

        val btnBottom: View = findViewById(R.id.btnBottom)

        firmwareType = intent.getStringExtra("F_TYPE") ?: ""

        btnBottom.setOnClickListener {
            // Inside the listener this local `intent` hides the Activity's incoming intent, so the
            // type must already be stored in firmwareType, which onCreate does before any click
            // can happen.
            val intent = Intent(this, PrepareActivity3::class.java)
            intent.putExtra("F_TYPE", firmwareType)
            startActivity(intent)
        }
    }
}

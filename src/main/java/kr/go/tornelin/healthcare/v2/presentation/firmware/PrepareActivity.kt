/*
 * First guide screen in a chain of activities. It reads the "F_TYPE" extra and passes it on
 * unchanged to PrepareActivity2 when the bottom button is tapped. The back button only finishes
 * this screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor

class PrepareActivity : AppCompatActivity() { // 펌웨어 업데이트 준비 안내
    var firmwareType = "" // F_TYPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare)
        setStatusBarWhiteColor(this)

        val btnBack: View = findViewById(R.id.btnBack)
        btnBack.setOnClickListener { finish() } // 뒤로가기

        // A missing extra becomes an empty string, so the next screen always gets a non-null
        // "F_TYPE".
        firmwareType = intent.getStringExtra("F_TYPE")?:"" // 업데이트 타입

        val btnBottom: View = findViewById(R.id.btnBottom)
        btnBottom.setOnClickListener {
            val intent = Intent(this, PrepareActivity2::class.java) // 다음페이지로 이동
            intent.putExtra("F_TYPE", firmwareType)
            startActivity(intent)
        }
    }
}

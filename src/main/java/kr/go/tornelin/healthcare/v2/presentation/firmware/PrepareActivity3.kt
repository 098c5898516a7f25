/*
 * Last guide screen before the update itself. It passes "F_TYPE" on to UpdateActivity, using an
 * empty string when the extra is missing, and back finishes only this screen. Two boxes each open
 * a paged RoundDialog built from string and drawable resources: the first box has four pages and
 * the second has three.
 */
package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor

class PrepareActivity3 : AppCompatActivity() { // 안내3

    var firmwareType = "" // F_TYPE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare3)
        setStatusBarWhiteColor(this)

        val btnBack: View = findViewById(R.id.btnBack)
        btnBack.setOnClickListener { finish() }

        firmwareType = intent.getStringExtra("F_TYPE") ?: ""

        val btnBottom: View = findViewById(R.id.btnBottom)
        btnBottom.setOnClickListener {
            // Earlier screens are not finished, so after UpdateActivity starts the whole guide
            // chain stays on the back stack.
            val intent = Intent(this, UpdateActivity::class.java) // 펌웨어 업데이트 실행화면으로 이동
            intent.putExtra("F_TYPE", firmwareType)
            startActivity(intent)
        }

        val rlBox1: View = findViewById(R.id.rlBox1)

        rlBox1.setOnClickListener {
            // A new dialog is built on every tap. Pages are added in the order they should appear:
            // main1/sub1 with info1_1 first, through main4/sub4 with info1_4.
            val dialog: RoundDialog = RoundDialog().getInstance()

            var strTitle = this.resources.getString(R.string.guide_main1)
            var strDesc = this.resources.getString(R.string.guide_sub1)
            dialog.addPage(strTitle, strDesc, R.drawable.info1_1)

            strTitle = this.resources.getString(R.string.guide_main2)
            strDesc = this.resources.getString(R.string.guide_sub2)
            dialog.addPage(strTitle, strDesc, R.drawable.info1_2)

            strTitle = this.resources.getString(R.string.guide_main3)
            strDesc = this.resources.getString(R.string.guide_sub3)
            dialog.addPage(strTitle, strDesc, R.drawable.info1_3)

            strTitle = this.resources.getString(R.string.guide_main4)
            strDesc = this.resources.getString(R.string.guide_sub4)
            dialog.addPage(strTitle, strDesc, R.drawable.info1_4)

            // The dialog is shown through supportFragmentManager under the tag "INFO1", which is
            // different from the second box's tag.
            dialog.show(supportFragmentManager, "INFO1")
        }

        val rlBox2: View = findViewById(R.id.rlBox2)

        rlBox2.setOnClickListener {
            // Same pattern as the first box, with the guide2 strings and info2 drawables making
            // three pages shown under the tag "INFO2".
            val dialog: RoundDialog = RoundDialog().getInstance()

            var strTitle = this.resources.getString(R.string.guide2_main1)
            var strDesc = this.resources.getString(R.string.guide2_sub1)
            dialog.addPage(strTitle, strDesc, R.drawable.info2_1)

            strTitle = this.resources.getString(R.string.guide2_main2)
            strDesc = this.resources.getString(R.string.guide2_sub2)
            dialog.addPage(strTitle, strDesc, R.drawable.info2_2)

            strTitle = this.resources.getString(R.string.guide2_main3)
            strDesc = this.resources.getString(R.string.guide2_sub3)
            dialog.addPage(strTitle, strDesc, R.drawable.info2_3)

            dialog.show(supportFragmentManager, "INFO2")
        }
    }
}

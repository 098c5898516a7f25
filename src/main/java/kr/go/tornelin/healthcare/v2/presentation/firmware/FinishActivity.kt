package kr.go.tornelin.healthcare.v2.presentation.firmware

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.splash.SplashActivity

import timber.log.Timber

class FinishActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish)
        setStatusBarWhiteColor(this)

        val btnBack: View = findViewById(R.id.btnBack)
        // INVISIBLE rather than GONE, so the back button keeps its layout space but cannot be
        // tapped. The only way out of this screen is the bottom button.
        btnBack.visibility = View.INVISIBLE

        val btnBottom: View = findViewById(R.id.btnBottom)
        btnBottom.setOnClickListener {
            restartApplication()
        }
    }

    private fun restartApplication() { // 앱 재시작 함수
        try {// 현재 앱의 ApplicationContext 에 연결
            val appContext = applicationContext
            // 앱의 메인 Activity 를 실행할 Intent 생성
            val intent = Intent(appContext, SplashActivity::class.java)

            // 새로운 태스크로 시작하고, 기존 태스크를 모두 종료하도록 플래그 설정
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            // Closes every activity in this task first. The CLEAR_TASK and NEW_TASK flags then
            // start SplashActivity as the root of a fresh task.
            finishAffinity() // 현재 액티비티와 관련된 모든 액티비티(스택 내 모든 액티비티) 종료
            // 설정한 Intent 로 메인 Activity 시작 (앱 재시작)
            startActivity(intent)
        } catch (e: Exception) {// 재시작 중 예외 발생 시 처리
            // On failure the error is only logged and the user stays on this screen.
            Timber.e(e) // 예외 상세 정보 로깅
        }
    }
}

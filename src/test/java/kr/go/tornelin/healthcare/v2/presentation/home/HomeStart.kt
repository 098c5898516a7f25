package kr.go.tornelin.healthcare.v2.presentation.home

import android.Manifest
import android.os.SystemClock
import java.time.Instant
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The way in to Home: a signed-in guest past the permission gate, today's date on the clock, the main screen built. */
object HomeStart {
    fun signedIn(): String {
        StandIn.start()
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        return StandIn.signInGuest()
    }

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun home(main: MainActivity): HomeFragment =
        StandIn.waitFor { main.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment }
}

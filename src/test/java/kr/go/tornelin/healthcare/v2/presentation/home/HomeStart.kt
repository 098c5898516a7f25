package kr.go.tornelin.healthcare.v2.presentation.home

import android.Manifest
import android.content.Intent
import android.os.SystemClock
import java.time.Instant
import java.util.Optional
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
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

    /** A repository call answered on another thread (the app's data store may need the main thread meanwhile). */
    fun <T : Any> call(block: suspend () -> T?): T? {
        val answer = CompletableFuture.supplyAsync { Optional.ofNullable(runBlocking { block() }) }
        return StandIn.waitFor { answer.getNow(null) }.orElse(null)
    }

    /** The next screen [main] started of the given class (other screens it started on the way are passed over). */
    fun started(main: MainActivity, screen: Class<*>): Intent = StandIn.waitFor {
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
    }

    fun home(main: MainActivity): HomeFragment =
        StandIn.waitFor { main.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment }
}

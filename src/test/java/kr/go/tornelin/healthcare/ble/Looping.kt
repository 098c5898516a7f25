package kr.go.tornelin.healthcare.ble

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until what() gives a value (the stand-in watches answer on it). */
fun <T> waitFor(what: () -> T?): T {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        what()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

package kr.go.tornelin.healthcare

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Instant
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.permission.PermissionActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.LocalServer

/**
 * The start command (README): starts the server stand-in, boots the application, opens the manifest's launcher
 * activity as a home screen would, follows the activities it starts and prints what each shows. At the permission
 * gate it taps OK and allows what the app asks for. -Dlaunch.signedIn=true (or LAUNCH_SIGNED_IN=true in the
 * environment, which exec:exec passes on) starts with a signed-in guest's token; =member signs a new member in through
 * the id/password screen first (the screens that ask a guest to sign in then open).
 * Not a *Test: `mvn test` skips it; `exec:exec@launch` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        println("Server stand-in: " + LocalServer.ensureStarted())
        val app = RuntimeEnvironment.getApplication()
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        StandIn.start()
        when (System.getProperty("launch.signedIn") ?: System.getenv("LAUNCH_SIGNED_IN")) {
            "true" -> println("Signed in: guest " + StandIn.signInGuest().take(8) + "...")
            "member" -> Member.signIn().also { println("Signed in: a new member") }
        }
        println("Application: " + app.javaClass.name)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("launch.seconds") ?: "5").toLong()
        var activity: Activity? = null
        while (System.currentTimeMillis() < end) {
            intent?.let {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(it.component!!.className) as Class<out Activity>
                println("Activity: " + cls.name)
                activity = Robolectric.buildActivity(cls, it).setup().get()
                (activity as? PermissionActivity)?.let { gate -> allow(gate) }
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            intent = activity?.let { shadowOf(it).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
                ?.takeIf { it.component != null }
            if (intent != null) activity?.let { print(it) }
        }
        activity?.let { print(it) }
    }

    private fun allow(gate: PermissionActivity) {
        println("(user taps OK at the permission gate and allows)")
        gate.binding.btOk.performClick()
        val request = shadowOf(gate).lastRequestedPermission ?: return
        shadowOf(gate.application).grantPermissions(*request.requestedPermissions)
        gate.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun print(activity: Activity) {
        println("== Screen of " + activity.javaClass.name)
        dump(activity.window.decorView, "")
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}

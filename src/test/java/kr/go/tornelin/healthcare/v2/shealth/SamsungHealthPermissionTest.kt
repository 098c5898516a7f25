/*
 * Checks that the main screen asks Samsung Health for step-count read access when the Samsung
 * Health package is installed. The test installs the package in the shadow package manager, turns
 * on the SDK's test installation and runs the main screen's checkSHealth. It then confirms the
 * grant through a separate store connection in acquired.
 */
package kr.go.tornelin.healthcare.v2.shealth

import android.content.pm.PackageInfo
import android.os.Looper
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A phone without a step sensor asks Samsung Health for step access from the main screen. */
@RunWith(RobolectricTestRunner::class)
class SamsungHealthPermissionTest {
    /**
     * Resets the SDK's test setup after each test, so a later test does not start with this one's
     * installation.
     */
    @After
    fun tearDown() = HealthDataStore.resetForTest()

    private val steps = HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ)

    private fun acquired(): Map<HealthPermissionManager.PermissionKey, Boolean> {
        val store = HealthDataStore(RuntimeEnvironment.getApplication(), object : HealthDataStore.ConnectionListener {
            override fun onConnected() {}
            override fun onConnectionFailed(error: HealthConnectionErrorResult) {}
            override fun onDisconnected() {}
        })
        store.connectService()
        // Idling the main looper lets the connection finish before permissions are queried.
        shadowOf(Looper.getMainLooper()).idle()
        return HealthPermissionManager(store).isPermissionAcquired(setOf(steps))
    }

    @Test
    fun stepAccessIsRequestedWhenSamsungHealthIsThere() {
        HomeStart.signedIn()
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.sec.android.app.shealth" })
        HealthDataStore.installForTest(true)
        val main = HomeStart.main()
        main.checkSHealth()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf(steps to true), acquired())
    }
}

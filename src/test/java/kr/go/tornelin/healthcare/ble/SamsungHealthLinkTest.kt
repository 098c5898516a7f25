/*
 * Links Samsung Health through connectHealthApp while HealthDataStore is installed as connectable.
 * It then checks that getDeviceStatus lists exactly one device for the user, with the
 * SamsungHealth app type and a mac made of the app name and the user id. Finally it checks that
 * disconnectDevice empties that list. HealthDataStore is reset after the test.
 */
package kr.go.tornelin.healthcare.ble

import android.app.Application
import com.samsung.android.sdk.healthdata.HealthDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Linking Samsung Health keeps a pseudo device for the user, and unlinking removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamsungHealthLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = HealthDataStore.resetForTest()

    @Test
    fun linkingSamsungHealthListsItAsTheUsersDevice() {
        HealthDataStore.installForTest(true)
        BluetoothDeviceManager.init(app)
        val manager = BluetoothDeviceManager(app)
        // The Unconfined dispatcher starts the call on this thread; waitFor idles the main looper
        // until the Deferred completes, and getCompleted returns the link result.
        val linked = CoroutineScope(Dispatchers.Unconfined).async { manager.connectHealthApp(app, "user1") }
        assertTrue(waitFor { linked.takeIf { it.isCompleted } }.getCompleted())

        val device = runBlocking { manager.getDeviceStatus("user1") }.single()
        assertEquals(AppType.SamsungHealth, device.appType)
        // "SamsungHealth" plus "user1" gives "SamsungHealthuser1".
        assertEquals("SamsungHealthuser1", device.mac)

        manager.disconnectDevice(device)
        assertEquals(emptyList<BluetoothDevice>(), runBlocking { manager.getDeviceStatus("user1") })
    }
}

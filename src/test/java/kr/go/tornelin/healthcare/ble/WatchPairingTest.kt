/*
 * Pairs a watch through connectDevice while the newland Sdk's WATCH reports a different name. The
 * test checks that the callback gives null and that getDeviceStatus then lists no device for
 * user1. setUp runs init and initSyncModel before it builds the manager.
 */
package kr.go.tornelin.healthcare.ble

import android.app.Application
import com.jalvero.blesdk.newland.Sdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A band that is not the one chosen fails the pairing and nothing stays paired (each family pairs in WearableActivityTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchPairingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var manager: BluetoothDeviceManager

    @Before
    fun setUp() {
        BluetoothDeviceManager.init(app)
        BluetoothDeviceManager.initSyncModel("user1")
        manager = BluetoothDeviceManager(app)
    }

    private fun pair(name: String, mac: String): BluetoothDevice? {
        var result: Result<BluetoothDevice?>? = null
        // Wrapping the device in Result makes result non-null even for a null device, which ends
        // waitFor; getOrNull then unwraps that null.
        manager.connectDevice(BluetoothDevice(name, mac, 1, "user1")) { result = Result.success(it) }
        return waitFor { result }.getOrNull()
    }

    @Test
    fun aBandThatDoesNotAnswerFailsThePairing() {
        // Set before pairing, so the band that answers differs from the one requested.
        Sdk.WATCH.name = "OtherBand"
        assertNull(pair("InLabWATCH2020", "11:22:33:44:55:04"))
        assertEquals(emptyList<BluetoothDevice>(), runBlocking { manager.getDeviceStatus("user1") })
    }
}

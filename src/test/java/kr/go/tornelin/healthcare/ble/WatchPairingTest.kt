package kr.go.tornelin.healthcare.ble

import android.app.Application
import com.crrepa.ble.CRPBleClient
import com.jalvero.blesdk.newland.Sdk
import com.yc.utesdk.ble.open.UteBleClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J10.1: a watch of each vendor SDK pairs through BluetoothDeviceManager and stays paired for the user. */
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
        manager.connectDevice(BluetoothDevice(name, mac, 1, "user1")) { result = Result.success(it) }
        return waitFor { result }.getOrNull()
    }

    @Test
    fun pairsEachSdkFamilyAndListsItForTheUser() {
        Sdk.WATCH.name = "InLabWATCH2020"
        assertEquals("11:22:33:44:55:01", pair("MP-203", "11:22:33:44:55:01")?.mac)
        assertEquals("MP-301", pair("MP-301", "11:22:33:44:55:02")?.deviceName)
        assertEquals("InLabWATCH2020", pair("InLabWATCH2020", "11:22:33:44:55:03")?.deviceName)

        val paired = runBlocking { manager.getDeviceStatus("user1") }.map { it.deviceName }.sorted()
        assertEquals(listOf("InLabWATCH2020", "MP-203", "MP-301"), paired)
        assertEquals(true, UteBleClient.initialize(app).isConnected)
        assertEquals(true, CRPBleClient.create(app).getBleDevice("11:22:33:44:55:02").isConnected)
    }

    @Test
    fun aBandThatDoesNotAnswerFailsThePairing() {
        Sdk.WATCH.name = "OtherBand"
        assertNull(pair("InLabWATCH2020", "11:22:33:44:55:04"))
        assertEquals(emptyList<BluetoothDevice>(), runBlocking { manager.getDeviceStatus("user1") })
    }
}

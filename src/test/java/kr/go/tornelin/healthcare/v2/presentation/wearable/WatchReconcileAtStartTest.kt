/*
 * Pairs MP-301 through BluetoothDeviceManager for user1, runs
 * MainViewModel.checkBluetoothDeviceStep, and compares the server's registered watch with the
 * pairing. After pairing, the server's deviceId must equal the paired MAC. After disconnecting and
 * waiting until no device is listed for user1, the same step must leave the server with no
 * registration.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.v2.data.repository.WearableRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** At start the server's watch registration is made to follow the phone's pairing. */
@RunWith(RobolectricTestRunner::class)
class WatchReconcileAtStartTest {
    @Test
    fun serverRegistrationFollowsThePhonesPairing() {
        val app = RuntimeEnvironment.getApplication()
        StandIn.start()
        StandIn.signInGuest()
        UserData.mId = "user1"
        val manager = BluetoothDeviceManager(app)
        var paired: BluetoothDevice? = null
        // connectDevice reports through its callback. waitFor polls until the callback has stored
        // a non-null device and returns it.
        manager.connectDevice(BluetoothDevice("MP-301", "11:22:33:44:55:02", 1, "user1")) { paired = it }
        val device = waitFor { paired }
        val vm = MainViewModel()

        runBlocking { vm.checkBluetoothDeviceStep() }
        assertEquals(device.mac, runBlocking { WearableRepositoryImpl().getWearConnects() }.getOrNull()?.deviceId)

        manager.disconnectDevice(device)
        // The second check runs only once the manager lists no devices for user1, so the step sees
        // the disconnection rather than the old pairing.
        waitFor { runBlocking { manager.getDeviceStatus("user1") }.takeIf { it.isEmpty() } }
        runBlocking { vm.checkBluetoothDeviceStep() }
        assertNull(runBlocking { WearableRepositoryImpl().getWearConnects() }.getOrNull())
    }
}

/*
 * Drives WearableActivity through its WearableViewModel rather than by touch. A watch row is
 * chosen, the test waits for the detail screen, selects a number and runs connectDevice. Success
 * is checked in two places: the server registration from WearableRepositoryImpl and
 * BluetoothDeviceManager's device list for the user. The SDK-family test reuses one activity for
 * three watches, so each round disconnects and waits for the select screen and an empty device
 * list before the next. Each test signs in a different user id, and HealthDataStore is reset after
 * every test.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalvero.blesdk.newland.Sdk
import com.samsung.android.sdk.healthdata.HealthDataStore
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.waitFor
import kr.go.tornelin.healthcare.calendar.assertRowsOnScreen
import kr.go.tornelin.healthcare.calendar.layOut
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.v2.data.repository.WearableRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectBeforeSamsungHealthFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.DeviceNumberItem
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WearableSelectItem
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch of each SDK family, or a Galaxy watch through Samsung Health, chosen on the wearable screens pairs and is registered with the server. */
@RunWith(RobolectricTestRunner::class)
class WearableActivityTest {
    /**
     * Undoes what installForTest sets, so the Galaxy test's Samsung Health store does not carry
     * into later tests.
     */
    @After
    fun tearDown() = HealthDataStore.resetForTest()

    /** A signed-in guest with the given user id, Bluetooth on and its permissions granted. */
    private fun signInWithBluetooth(userId: String) {
        val app = RuntimeEnvironment.getApplication()
        StandIn.start()
        StandIn.signInGuest()
        UserData.mId = userId
        // Grants the Bluetooth connect, scan and coarse location permissions and enables the
        // shadow adapter, all before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf((app.getSystemService(BluetoothManager::class.java)).adapter).setEnabled(true)
    }

    /** Chooses the watch named [name] on the list and connects to the number [mac], as the detail and scan screens do. */
    private fun connect(vm: WearableViewModel, name: String, mac: String) {
        // Polls until the list has loaded a watch row whose deviceName matches, since the items
        // fill in after the activity starts.
        vm.onClickWatchItem(waitFor {
            vm.wearableSelectItems.value.filterIsInstance<WearableSelectItem.WatchItem>().firstOrNull { it.watchType.deviceName == name }
        })
        // selectDeviceNumber and connectDevice run only once WEARABLE_DETAIL is the current
        // screen, which keeps the choose-then-connect order.
        waitFor { vm.screenType.value.takeIf { it == WearableScreenType.WEARABLE_DETAIL } }
        vm.selectDeviceNumber(DeviceNumberItem(mac, true))
        vm.connectDevice()
    }

    @Test
    fun eachSdkFamilyPairsAndRegistersWithTheServer() {
        val app = RuntimeEnvironment.getApplication()
        signInWithBluetooth("user1")
        // Sdk.WATCH.name matches the InLabWATCH2020 round's watch. The failure test sets
        // "OtherBand" instead, and the same connect then ends on CONNECT_DEVICE_FAIL.
        Sdk.WATCH.name = "InLabWATCH2020"
        val activity = Robolectric.buildActivity(WearableActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[WearableViewModel::class.java]

        // Three rounds, one per SDK family, each with its own MAC, so a round's registration check
        // cannot match an earlier round.
        for ((name, mac) in listOf("MP-203" to "11:22:33:44:55:01", "MP-301" to "11:22:33:44:55:02", "InLabWATCH2020" to "11:22:33:44:55:03")) {
            connect(vm, name, mac)
            waitFor { vm.screenType.value.takeIf { it == WearableScreenType.CONNECT_DEVICE_SUCCESS } }
            // The server's deviceId must be the MAC just connected, and the manager must list
            // exactly this one watch for user1.
            assertEquals(mac, runBlocking { WearableRepositoryImpl().getWearConnects() }.getOrNull()?.deviceId)
            assertEquals(listOf(name), runBlocking { BluetoothDeviceManager(app).getDeviceStatus("user1") }.map { it.deviceName })

            // Waiting for both the SELECT screen and an empty device list lets the next round
            // start with no watch paired.
            vm.disconnectDevice()
            waitFor { vm.screenType.value.takeIf { it == WearableScreenType.SELECT } }
            waitFor { runBlocking { BluetoothDeviceManager(app).getDeviceStatus("user1") }.takeIf { it.isEmpty() } }
        }
    }

    @Test
    fun aBandThatDoesNotAnswerEndsOnTheConnectFailure() {
        signInWithBluetooth("user4")
        // The name differs from InLabWATCH2020, so connecting to that watch must end on
        // CONNECT_DEVICE_FAIL with a CommonOneButtonDialog shown.
        Sdk.WATCH.name = "OtherBand"
        val activity = Robolectric.buildActivity(WearableActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[WearableViewModel::class.java]
        connect(vm, "InLabWATCH2020", "11:22:33:44:55:05")
        waitFor { vm.screenType.value.takeIf { it == WearableScreenType.CONNECT_DEVICE_FAIL } }
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CommonOneButtonDialog>().firstOrNull() }
    }

    @Test
    fun galaxyWatchLinksThroughSamsungHealth() {
        val app = RuntimeEnvironment.getApplication()
        signInWithBluetooth("user2")
        // Installs the Samsung Health package on the shadow package manager and readies
        // HealthDataStore, both before the activity is built.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.sec.android.app.shealth" })
        HealthDataStore.installForTest(true)
        val activity = Robolectric.buildActivity(WearableActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[WearableViewModel::class.java]
        vm.onClickWatchItem(waitFor {
            vm.wearableSelectItems.value.filterIsInstance<WearableSelectItem.WatchItem>().firstOrNull { it.watchType == WatchType.GALAXY_WATCH }
        })
        // The Galaxy watch takes the connect-before screen instead of number selection, and its
        // tvConfirm click starts the link.
        vm.moveToConnectBeforeScreen()
        // Waits until the fragment exists and has a view, so findViewById has something to search.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<WearableConnectBeforeSamsungHealthFragment>().firstOrNull()?.view }
            .findViewById<View>(R.id.tvConfirm).performClick()
        waitFor { vm.screenType.value.takeIf { it == WearableScreenType.CONNECT_DEVICE_SUCCESS } }
        // No MAC is involved here: the registered deviceId is "SamsungHealth" followed by the user
        // id, user2, and the device list names the watch "SamsungHealth".
        assertEquals("SamsungHealthuser2", runBlocking { WearableRepositoryImpl().getWearConnects() }.getOrNull()?.deviceId)
        assertEquals(listOf("SamsungHealth"), runBlocking { BluetoothDeviceManager(app).getDeviceStatus("user2") }.map { it.deviceName })
    }

    @Test
    fun firstWatchRowShowsOnAPhoneScreen() {
        signInWithBluetooth("user3")
        val activity = Robolectric.buildActivity(WearableActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[WearableViewModel::class.java]
        // Gets the index of the first watch row, polled until one exists; every row before it is
        // some other item type.
        val first = waitFor { vm.wearableSelectItems.value.indexOfFirst { it is WearableSelectItem.WatchItem }.takeIf { it >= 0 } }
        val list = activity.findViewById<RecyclerView>(R.id.rvWearableSelect)
        // Lays out on each poll until the adapter holds more than first items, so that row exists
        // to be checked.
        waitFor { activity.layOut(); list.adapter?.itemCount?.takeIf { it > first } }
        activity.layOut()
        // IntArray(first + 1) { it } lists rows 0 through first. For example, first = 2 checks
        // rows 0, 1 and 2.
        list.assertRowsOnScreen(*IntArray(first + 1) { it })
    }
}

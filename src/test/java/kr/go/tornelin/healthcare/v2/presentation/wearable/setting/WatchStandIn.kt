package kr.go.tornelin.healthcare.v2.presentation.wearable.setting

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7.SevenHL7Const
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch stand-in paired through the app's own pairing, and the screens opened on it. */
object WatchStandIn {
    val app get() = RuntimeEnvironment.getApplication()

    /** MP-203 (UTE) and MP-301 (CRP) stand-ins answer through their SDK stand-ins. */
    fun pair(name: String, mac: String) {
        var done: Boolean? = null
        BluetoothDeviceManager(app).connectDevice(BluetoothDevice(name, mac, 1, "user1")) { done = it != null }
        check(waitFor { done })
    }

    fun <A : Activity> open(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    /** Runs the main looper until the sheet with this tag is shown. */
    fun <T> sheet(activity: FragmentActivity, tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.view != null } as T? }
    }
}

/** An HL7-family watch (JOINFIT, P_WATCH, SE_HL7): Robolectric's GATT shadows, answering each packet written to it. */
class Hl7Watch(val name: String, mac: String) {
    private val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
    private val device = adapter.getRemoteDevice(mac)
    private val served = mutableMapOf<BluetoothGatt, ByteArray?>()
    val written = mutableListOf<ByteArray>()

    fun pair() {
        var paired: BluetoothDevice? = null
        BluetoothDeviceManager(WatchStandIn.app).connectDevice(BluetoothDevice(name, device.address, 1, "user1")) { paired = it }
        serve { paired }
    }

    /** Connects each new GATT client of the app and echoes what it writes, until until() gives a value. */
    fun <T> serve(until: () -> T?): T = waitFor {
        shadowOf(device).bluetoothGatts.forEach { gatt ->
            if (gatt !in served) {
                served[gatt] = null
                shadowOf(gatt).addDiscoverableService(service())
                shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            }
            val bytes = shadowOf(gatt).latestWrittenBytes
            if (bytes != null && bytes !== served[gatt]) {
                served[gatt] = bytes
                written += bytes
                val answer = gatt.getService(SevenHL7Const.SET_0AF0).getCharacteristic(SevenHL7Const.SET_0AF7)
                answer.value = bytes
                shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, answer)
            }
        }
        until()
    }

    private fun service() = BluetoothGattService(SevenHL7Const.SET_0AF0, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(SevenHL7Const.SET_0AF6, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        addCharacteristic(BluetoothGattCharacteristic(SevenHL7Const.SET_0AF7, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            addDescriptor(BluetoothGattDescriptor(SevenHL7Const.ClientCharacteristicConfiguration, BluetoothGattDescriptor.PERMISSION_WRITE))
        })
    }
}

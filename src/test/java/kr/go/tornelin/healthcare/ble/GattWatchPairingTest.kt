package kr.go.tornelin.healthcare.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7.SevenHL7Const
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J10: an HL7 watch pairs through the SDK's BleManager over GATT (Robolectric's Bluetooth shadows are the watch). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattWatchPairingTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun hl7Service() = BluetoothGattService(SevenHL7Const.SET_0AF0, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(SevenHL7Const.SET_0AF6, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        addCharacteristic(BluetoothGattCharacteristic(SevenHL7Const.SET_0AF7, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            addDescriptor(BluetoothGattDescriptor(SevenHL7Const.ClientCharacteristicConfiguration, BluetoothGattDescriptor.PERMISSION_WRITE))
        })
    }

    @Test
    fun pairsAnHl7WatchAndSendsItTheSettings() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        BluetoothDeviceManager.init(app)
        val mac = "11:22:33:44:55:31"
        var paired: BluetoothDevice? = null
        BluetoothDeviceManager(app).connectDevice(BluetoothDevice("SE_HL7", mac, 1, "user1")) { paired = it }

        val watch = adapter.getRemoteDevice(mac)
        val gatt = waitFor { shadowOf(watch).bluetoothGatts.firstOrNull() }
        shadowOf(gatt).addDiscoverableService(hl7Service())
        shadowOf(watch).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        // The watch answers each packet it is written on its notify characteristic.
        val answer = gatt.getService(SevenHL7Const.SET_0AF0).getCharacteristic(SevenHL7Const.SET_0AF7)
        var last: ByteArray? = null
        val device = waitFor {
            val written = shadowOf(gatt).latestWrittenBytes
            if (written != null && written !== last) {
                last = written
                answer.value = written
                shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, answer)
            }
            paired
        }
        assertEquals("SE_HL7", device.deviceName)
        assertEquals(0x03.toByte(), shadowOf(gatt).latestWrittenBytes[0])
    }
}

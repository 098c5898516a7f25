/*
 * Pairs simulated bands through BluetoothDeviceManager and BleManager using Robolectric's
 * Bluetooth shadows. pair starts a connection, waits for the GATT client, adds the band's service
 * and reports the link as connected. It then plays the band: it sends an optional greeting once
 * notifications are enabled, answers each new write through the notify characteristic, and returns
 * once the pairing callback fires. The tests check what was stored for the paired device or what
 * the app wrote. Paired devices and BleManager live on across tests in the same process.
 */
package kr.go.tornelin.healthcare.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.cyridex.redwood.sdk.ble.BleManager
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.cyridex.redwood.sdk.ble.manufacturer.inbody.InBodyConst
import com.cyridex.redwood.sdk.ble.manufacturer.partron.PWB250Const
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7.SevenHL7Const
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Bands pair through the SDK's BleManager over GATT (Robolectric's Bluetooth shadows are the band). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattWatchPairingTest {
    /**
     * The Robolectric application, used for the managers and for the stored paired-device and user
     * settings.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a primary service with one writable and one notifying characteristic. The notifying
     * one has a writable configuration descriptor, which the pairing code writes to enable
     * notifications.
     */
    private fun service(id: UUID, write: UUID, notify: UUID, cccd: UUID) = BluetoothGattService(id, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        addCharacteristic(BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE))
        })
    }

    /** Pairs [name] as the app does; the band answers what it is written with reply(written) on its notify characteristic. */
    private fun pair(name: String, mac: String, band: BluetoothGattService, notify: UUID, greeting: ByteArray?, reply: (ByteArray) -> ByteArray): BluetoothGatt {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The adapter is enabled before the manager starts connecting.
        shadowOf(adapter).setEnabled(true)
        BluetoothDeviceManager.init(app)
        var paired: BluetoothDevice? = null
        // The callback runs when pairing finishes. The polling loop below returns once paired is
        // set.
        BluetoothDeviceManager(app).connectDevice(BluetoothDevice(name, mac, 1, "user1")) { paired = it }

        val watch = adapter.getRemoteDevice(mac)
        // Waits until the manager has opened a GATT client to the remote device with this MAC.
        val gatt = waitFor { shadowOf(watch).bluetoothGatts.firstOrNull() }
        // The service is added before the connection change, so the discovery that follows the
        // connection finds it.
        shadowOf(gatt).addDiscoverableService(band)
        shadowOf(watch).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        val answer = band.getCharacteristic(notify)
        // Sets the value and calls the app's callback directly, the same way a notification from
        // the band reaches the app.
        fun send(bytes: ByteArray) {
            answer.value = bytes
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, answer)
        }
        // Without a greeting there is nothing to send, so it counts as already sent.
        var greeted = greeting == null
        var last: ByteArray? = null
        val device = waitFor {
            // The greeting is sent once, and only after the app has written the notify descriptor.
            // Before that the app has not enabled notifications.
            if (!greeted && answer.descriptors[0].value != null) {
                greeted = true
                send(greeting!!)
            }
            val written = shadowOf(gatt).latestWrittenBytes
            // The identity check answers each write array once while polling. A new write with
            // equal bytes is still answered.
            if (written != null && written !== last) {
                last = written
                send(reply(written))
            }
            paired
        }
        // The callback must report the name the pairing was started with.
        assertEquals(name, device.deviceName)
        return gatt
    }

    @Test
    fun pairsAnHl7WatchAndSendsItTheSettings() {
        val gatt = pair("SE_HL7", "11:22:33:44:55:31", service(SevenHL7Const.SET_0AF0, SevenHL7Const.SET_0AF6, SevenHL7Const.SET_0AF7,
            SevenHL7Const.ClientCharacteristicConfiguration), SevenHL7Const.SET_0AF7, null) { it }
        // After pairing the app goes on writing settings, so the latest write is the one checked.
        assertEquals(0x03.toByte(), shadowOf(gatt).latestWrittenBytes[0])
    }

    @Test
    fun pairsAnInBodyBandAndKeepsItsFirmware() {
        // The band greets with AK, takes the user profile (AI) and answers with its firmware.
        fun frame(a: Byte, b: Byte, body: String?) = InBodyConst.fncSendCommand(a, b, body?.toByteArray())
        pair("InBodyBand2", "11:22:33:44:55:32", service(InBodyConst.RX_SERVICE_UUID, InBodyConst.RX_CHAR_UUID, InBodyConst.TX_CHAR_UUID,
            InBodyConst.CCCD), InBodyConst.TX_CHAR_UUID, frame('A'.code.toByte(), 'K'.code.toByte(), null)) {
            // The reply reuses bytes 4 and 5 of the written frame as its command letters, so each
            // command is answered in kind. The body is a version, an ESC and "0000". The expected
            // firmware is the part before the ESC.
            frame(it[4], it[5], "V2.0.1\u001b0000")
        }
        // The firmware version is stored under the band's MAC address.
        assertEquals("V2.0.1", PairedDeviceInfo.getPairedDeviceMac(app, "11:22:33:44:55:32").firmwareVersion)
    }

    @Test
    fun pairingAnInBodyBandKeepsNotificationsOnWhenOnlyAppNoticesAreOn() {
        // An InBody band paired earlier in this process is still linked, as its stand-in never drops the link: drop it.
        BleManager.getInstance().getConnectDevice(DeviceInfo("InBodyBand2", 1, null))?.let { old ->
            old.bluetoothGatt?.let { old.onConnectionStateChange(it, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED) }
        }
        // The user's stored band settings: only app (KakaoTalk) notifications, no calls or SMS.
        DeviceUserInfo.saveDeviceUserInfoToPref(app, Gson().fromJson(
            """{"deviceSettings":{"messageAlarm":{"data":{"callAlarm":"N","phoneMessage":"N","kakao":"Y"}}}}""", DeviceUserInfo::class.java))
        // The band records what the app writes; the settings frame (SE) spans several writes.
        val sent = ByteArrayOutputStream()
        val band = BluetoothGattService(InBodyConst.RX_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            // Overriding setValue records every write the app makes into this characteristic. The
            // settings frame can then be rebuilt from several writes.
            addCharacteristic(object : BluetoothGattCharacteristic(InBodyConst.RX_CHAR_UUID, PROPERTY_WRITE, 0) {
                override fun setValue(value: ByteArray?) = super.setValue(value).also { sent.write(value!!) }
            })
            addCharacteristic(BluetoothGattCharacteristic(InBodyConst.TX_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
                addDescriptor(BluetoothGattDescriptor(InBodyConst.CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        }
        // As above; the band acknowledges the settings once their last write arrives.
        fun frame(a: Byte, b: Byte, body: String?) = InBodyConst.fncSendCommand(a, b, body?.toByteArray())
        pair("InBodyBand2", "11:22:33:44:55:34", band, InBodyConst.TX_CHAR_UUID, frame('A'.code.toByte(), 'K'.code.toByte(), null)) {
            // Writes starting with 0x02 get a reply with the same command letters. Any other write
            // gets the SE acknowledgement.
            if (it[0] == 0x02.toByte()) frame(it[4], it[5], "V2.0.1\u001b0000") else frame('S'.code.toByte(), 'E'.code.toByte(), null)
        }
        // The last frame written is SE; its 40-byte settings body starts at byte 6.
        val se = sent.toByteArray().let { it.copyOfRange(it.size - 48, it.size) }
        // Bytes 4 and 5 hold the command letters, the same positions the band reads when replying.
        assertEquals("SE", String(se, 4, 2))
        assertEquals(0x80.toByte(), se[6 + 17]) // app notifications on
        assertEquals(0x5A.toByte(), se[6 + 15]) // notification mode on
    }

    @Test
    fun findsTheModelsHandlerForEachUnitOfThatModel() {
        // Connects nothing; BleManager is asked for handlers by device name only.
        BluetoothDeviceManager.init(app)
        val bands = BleManager.getInstance()
        bands.getConnectDevice(DeviceInfo("JOINFIT-0001", 1, null))
        // The handler found for the second unit of the same model must report that unit, not the
        // first one, as its current device.
        assertEquals("JOINFIT-0002", bands.getConnectDevice(DeviceInfo("JOINFIT-0002", 1, null))?.currentDevice?.deviceNm)
    }

    @Test
    fun pairsAPartronBandOnceItAcceptsTheConnection() {
        pair("PWB-600S", "11:22:33:44:55:33", service(PWB250Const.RXTX_SERVICE_UUID_600, PWB250Const.TX_CHAR_UUID_600, PWB250Const.RX_CHAR_UUID_600,
            PWB250Const.CLIENT_CHARACTERISTIC_CONFIG), PWB250Const.RX_CHAR_UUID_600, null) { byteArrayOf(0xBB.toByte(), it[1], 0, 0) }
        // The model name is stored under the band's MAC address once pairing completes.
        assertEquals("PWB-600S", PairedDeviceInfo.getPairedDeviceMac(app, "11:22:33:44:55:33").modelNm)
    }
}

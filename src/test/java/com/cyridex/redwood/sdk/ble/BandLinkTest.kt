/*
 * Checks the SDK's band links against Robolectric's GATT shadows. The gatt helper builds a
 * connected GATT from services made by service and writable. The recorder callback appends each
 * accepted write, as a characteristic UUID and bytes, to the shared written list. Tests drive a
 * link through its own calls (setNotification, pushRawData, SendSMS, readData,
 * onCharacteristicChanged). They assert on the bytes written, the characteristic those bytes went
 * to, or what reaches the link's callbacks. Writer-thread tests push packets first; drain then
 * starts the thread, waits for enough writes, and stops and joins it before asserting.
 */
package com.cyridex.redwood.sdk.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import com.cyridex.redwood.sdk.ble.bean.BaseItem
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus
import com.cyridex.redwood.sdk.ble.manufacturer.inbody.InBodyBand2SyncData
import com.cyridex.redwood.sdk.ble.manufacturer.inbody.InBodyConst
import com.cyridex.redwood.sdk.ble.manufacturer.partron.PedometerDemoConnect
import com.cyridex.redwood.sdk.ble.manufacturer.partron.PedometerDemoSyncData
import com.cyridex.redwood.sdk.ble.manufacturer.partron.packet.Call_Req
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL5.SevenHL5Const
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL5.SevenHL5ConnectSyncTotal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothGatt

/** The SDK's links to a band: what they write to it and how they read its frames (Robolectric's GATT shadows are the band). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BandLinkTest {
    /**
     * The Robolectric application, passed to the links as their context.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A connected GATT whose discovered services are [services]; writes are answered by [callback]. */
    private fun gatt(mac: String, callback: BluetoothGattCallback, vararg services: BluetoothGattService): BluetoothGatt {
        // newInstance builds a shadowed GATT for the remote device at this address on the default
        // adapter.
        val gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac))
        services.forEach { shadowOf(gatt).addDiscoverableService(it) }
        // Called after the services are added, so that discovery reports them.
        gatt.discoverServices()
        // The callback is set last, and from here on each write is answered through it.
        shadowOf(gatt).setGattCallback(callback)
        return gatt
    }

    /** The characteristic and bytes of each write the band took, in order. */
    private val written = CopyOnWriteArrayList<Pair<UUID, List<Byte>>>()
    /**
     * The value is copied with toList when the write is reported, so a later setValue on the same
     * characteristic does not change the record.
     */
    private val recorder = object : BluetoothGattCallback() {
        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
            written.add(characteristic!!.uuid to characteristic.value.toList())
        }
    }

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { characteristics.forEach { addCharacteristic(it) } }

    /**
     * Has the write property only, which is all the write tests need.
     */
    private fun writable(uuid: UUID) = BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, 0)

    /**
     * Random UUIDs work because setNotification is handed the service, characteristic and
     * descriptor UUIDs rather than using fixed ones.
     */
    private val notifyService = UUID.randomUUID()
    private val notify = UUID.randomUUID()
    /**
     * The standard Client Characteristic Configuration descriptor, where notification enable
     * values are written.
     */
    private val cccd = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** A GATT whose one characteristic only notifies, with its client configuration descriptor. */
    private fun notifyOnlyGatt(mac: String, callback: BluetoothGattCallback) = gatt(mac, callback, service(notifyService,
        BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            // setNotification writes the enable value into this descriptor.
            addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE))
        }))

    /**
     * A communicator that ignores notifications and reports the end of a batch through onFinish.
     */
    private fun hl5Link(gatt: BluetoothGatt?, onFinish: () -> Unit = {}) = object : SevenHL5Const.BleCommunicator(gatt) {
        override fun handleNotification(responseString: String) {}

        override fun onWriteFinish() = onFinish()
    }

    /** Runs [link]'s writer until [count] packets are written, then stops it and lets its last write end. */
    private fun drain(link: SevenHL5Const.BleCommunicator, count: Int) {
        // Starts the link's writer thread.
        link.start()
        // Polls every 50 ms, at most 100 times (5 s), until count writes are recorded. Once enough
        // have arrived, the remaining rounds do nothing.
        repeat(100) { if (written.size < count) Thread.sleep(50) }
        // Stopping and joining before the assertion lets a write in progress finish, so written no
        // longer changes.
        link.stopThread()
        link.join(3000)
    }

    @Test
    fun setNotificationWritesTheNotificationEnableValue() {
        val link = PedometerDemoConnect(DeviceInfo("PWB-600S", 1, null), null, app)
        val gatt = notifyOnlyGatt("11:22:33:44:55:41", link)
        link.setGatt(gatt)

        // Enable is true, so the descriptor must receive ENABLE_NOTIFICATION_VALUE.
        link.setNotification(notifyService, notify, cccd, true)

        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).latestWrittenBytes)
    }

    @Test
    fun aCallRequestGivesBackTheWholePhoneNumber() {
        val request = Call_Req().apply { setPhoneNumber("01012345678".toByteArray()) }

        // Eleven digits come back followed by two zero bytes, so the field is thirteen bytes and
        // keeps every digit.
        assertArrayEquals("01012345678\u0000\u0000".toByteArray(), request.phoneNumber)
    }

    @Test
    fun anHl5NoticeOf78BytesGoesOutInSixPackets() {
        val sent = CopyOnWriteArrayList<ByteArray>()
        // Overriding setValue records each value put on the characteristic, whether or not the
        // write succeeds.
        val band = service(SevenHL5Const.SET_0AF0, object : BluetoothGattCharacteristic(SevenHL5Const.SET_0AF6, PROPERTY_WRITE, 0) {
            override fun setValue(value: ByteArray?) = super.setValue(value).also { sent.add(value!!) }
        })
        val gatt = gatt("11:22:33:44:55:42", object : BluetoothGattCallback() {}, band)
        val hl5 = SevenHL5ConnectSyncTotal(DeviceInfo("SE_HL5", 1, null), app)
        hl5.setBluetoothGatt(gatt)
        // Reports a successful connection to the link before anything is sent.
        hl5.onConnected(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        // Number 11 + subject 3 + body 64 bytes: 12 fit in the first packet and 16 in each one after it.
        hl5.SendSMS("SMS", "01012345678", "Kim", "x".repeat(64))
        // Waits up to 10 s (200 rounds of 50 ms) for six values. 12 + 16 × 4 = 76 bytes, which
        // leaves 2 for a sixth packet.
        repeat(200) { if (sent.size < 6) Thread.sleep(50) }
        // Disconnects the link once the packets are in.
        hl5.onDisConnected()

        // lastOrNull makes a run with no packets fail the assertion rather than throw.
        assertEquals(listOf<Byte>(5, 3, 6, 6), sent.lastOrNull()?.take(4))
    }

    @Test
    fun anHl5ResponseOfThreeFramesIsDeliveredOnceAndWhole() {
        val delivered = mutableListOf<String>()
        val link = object : SevenHL5Const.BleCommunicator(null) {
            override fun handleNotification(responseString: String) {
                delivered.add(responseString)
            }

            override fun onWriteFinish() {}
        }
        // 0x80, type, content length 50 and frame number 1, then 16 + 19 + 15 content bytes; each later frame starts with its number.
        val frames = listOf(byteArrayOf(0x80.toByte(), 1, 50, 1) + ByteArray(16) { 0x11 },
            byteArrayOf(2) + ByteArray(19) { 0x05 }, byteArrayOf(3) + ByteArray(19) { if (it < 15) 0x22 else 0 })

        // Each frame is handed in on its own with its full length, in order.
        frames.forEach { link.readData(it, it.size) }

        // Content of 16 + 19 + 15 = 50 bytes completes on the third frame. The single delivered
        // string is every byte of all three frames as uppercase hex pairs, including the headers
        // and the four zero padding bytes.
        assertEquals(listOf(frames.joinToString("") { f -> f.joinToString("") { "%02X".format(it) } }), delivered)
    }

    @Test
    fun anHl5ResponseLongerThan127BytesIsDeliveredOnceAndWhole() {
        val delivered = mutableListOf<String>()
        val link = object : SevenHL5Const.BleCommunicator(null) {
            override fun handleNotification(responseString: String) {
                delivered.add(responseString)
            }

            override fun onWriteFinish() {}
        }
        // Content length 200: 16 bytes in the first frame, then ten frames of a number and 19 bytes.
        val frames = listOf(byteArrayOf(0x80.toByte(), 1, 200.toByte(), 1) + ByteArray(16) { 0x11 }) +
            (2..11).map { byteArrayOf(it.toByte()) + ByteArray(19) { 0x22 } }

        // 200 does not fit a signed byte and is stored as -56, so a single delivery shows the
        // length is read as unsigned. 16 + 10 × 19 = 206 bytes, and the content reaches 200 only
        // with the eleventh frame (after the tenth it is 187).
        frames.forEach { link.readData(it, it.size) }

        // The expected string is every frame, in order, as uppercase hex.
        assertEquals(listOf(frames.joinToString("") { f -> f.joinToString("") { "%02X".format(it) } }), delivered)
    }

    @Test
    fun anHl5PacketOfTypeTwoGoesToTheCharacteristicWriteDataNames() {
        val link = hl5Link(gatt("11:22:33:44:55:43", recorder,
            service(SevenHL5Const.SET_0AF0, writable(SevenHL5Const.SET_0AF6), writable(SevenHL5Const.SET_FCC6))))

        // Packet type 2 must go to FCC6, not to 0AF6, which is also on this service.
        link.pushRawData(ByteArray(20) { 7 }, 2)
        drain(link, 1)

        // Exactly one write must reach FCC6, carrying the twenty bytes unchanged.
        assertEquals(listOf(SevenHL5Const.SET_FCC6 to List<Byte>(20) { 7 }), written)
    }

    @Test
    fun anHl5PacketWhoseFirstWriteIsTurnedDownReachesTheBandOnce() {
        var values = 0
        val firstWriteFails = object : BluetoothGattCharacteristic(SevenHL5Const.SET_0AF6, PROPERTY_WRITE, 0) {
            // Counts every value set, including the one for the write that fails.
            override fun setValue(value: ByteArray?) = super.setValue(value).also { values++ }

            // Not writable while the first value is set, so the first write returns false.
            override fun getProperties() = if (values < 2) 0 else PROPERTY_WRITE
        }
        val link = hl5Link(gatt("11:22:33:44:55:44", recorder, service(SevenHL5Const.SET_0AF0, firstWriteFails)))

        // Type 5 addresses 0AF6, as the queued-packets test below also shows.
        link.pushRawData(ByteArray(20) { 9 }, 5)
        drain(link, 1)

        // Only one record is expected: the repeated attempt reaches the band, and the refused one
        // adds nothing.
        assertEquals(listOf(SevenHL5Const.SET_0AF6 to List<Byte>(20) { 9 }), written)
    }

    @Test
    fun queuedHl5PacketsGoWhereTheirOwnPushSentThem() {
        // The two characteristics sit in separate services, so each packet must be routed by the
        // type it was pushed with.
        val link = hl5Link(gatt("11:22:33:44:55:45", recorder, service(SevenHL5Const.SET_0AF0, writable(SevenHL5Const.SET_0AF6)),
            service(SevenHL5Const.SETService, writable(SevenHL5Const.SET_A502))))

        // A packet for 0AF6 is still queued when a packet for A502 is pushed.
        link.pushRawData(ByteArray(20) { 5 }, 5)
        // Pushed while the first packet is still queued, since the writer thread only starts in
        // drain.
        link.pushRawData(ByteArray(20) { 1 }, 0)
        drain(link, 2)

        // Both order and targets matter: the 0AF6 packet comes first, then the A502 one.
        assertEquals(listOf(SevenHL5Const.SET_0AF6 to List<Byte>(20) { 5 }, SevenHL5Const.SET_A502 to List<Byte>(20) { 1 }), written)
    }

    @Test
    fun anHl5BatchPushedAfterARefreshFinishesWhenItsPacketIsWritten() {
        var finished = 0
        // No GATT is needed, because the test only counts onWriteFinish calls.
        val link = hl5Link(null) { finished++ }

        link.pushRawData(ByteArray(20), 5)
        // refresh comes between the two pushes.
        link.refresh()
        link.pushRawData(ByteArray(20), 5)
        // One completed write must finish exactly one batch.
        link.onWriteDone()

        assertEquals(1, finished)
    }

    // ---- BleDeviceSyncData and the InBody band 2 ----

    @Test
    fun syncDataSetNotificationWritesTheNotificationEnableValue() {
        // The sync-data counterpart of the setNotification test above, with the GATT set through
        // setBluetoothGatt.
        val link = PedometerDemoSyncData(DeviceInfo("PWB-600S", 1, null), null, app)
        val gatt = notifyOnlyGatt("11:22:33:44:55:51", link)
        link.setBluetoothGatt(gatt)

        link.setNotification(notifyService, notify, cccd, true)

        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).latestWrittenBytes)
    }

    @Test
    fun anInBodyIntervalLogHandsOnItsExerciseStatus() {
        // Collects each single item in the order the link reports it.
        val received = mutableListOf<Pair<PacketType, BaseItem?>>()
        val band = InBodyBand2SyncData(DeviceInfo("InBodyBAND2", 1, null), object : BleSyncDataCallback {
            override fun onRcvDataList(packetType: PacketType, data: List<BaseItem>) {}
            override fun onRcvData(packetType: PacketType, data: BaseItem?) {
                received.add(packetType to data)
            }
            override fun onFail(error: String) {}
            override fun onConnectStateChange(connectState: ConnectState) {}
        }, app)
        // 2024-05-06, hour 14: walking + running 1000 + 500 steps, 20 + 10 min, 80 + 40 kcal, 700 + 300 m.
        val log = byteArrayOf(24, 5, 6, 14, 0x03, 0xE8.toByte(), 0x01, 0xF4.toByte(), 0, 20, 0, 10, 0, 80, 0, 40, 0x02, 0xBC.toByte(), 0x01, 0x2C)
        // A notify characteristic on the band's TX UUID carries the frame that fncSendCommand
        // builds from 'A', 'E' and the log.
        val notice = BluetoothGattCharacteristic(InBodyConst.TX_CHAR_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notice.value = InBodyConst.fncSendCommand('A'.code.toByte(), 'E'.code.toByte(), log)

        // The band is also the GATT's callback, and the change is fed to it directly.
        band.onCharacteristicChanged(gatt("11:22:33:44:55:52", band), notice)

        // One log must yield three reports, in order: ACT, EXCSSTATUS and FINISH.
        assertEquals(listOf("ACT", "EXCSSTATUS", "FINISH"), received.map { it.first.name })
        // The second report is the exercise status.
        val status = received[1].second as ExcsStatus
        // The expected values are the running half of the log: 500 steps, 600 for its 10 minutes,
        // 40.0 kcal and 300 m, dated 20240506.
        assertEquals(listOf<Any>("20240506", 500, 600L, 40.0, 300), listOf(status.excsEndDe, status.excsCnt, status.excsTm, status.totCal, status.excsDstc))
    }
}

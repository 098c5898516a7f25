/*
 * Registers the supported wearable models with the BLE SDK, then scans for, pairs, unpairs and
 * syncs those devices or the health app, and pushes per-model settings to a paired band. The
 * companion init must run first: it initialises SdkBleManager, Realm, RealmManager and PreferUtil
 * and registers a connector for each model name with BleManager. A successful pairing is saved
 * through PairedDeviceInfo, and later status, sync and setting calls look the device up again in
 * that saved list, by MAC or by name. Each setter asks PreferUtil for the updated configuration
 * object, serialises it with Gson and sends it through BleManager.defaultSettring, while each
 * getter reads the same PreferUtil value back. Scan, pair, unpair, status and setter calls catch
 * their own exceptions and report failure as an empty list, null, false or only a log line.
 */
package kr.go.tornelin.healthcare.ble

import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.media.session.MediaSessionManager
import com.cyridex.redwood.sdk.ble.BleManager
import com.cyridex.redwood.sdk.ble.BlePairCallback
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType
import com.cyridex.redwood.sdk.ble.manufacturer.inbody.InBodyBand2ConnectSync
import com.cyridex.redwood.sdk.ble.manufacturer.partron.PWB250ConnectSync
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL5.SevenHL5ConnectSyncTotal
import com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7.SevenHL7ConnectSync
import com.cyridex.redwood.sdk.omron.utilities.sharedpreference.SharedPreference
import com.cyridex.redwood.sdk.realm.RealmManager
import com.google.gson.Gson
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.ble.common.PermissionUtil
import kr.go.tornelin.healthcare.ble.manager.SdkBleManager
import kr.go.tornelin.healthcare.ble.manager.inbody.InBodyManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203Manager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203SettingManager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301Manager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301SettingManager
import kr.go.tornelin.healthcare.ble.model.DefaultSettingData
import kr.go.tornelin.healthcare.ble.model.DisplayClockFormat
import kr.go.tornelin.healthcare.ble.model.ManualAlarmSetting
import kr.go.tornelin.healthcare.ble.model.ManualDefaultSetting
import kr.go.tornelin.healthcare.ble.model.ManualDefaultSettingPwb600s
import kr.go.tornelin.healthcare.ble.model.ManualHealthTrace
import kr.go.tornelin.healthcare.ble.model.alarm.WearableNoticeSNSType
import kr.go.tornelin.healthcare.ble.model.syncdate.LastSyncModel
import kr.go.tornelin.healthcare.ble.notification.NotificationListener
import kr.go.tornelin.healthcare.ble.shealth.SHealthManager
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.ble.util.PreferUtil
import kr.go.tornelin.healthcare.ble.util.Util
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener
import timber.log.Timber

/**
 * 블루투스 디바이스 검색, 페어링, 데이터 동기화 및 디바이스 설정 관리
 *
 * @property context
 * @constructor Create empty BluetoothDeviceManager
 */
class BluetoothDeviceManager(private val context: Context) {

    companion object {
        /**
         * One-time setup that must run before any instance method is used. The steps run in order:
         * SDK manager, then Realm, then the preference helper, then connector registration.
         * PreferUtil is created here with a context, which the context-free PreferUtil.instance()
         * calls in initSyncModel, isSamsungHealthConnected, disconnectDevice and syncHealthData
         * are placed after.
         */
        fun init(context: Context) {
            SdkBleManager.getInstance().initialize(context)

            // Realm.init has to come before any Realm use, so it precedes
            // RealmManager.getInstance().
            Realm.init(context)
            RealmManager.getInstance()
            // SDK 초기화시 PreferUtil 을 미리 초기화
            PreferUtil.instance(context)

            // Each addDevice pairs a model name string with the connector class that handles it.
            // Further down, "PWB-600S" is registered with PWB250ConnectSync. The name stored in
            // DeviceInfo here is the same kind of string that connectDevice later rebuilds from
            // BluetoothDevice.deviceName.
            val bleManager = BleManager.getInstance()
            /** 블루투스 라이브러리 초기화 */
            // 인 바디 밴드
            bleManager.addDevice(
                InBodyBand2ConnectSync(
                    DeviceInfo("InBodyBand2", 1, null),
                    context
                )
            )
            // InBodyBand2ConnectSync serves two names, so "InBodyBand2" and "InLabWATCH" are
            // registered as separate entries.
            bleManager.addDevice(
                InBodyBand2ConnectSync(
                    DeviceInfo("InLabWATCH", 1, null),
                    context
                )
            )
            // 세븐이앤지
            bleManager.addDevice(
                SevenHL5ConnectSyncTotal(
                    DeviceInfo("SE_HL5", 1, null),
                    context
                )
            )
            // SevenHL7ConnectSync is reused under five names: "SE_HL7", "P_WATCH", "JOINFIT",
            // "MP-203" and "MP-301". "SE_HL5" alone uses SevenHL5ConnectSyncTotal.
            bleManager.addDevice(
                SevenHL7ConnectSync(
                    DeviceInfo("SE_HL7", 1, null),
                    context
                )
            )
            bleManager.addDevice(
                SevenHL7ConnectSync(
                    DeviceInfo("P_WATCH", 1, null),
                    context
                )
            )
            bleManager.addDevice(
                SevenHL7ConnectSync(
                    DeviceInfo("JOINFIT", 1, null),
                    context
                )
            )
            bleManager.addDevice(
                SevenHL7ConnectSync(
                    DeviceInfo("MP-203", 1, null),
                    context
                )
            )
            bleManager.addDevice(
                SevenHL7ConnectSync(
                    DeviceInfo("MP-301", 1, null),
                    context
                )
            )
            // 부름
            bleManager.addDevice(
                PWB250ConnectSync(
                    DeviceInfo("PWB-600S", 1, null),
                    context
                )
            )
            // Runs after every addDevice call. What the flag does is decided inside BleManager.
            bleManager.setValidationChk(false)

            Timber.v("BluetoothDeviceManager init")
        }

        /**
         * 사용자 아이디를 저장하고, 저장된 마지막 동기화 모델이 없으면 새로 생성하여 저장한다.
         */
        fun initSyncModel(userId: String) {
            Timber.v("initSyncModel : $userId")
            // A new model is stored only when none exists yet. An existing LastSyncModel is left
            // untouched, even when its unqId differs from userId.
            var model = LastSyncModel()
            PreferUtil.instance().apply {
                // setUnqId runs on every call, before the lookup, so the current user id is saved
                // even when a sync model already exists.
                setUnqId(userId)

                val item = getLastSyncModel(LastSyncModel::class.java)
                if (item == null) {
                    model.unqId = userId
                    setLastSyncModel(model)

                    Timber.v("initSyncModel: $model")
                    // Reads the model back right after saving it, only so the persisted value
                    // appears in the log.
                    Timber.v(
                        "initSyncModel: ${
                            getLastSyncModel(LastSyncModel::class.java).toString()
                        }"
                    )
                }
            }
        }

        /**
         * 삼성 헬스 연결 상태
         * @return true 연결됨, false 연결안됨
         */
        fun isSamsungHealthConnected(): Boolean {
            // Answers from the flag kept in PreferUtil. It does not call SHealthManager.
            return PreferUtil.instance().isSHealthConnected()
        }

        /**
         * 디바이스의 미디어 제어 요청을 활성 미디어 세션에 전달 (알림 접근 권한이 있을 때만 동작)
         * @param context
         */
        fun setMediaControlListener(context: Context) {
            // Registers one listener on BleManager that maps each device media event to the
            // transport controls of the first active media session. Types other than PLAY, STOP,
            // SKIPTONEXT and SKIPTOPREVIOUS are ignored.
            BleManager.getInstance()
                .setMediaControlListener(BleManager.MediaControlListener { type ->
                    try {
                        // getActiveSessions with a listener component needs notification-listener
                        // access and throws SecurityException without it, so the event is dropped
                        // here before that call.
                        if (!PermissionUtil.isNotificationPermissionGranted(context)) return@MediaControlListener
                        // The safe cast with ?: returns quietly when the service is absent.
                        val mm = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager ?: return@MediaControlListener
                        // This component names the app's NotificationListener as the caller whose
                        // access grants the session list.
                        val componentName = ComponentName(context, NotificationListener::class.java)

                        when (type) {
                            MediaControlType.PLAY -> {
                                // Each branch takes index 0 of the active sessions. When no
                                // session is active, this throws IndexOutOfBoundsException, which
                                // the catch below turns into a log line.
                                mm.getActiveSessions(componentName)[0].transportControls.play()
                            }

                            MediaControlType.STOP -> {
                                // STOP is sent to the session as pause(), not stop().
                                mm.getActiveSessions(componentName)[0].transportControls.pause()
                            }

                            MediaControlType.SKIPTONEXT -> {
                                mm.getActiveSessions(componentName)[0].transportControls.skipToNext()
                            }

                            MediaControlType.SKIPTOPREVIOUS -> {
                                mm.getActiveSessions(componentName)[0].transportControls.skipToPrevious()
                            }

                            else -> {}
                        }

                    } catch (e: Exception) {
                        // Every exception from the steps above, including SecurityException and
                        // index errors, ends here as a verbose log entry.
                        Timber.v("setMediaControlListener: ${e.message}")
                    }
                })
        }
    }

    /**
     * 웨어러블 기기 알림 설정
     */
    fun setNoticeSettings(isNoticeEnabled: Boolean, type: WearableNoticeSNSType) {
        // Stores one boolean per notice type under the name of the settings enum that the type
        // maps to. It only writes the preference; nothing is sent to the device here.
        SharedPreference.write(context, type.toDeviceSettingsType().name, isNoticeEnabled)
    }

    fun setAllNoticeSettings(isNoticeEnabled: Boolean) {
        // Writes the same value for every WearableNoticeSNSType entry, one preference write each.
        WearableNoticeSNSType.entries.forEach { setNoticeSettings(isNoticeEnabled, it) }
    }

    /**
    웨어러블 기기 알림 설정 가져오기
     */
    private fun getNoticeSettings(type: WearableNoticeSNSType): Boolean {
        // A type that was never written reads as false.
        return SharedPreference.readBoolean(context, type.toDeviceSettingsType().name, false)
    }

    fun getAllNoticeSettings(): Map<WearableNoticeSNSType, Boolean> {
        // Returns one entry per WearableNoticeSNSType, in enum declaration order, because
        // associateWith keeps insertion order.
        return WearableNoticeSNSType.entries.associateWith { getNoticeSettings(it) }
    }

    /**
     * 블루투스 장치 검색
     * 장치 검색을 중단 하고 싶다면 stopScanDevice 를 호출 할 것
     * @param request 검색하고자 하는 디바이스 타입
     * @param callback 검색된 장치 리스트, 실패 시 빈 리스트
     */
    fun scanDevice(request: ScanDeviceRequest, callback: (List<BluetoothDevice>) -> Unit) {
        // Any exception while clearing bonds, initialising or starting the scan becomes a single
        // empty-list callback. Once the scan has started, results arrive through
        // ScanDeviceCallback instead.
        runCatching {
            /**
             * 기존에 페어링된 밴드 목록을 모두 해제한다.
             */
            PairedDeviceInfo.removeBondedBands()

            /**
             * MP203Manager 를 초기화한 뒤 장치 검색을 수행
             */
            MP203Manager.getInstance().initialize(context)

            // Every scan request, whatever device type it asks for, is started through
            // MP203Manager. request travels together with the caller's callback inside
            // ScanDeviceCallback.
            MP203Manager.getInstance().scanDevice(ScanDeviceCallback(callback, request))
        }.onFailure {
            Timber.e("scanDevice: ${it.message}")
            // listOf() is the empty result reported when the scan could not start.
            callback(listOf())
        }
    }

    /**
     * 블루투스 장치 검색 중지
     */
    fun stopScanDevice() {
        // Both searches are stopped: MP203Manager's, which scanDevice started, and BleManager's
        // own search.
        MP203Manager.getInstance().stopScanDevice()
        BleManager.getInstance().stopSearch()
    }

    /**
     * 검색된 블루투스 장치와 페어링 진행
     * @param bluetoothDevice 페어링을 진행할 디바이스의 정보
     * @param callback 페어링 성공 시 페어링된 디바이스 정보, 실패 시 null 전달
     */
    fun connectDevice(
        bluetoothDevice: BluetoothDevice,
        callback: (BluetoothDevice?) -> Unit
    ) {
        Timber.v("connectDevice")
        // Nullable holder that is cleared after its first use. Whichever of onPairSuccess,
        // onPairFail or the outer onFailure runs first reports the result, and later ones invoke
        // nothing. For example, a fail event after a success never reaches the caller.
        var mCallback: ((BluetoothDevice?) -> Unit)? = callback

        // The SDK DeviceInfo is rebuilt from the caller's BluetoothDevice. broadcastID and
        // deviceId are both derived from the same MAC through Util.getBroadcastIdFromMac.
        val deviceInfo = DeviceInfo(bluetoothDevice.deviceName, 1, null).apply {
            this.macaddress = bluetoothDevice.mac
            this.userId = bluetoothDevice.unqId
            this.broadcastID = Util.getBroadcastIdFromMac(bluetoothDevice.mac)
            this.deviceId =  Util.getBroadcastIdFromMac(bluetoothDevice.mac)
        }

        runCatching {
            Timber.v("pairDevice : ${deviceInfo.macaddress}, ${deviceInfo.userId}, ${deviceInfo.broadcastID}")

            // The pairing outcome arrives asynchronously on the BlePairCallback methods below;
            // this call itself returns nothing about the result.
            SdkBleManager.getInstance().pairDevice(deviceInfo, object : BlePairCallback {
                override fun onPairSuccess(data: DeviceInfo?) {
                    Timber.v("onPairSuccess : $data")

                    /**
                     * 페어링이 완료된 디바이스 정보를 내부적으로 저장
                     */
                    PairedDeviceInfo.savePairedDeviceInfoToFile(context, data)

                    /**
                     * 인 바디 밴드 초기화
                     */
                    if (data?.deviceNm?.contains("inLab", ignoreCase = true) == true) {
                        // Only a device name containing "inLab", in any letter case, starts
                        // InBodyManager's setup. "InLabWATCH" matches, but "InBodyBand2" does not.
                        InBodyManager.getInstance().initializeSetting()
                    }

                    /**
                     * 페어링 완료 후 MP-203, MP-301 의 isConnecting 상태를 false 로 초기화
                     */
                    MP203Manager.getInstance().setIsConnecting(false)
                    MP301Manager.getInstance().setIsConnecting(false)

                    // Shadows the outer parameter with the device the SDK reported. Null fields
                    // fall back to "", 1 and "", so a successful pairing always hands the caller a
                    // non-null object.
                    val bluetoothDevice = BluetoothDevice(
                        data?.deviceNm ?: "",
                        data?.macaddress ?: "",
                        data?.deviceType ?: 1,
                        data?.userId ?: ""
                    )

                    mCallback?.invoke(bluetoothDevice)
                    mCallback = null
                }

                override fun onPairFail(error: String?) {
                    Timber.e("onPairFail : $error")
                    // The failure is reported to the caller before the teardown below runs.
                    mCallback?.invoke(null)
                    mCallback = null

                    // The error string "STATE_DISCONNECTED" skips the teardown. Any other error,
                    // including null, disconnects every manager.
                    if (error != "STATE_DISCONNECTED") {
                        MP203Manager.getInstance().disconnect()
                        // Inside onPairFail, bluetoothDevice is still the outer parameter, so
                        // MP301 is told to disconnect the MAC the caller asked to pair.
                        MP301Manager.getInstance().disconnect(bluetoothDevice.mac)
                        InBodyManager.getInstance().disconnect()
                        BleManager.getInstance().disconnectDevice()
                    }
                }

                override fun onMediaControl(type: MediaControlType) {
                    // Media events during pairing are only logged. Forwarding them to a media
                    // session is set up separately by setMediaControlListener.
                    Timber.v("onMediaControl : $type")
                }

            })
        }.onFailure {
            // Only exceptions thrown while building DeviceInfo or starting pairDevice reach here;
            // asynchronous failures come through onPairFail.
            Timber.e("connectDevice: ${it.message}")
            mCallback?.invoke(null)
            mCallback = null
        }
    }

    /**
     * 블루투스 기기와 애플리케이션 상에서 페어링 해제를 진행 함
     * @param bluetoothDevice 페어링을 해제할 디바이스의 정보
     * @param callback 페어링 해제 결과 (삼성 헬스의 경우 호출되지 않음)
     */
    fun disconnectDevice(bluetoothDevice: BluetoothDevice, callback: ((Boolean) -> Unit)? = null) {
        // For AppType.Device, the steps run in order. An exception at any step skips the rest,
        // including the preference clearing and the deletion of the stored pairing, and reports
        // false.
        runCatching {
            Timber.v("disconnectDevice")

            when (bluetoothDevice.appType) {
                AppType.Device -> {
                    // The broadcast id is computed from the MAC up front and later used to delete
                    // the stored pairing record.
                    val broadcastId = Util.getBroadcastIdFromMac(bluetoothDevice.mac)
                    // Unchecked cast. If the service cannot be obtained as BluetoothManager, the
                    // call throws and ends in onFailure.
                    val mAdapter = ((context.getSystemService(Context.BLUETOOTH_SERVICE)) as BluetoothManager).adapter
                    // getRemoteDevice throws IllegalArgumentException for a malformed MAC string,
                    // which also ends in onFailure.
                    val device = mAdapter.getRemoteDevice(
                        bluetoothDevice.mac
                    )
                    device?.let {
                        /** 페어링 해제 */
                        val method = it.javaClass.getMethod("removeBond")
                        method.invoke(it)
                    }

                    // All device managers are disconnected, whichever model this device is.
                    MP203Manager.getInstance().disconnect()
                    MP301Manager.getInstance().disconnect(bluetoothDevice.mac)
                    InBodyManager.getInstance().disconnect()
                    BleManager.getInstance().disconnectDevice()

                    // Clears four per-user setting strings by writing "" under a fixed prefix plus
                    // unqId. For example, unqId "u1" clears "defaultSettingu1", "messageAlarmu1",
                    // "healthTraceu1" and "alarmClocku1".
                    PreferUtil.instance().setToNative("defaultSetting${bluetoothDevice.unqId}", "")
                    PreferUtil.instance().setToNative("messageAlarm${bluetoothDevice.unqId}", "")
                    PreferUtil.instance().setToNative("healthTrace${bluetoothDevice.unqId}", "")
                    PreferUtil.instance().setToNative("alarmClock${bluetoothDevice.unqId}", "")

                    PairedDeviceInfo.deletePairedDeviceInfo(context, broadcastId)

                    // true is reported only after every step above has finished without an
                    // exception.
                    callback?.invoke(true)
                }

                // This branch does not call callback when it succeeds; callback is reached only
                // through onFailure, with false.
                AppType.SamsungHealth -> {
                    SHealthManager.getInstance(context).disconnectSHealth()
                    // The stored record is keyed by "SamsungHealth" plus unqId, the same string
                    // that getDeviceStatus returns as this entry's mac.
                    PairedDeviceInfo.deletePairedDeviceInfo(context, "SamsungHealth${bluetoothDevice.unqId}")
                }
            }
        }.onFailure {
            Timber.e("disconnectDevice: ${it.cause}")
            callback?.invoke(false)
        }
    }

    /**
     * 내부에 저장된 페어링 디바이스 정보 중 해당 사용자의 디바이스 목록을 가져온다.
     * @param unqId 사용자의 아이디
     * @return 해당 유저가 페어링한 디바이스 리스트, 오류 시 빈 리스트
     */
    suspend fun getDeviceStatus(unqId: String): List<BluetoothDevice> {
        // Reads the stored pairings on the IO dispatcher and keeps only those whose userId equals
        // unqId, in stored order.
        return withContext(Dispatchers.IO) {
            try {
                val pairedDevices = PairedDeviceInfo.getPairedDeviceInfo(context)
                val devices = mutableListOf<BluetoothDevice>()
                pairedDevices.forEach {
                    if (unqId == it.userId) {
                        // Health-app records get a synthetic mac of "SamsungHealth" plus userId
                        // and deviceType 1. For example, user "u1" shows mac "SamsungHealthu1",
                        // which disconnectDevice can later delete.
                        if(it.deviceNm == "SamsungHealth"){
                            devices.add(BluetoothDevice(it.deviceNm, "SamsungHealth${it.userId}", 1, it.userId))
                        } else {
                            devices.add(BluetoothDevice(it.deviceNm, it.macaddress, it.deviceType, it.userId))
                        }
                    }
                }

                devices
            } catch (e: Exception) {
                // Any read or mapping error returns an empty list, the same result as having no
                // pairings.
                emptyList()
            }
        }
    }

    /**
     * Reads health data from the paired wearable or from Samsung Health and passes it to callback,
     * with a null result turned into an empty list. If the Samsung Health app is not installed,
     * callback is never invoked.
     */
    fun syncHealthData(syncData: SyncData, callback: (List<SimplePHR>) -> Unit) {
        Timber.v("syncHealthData : ${syncData.appType}")
        when (syncData.appType) {
            AppType.Device -> {
                /**
                 * 데이터 수집 전 블루투스 권한 체크, 권한이 없으면 연결을 모두 해제
                 */
                if (!PermissionUtil.haveAllBluetoothPermissions(context)) {
                    Timber.e("Bluetooth permission denied")

                    // Every manager is disconnected, not only the one that serves deviceMac.
                    MP203Manager.getInstance().disconnect()
                    MP301Manager.getInstance().disconnect(syncData.deviceMac)
                    InBodyManager.getInstance().disconnect()
                    BleManager.getInstance().disconnectDevice()

                    // An empty result is reported before returning.
                    callback(listOf())
                    return
                }

                val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
                // The stored pairing whose MAC matches syncData.deviceMac is used. With no match
                // an empty result is reported.
                val deviceInfo = pairedDeviceInfos.firstOrNull {
                    it.macaddress.equals(syncData.deviceMac, ignoreCase = true)
                } ?: run {
                    callback(listOf())
                    return
                }

                Timber.v(" • device info : $deviceInfo")
                Timber.v(" • sync data : $syncData")


                // Results arrive later through onResult. measureKey is not used, and a null result
                // becomes an empty list.
                SdkBleManager.getInstance()
                    .syncData(deviceInfo, syncData.syncDataType, object : SimplePHRListener {
                        override fun onResult(measureKey: String, result: List<SimplePHR>?) {
                            callback(result ?: listOf())
                        }
                    })

                // Runs right after the sync request is issued, before any result arrives. The MAC
                // is therefore saved as the sync device even if that sync later fails.
                PreferUtil.instance().setSyncDeviceName(syncData.deviceMac)
            }

            AppType.SamsungHealth -> {
                if(Util.isInstallSamsungHealthApp(context)) {
                    SHealthManager.getInstance(context)
                        .readHealthData(syncData.syncDataType, object : SimplePHRListener {
                            override fun onResult(measureKey: String, result: List<SimplePHR>?) {
                                callback(result ?: listOf())
                            }
                        })

                    // As in the Device branch, the name is saved immediately after the read is
                    // requested. When the app is not installed, this save is skipped as well.
                    PreferUtil.instance().setSyncDeviceName(syncData.deviceMac)
                }
            }

        }

    }

    /**
     * 삼성 헬스 연결
     *
     * @param context
     * @param userId
     * @return true 연결성공, false 실패
     */
    suspend fun connectHealthApp(context: Context, userId: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            SHealthManager.getInstance(context)
                .connectSHealth(HealthAppConnectCallback(userId, context, continuation))
        }

    /**
     * 삼성 헬스 연결 해지
     *
     * @param context
     */
    fun disconnectHealthApp(context: Context) {
        // Uses the same SHealthManager call as the health-app branch of disconnectDevice, but
        // leaves the stored pairing record in place.
        SHealthManager.getInstance(context).disconnectSHealth()
    }

    fun getMp301SettingManager(): MP301SettingManager {
        // Precondition: MP301Manager must already hold a setting manager. A null one makes !!
        // throw NullPointerException to the caller.
        return MP301Manager.getInstance().getMP301SettingManager()!!
    }

    fun getMp203SettingManager(): MP203SettingManager {
        // Same precondition for MP203Manager: a null setting manager throws through !!.
        return MP203Manager.getInstance().getMP203SettingManager()!!
    }

    /**
     * 인 바디 설정기능
     *
     * @return
     */
    fun getInLabSettingManager(): InBodyManager {
        // Returns InBodyManager itself, so its settings calls go straight to that manager.
        return InBodyManager.getInstance()
    }

    /**
     * 시간 표시 변경
     */
    fun setTimeFormat(displayClockFormat: DisplayClockFormat, deviceName: String) {

        // The lookup, the per-model write and the send all run inside one try, so any failure in
        // them is only logged and the caller gets no signal.
        try {
            Timber.v("setTimeFormat : $deviceName, $displayClockFormat")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            // Here the stored name must equal deviceName exactly, letter case included, while the
            // other setters compare lowercased names. With no match, first throws
            // NoSuchElementException, which is caught below, and nothing is stored or sent.
            val deviceInfo = pairedDeviceInfos.first { it.deviceNm == deviceName }
            Timber.v(" • deviceInfo : $deviceInfo")

            var config: ManualDefaultSetting? = null
            // Branch selection ignores case, so "joinfit" and "JOINFIT" both pick the JoinFit
            // branch. Names outside the listed models leave config null.
            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    // Each PreferUtil setter returns the whole ManualDefaultSetting for that
                    // model, and that whole object is serialised and sent, not just the changed
                    // field.
                    config = PreferUtil.instance(context)
                        .setJoinFitTimeFormat(displayClockFormat.value)
                }
                "P_WATCH".lowercase() -> {
                    config =
                        PreferUtil.instance(context).setPWatchTimeFormat(displayClockFormat.value)
                }
                "SE_HL7".lowercase() -> {
                    config = PreferUtil.instance(context).setSEHL7TimeFormat(displayClockFormat.value)
                }
                "SE_HL5".lowercase() -> {
                    config = PreferUtil.instance(context).setSEHL5TimeFormat(displayClockFormat.value)
                }
                "PWB-600S".lowercase() -> {
                    /**
                     * 헬스측정 설정을 먼저 전송한 뒤 300ms 후 시간 표기 포맷 설정을 전송한다.
                     */
                    val pwb250HealthTraceRequestConfig = PreferUtil.instance(context).getHealthTracePwb600sConfig()
                    // The stored health-trace config goes out first, unchanged.
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(pwb250HealthTraceRequestConfig))
                    // The second send runs in a new IO coroutine 300 ms later, after this method
                    // has already returned. Exceptions thrown inside the coroutine are outside
                    // this try.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(300)
                        // The new time format is written only inside the delayed coroutine. During
                        // those 300 ms, isTimeFormat still reads the previous value.
                        val pwb600sConfig: ManualDefaultSettingPwb600s =
                            PreferUtil.instance(context).setPwb600sTimeFormat(displayClockFormat.value)
                        BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(pwb600sConfig))
                    }
                    return
                }
            }
            Timber.v(" • config : $config")
            // For names outside the listed models, config is still null, so ?.let sends nothing.
            config?.let { BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(it)) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 시간 표시 설정 값 가져오기
     */
    fun isTimeFormat(deviceName: String): DisplayClockFormat {
        // Defaults to HOUR_12. An unknown name returns it at once, and for known models any stored
        // value other than HOUR_24.value reads as HOUR_12.
        var value = DisplayClockFormat.HOUR_12
        when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                value = if (PreferUtil.instance(context).getPWatchTimeFormat() == DisplayClockFormat.HOUR_24.value) {
                    DisplayClockFormat.HOUR_24
                } else {
                    DisplayClockFormat.HOUR_12
                }
            }
            "JOINFIT".lowercase() -> {
                value = if (PreferUtil.instance(context).getJoinFitTimeFormat() == DisplayClockFormat.HOUR_24.value) {
                    DisplayClockFormat.HOUR_24
                } else {
                    DisplayClockFormat.HOUR_12
                }
            }
            "SE_HL7".lowercase() -> {
                value = if (PreferUtil.instance(context).getSEHL7TimeFormat() == DisplayClockFormat.HOUR_24.value) {
                    DisplayClockFormat.HOUR_24
                } else {
                    DisplayClockFormat.HOUR_12
                }
            }
            "SE_HL5".lowercase() -> {
                value = if (PreferUtil.instance(context).getSEHL5TimeFormat() == DisplayClockFormat.HOUR_24.value) {
                    DisplayClockFormat.HOUR_24
                } else {
                    DisplayClockFormat.HOUR_12
                }
            }
            "PWB-600S".lowercase() -> {
                value = if (PreferUtil.instance(context).getPwb600sTimeFormat() == DisplayClockFormat.HOUR_24.value) {
                    DisplayClockFormat.HOUR_24
                } else {
                    DisplayClockFormat.HOUR_12
                }
            }
            else -> return value
        }
        // Logged only for the listed models; the else branch has already returned.
        Timber.v("isTimeFormat : $deviceName, $value")
        return value
    }

    /**
     * 손목 올림 기능 동작
     */
    fun setWristOn(enable: Boolean, deviceName: String) {
        try {
            // Flags are stored and sent as the strings "Y" and "N". The matching getters treat
            // only "Y" as on.
            val value = if (enable) {
                "Y"
            } else {
                "N"
            }
            Timber.v("setWristOn : $deviceName, $value")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            // The comparison ignores case, for example "p_watch" finds a stored "P_WATCH". With no
            // match, first throws and the catch only logs.
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            var config: ManualDefaultSetting? = null
            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    config = PreferUtil.instance(context).setJoinFitWristOn(value)
                }
                "P_WATCH".lowercase() -> {
                    config = PreferUtil.instance(context).setPWatchWristOn(value)
                }
                "SE_HL7".lowercase() -> {
                    config = PreferUtil.instance(context).setSEHL7WristOn(value)
                }
                "SE_HL5".lowercase() -> {
                    config = PreferUtil.instance(context).setSEHL5WristOn(value)
                }
                "PWB-600S".lowercase() -> {
                    // For PWB-600S, the health-trace config is sent first and the wrist flag 300
                    // ms later from an IO coroutine. The stored flag changes only when that
                    // coroutine runs.
                    val healthTrace = PreferUtil.instance(context).getHealthTracePwb600sConfig()
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(healthTrace))
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(300)
                        val pwb600sConfig: ManualDefaultSettingPwb600s =
                            PreferUtil.instance(context).setPwb600sWristOn(value)
                        BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(pwb600sConfig))
                    }
                    return
                }
            }
            Timber.v(" • config : $config")
            config?.let { BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(it)) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 손목 올림 기능 설정 값 가져오기
     */
    fun isWristOn(deviceName: String): Boolean {
        // Only an exact "Y" counts as enabled. Any other stored value, and any unlisted model,
        // gives false.
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchWristOn() == "Y"
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitWristOn() == "Y"
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7WristOn() == "Y"
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5WristOn() == "Y"
            }
            "PWB-600S".lowercase() -> {
                PreferUtil.instance(context).getPwb600sWristOn() == "Y"
            }
            else -> {
                false
            }
        }

        Timber.v("isWristOn : $deviceName, $value")
        return value
    }


    /**
     * 뮤직 제어
     */
    fun setMusic(enable: Boolean, deviceName: String) {
        try {
            val value = if (enable) {
                "Y"
            } else {
                "N"
            }
            Timber.v("setMusic : $deviceName, $value")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            var config: ManualDefaultSetting? = null
            // PWB-600S has no branch here, so config stays null and nothing is stored or sent. The
            // paired-device lookup above must still succeed, or the call ends in the catch.
            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    config = PreferUtil.instance(context).setJoinFitMusic(value)
                }
                "P_WATCH".lowercase() -> {
                    config = PreferUtil.instance(context).setPWatchMusic(value)
                }
                "SE_HL7".lowercase() -> {
                    config = PreferUtil.instance(context).setSEHL7Music(value)
                }
                "SE_HL5".lowercase() -> {
                    config = PreferUtil.instance(context).setSEHL5Music(value)
                }
            }
            Timber.v(" • config : $config")
            config?.let { BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(it)) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 뮤직 제어 설정 값 가져오기
     */
    fun isMusic(deviceName: String): Boolean {
        // PWB-600S and any other unlisted name fall into else and read as false.
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchMusic() == "Y"
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitMusic() == "Y"
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7Music() == "Y"
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5Music() == "Y"
            }
            else -> {
                false
            }
        }

        Timber.v("isMusic : $deviceName, $value")
        return value
    }

    /**
     * 자동 운동 모드
     */
    fun setAutoHealth(enable: Boolean, deviceName: String) {
        try {
            val value = if (enable) {
                "Y"
            } else {
                "N"
            }
            Timber.v("setAutoHealth : $deviceName, $value")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            // Each branch sends its own config directly. An unlisted name is still looked up, but
            // nothing is written or sent for it.
            when (deviceName.lowercase()) {
                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchAutoHealth(value)
                    Timber.v(" • config : $config ")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitAutoHealth(value)
                    Timber.v(" • config : $config ")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7AutoHealth(value)
                    Timber.v(" • config : $config ")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL5".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL5AutoHealth(value)
                    Timber.v(" • config : $config ")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 자동 운동 모드 설정 값 가져오기
     */
    fun isAutoHealth(deviceName: String): Boolean {
        // Reads the flag the matching setter stored; "Y" is on, and anything else or an unlisted
        // name is off.
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchAutoHealth() == "Y"
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitAutoHealth() == "Y"
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7AutoHealth() == "Y"
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5AutoHealth() == "Y"
            }
            else -> {
                false
            }
        }

        Timber.v("isAutoHealth : $deviceName, $value")
        return value
    }

    /**
     * 폰찾기 설정
     */
    fun setFindPhone(enable: Boolean, deviceName: String) {
        try {
            val value = if (enable) {
                "Y"
            } else {
                "N"
            }

            Timber.v("setFindPhone : $deviceName, $value")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            // Four models are handled, each storing then sending its config. The lookup above runs
            // first, so an unpaired name throws before any branch is chosen.
            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitFindPhone(value)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }
                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchFindPhone(value)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }
                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7FindPhone(value)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }
                "SE_HL5".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL5FindPhone(value)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 폰찾기 설정 값 가져오기
     */
    fun isFindPhone(deviceName: String): Boolean {
        // Same "Y" rule as the other flag getters; PWB-600S is not listed and reads false.
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchFindPhone() == "Y"
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitFindPhone() == "Y"
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7FindPhone() == "Y"
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5FindPhone() == "Y"
            }
            else -> {
                false
            }
        }

        Timber.v("isFindPhone : $deviceName, $value")
        return value
    }

    /**
     * 방해금지 설정
     *
     * @param night time {startH, startM, endH, endM} : required
     */
    fun setNight(night: DefaultSettingData.Night, deviceName: String) {
        try {
            // The caller's Night is converted to the ManualDefaultSetting form before the lookup,
            // so a conversion error is also caught and logged.
            val data = ManualDefaultSetting.Night.create(night)
            Timber.v("setNight : $deviceName, $data")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            when (deviceName.lowercase()) {
                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchNight(data)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitNight(data)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7Night(data)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL5".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL5Night(data)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 방해금지 설정 값 가져오기
     */
    fun isNight(deviceName: String): DefaultSettingData.Night {
        // A listed model may yield null from PreferUtil; both that and an unlisted name end as a
        // default Night.
        val data = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                 PreferUtil.instance(context).getPWatchNight()
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitNight()
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7Night()
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5Night()
            }
            else -> {
                ManualDefaultSetting.Night()
            }
        }

        Timber.v("isNight : $deviceName, $data")
        // The stored form is converted back to DefaultSettingData.Night, the type the setter
        // accepts.
        return DefaultSettingData.Night.create(data ?: ManualDefaultSetting.Night())
    }

    /**
     * 운동 목표 설정
     */
    fun setWalkGoal(goalWalk: ManualHealthTrace.GoalWalk, deviceName: String) {
        try {
            Timber.v("setWalkGoal : $deviceName, $goalWalk")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitWalkGoal(goalWalk)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchWalkGoal(goalWalk)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7WalkGoal(goalWalk)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL5".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL5WalkGoal(goalWalk)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "PWB-600S".lowercase() -> {
                    /**
                     * 헬스측정 설정을 전송한 뒤 300ms 후 기본 설정값을 다시 전송한다.
                     */
                    val config = PreferUtil.instance(context).setPwb600sWalkGoal(goalWalk)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))

                    // For PWB-600S, the walk goal is sent first and the stored default-setting
                    // config 300 ms later, from an IO coroutine that outlives this call.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(300)
                        // The default config is read at send time, 300 ms after the goal was
                        // written, so it reflects whatever PreferUtil holds then.
                        BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(PreferUtil.instance(context).getDefaultSettingPwb600sConfig()))
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 운동 목표 설정 값 가져오기
     */
    fun isWalkGoal(deviceName: String): ManualHealthTrace.GoalWalk {
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchWalkGoal()
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitWalkGoal()
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7WalkGoal()
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5WalkGoal()
            }
            "PWB-600S".lowercase() -> {
                PreferUtil.instance(context).getPwb600sWalkGoal()
            }
            else -> {
                ManualHealthTrace.GoalWalk()
            }
        }

        Timber.v("isWalkGoal : $deviceName, $value")
        // A null from PreferUtil becomes an empty GoalWalk, the same result as an unlisted name.
        return value ?: ManualHealthTrace.GoalWalk()
    }

    /**
     * 심박수 알람 설정
     */
    fun setHRNoti(alarm: ManualHealthTrace.ExerciseGoalHeartRateAlarm, deviceName: String) {
        try {
            Timber.v("setHRNoti : $deviceName, $alarm")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitHRNoti(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchHRNoti(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7HRNoti(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL5".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL5HRNoti(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "PWB-600S".lowercase() -> {
                    /**
                     * 헬스측정 설정을 전송한 뒤 300ms 후 기본 설정값을 다시 전송한다.
                     */
                    val config = PreferUtil.instance(context).setPwb600sHRNoti(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))

                    // The same delayed resend of the PWB-600S default config as in setWalkGoal,
                    // 300 ms after the heart-rate alarm was sent.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(300)
                        BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(PreferUtil.instance(context).getDefaultSettingPwb600sConfig()))
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 심박수 알람 설정 값 가져오기
     */
    fun getHRNoti(deviceName: String): ManualHealthTrace.ExerciseGoalHeartRateAlarm {
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchHRNoti()
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitHRNoti()
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7HRNoti()
            }
            "SE_HL5".lowercase() -> {
                PreferUtil.instance(context).getSEHL5HRNoti()
            }
            "PWB-600S".lowercase() -> {
                PreferUtil.instance(context).getPwb600sHRNoti()
            }
            else -> {
                ManualHealthTrace.ExerciseGoalHeartRateAlarm()
            }
        }

        Timber.v("getHRNoti : $deviceName, $value")
        // A null stored alarm and an unlisted name both give a default ExerciseGoalHeartRateAlarm.
        return value ?: ManualHealthTrace.ExerciseGoalHeartRateAlarm()
    }

    /**
     * 생리주기 알림 설정
     */
    fun setMenstruation(alarm: ManualHealthTrace.MenstrualCycleAlarm, deviceName: String) {
        try {
            Timber.v("setMenstruation : $deviceName, $alarm")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            Timber.v(" • deviceInfo : $deviceInfo")

            // Only JOINFIT, P_WATCH and SE_HL7 are handled. SE_HL5 and PWB-600S are looked up, but
            // nothing is stored or sent for them.
            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitMenstruation(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchMenstruation(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7Menstruation(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 생리주기 알림 설정 값 가져오기
     */
    fun getMenstruation(deviceName: String): ManualHealthTrace.MenstrualCycleAlarm {
        // The listed models match the setter's three. Others get a default MenstrualCycleAlarm.
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchMenstruation()
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitMenstruation()
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7Menstruation()
            }
            else -> {
                ManualHealthTrace.MenstrualCycleAlarm()
            }
        }

        Timber.v("getMenstruation : $deviceName, $value")
        return value ?: ManualHealthTrace.MenstrualCycleAlarm()
    }

    /**
     * 스트레스 알람 설정
     */
    fun setStress(alarm: ManualHealthTrace.StressWarningAlarm, deviceName: String) {
        try {
            Timber.v("setStress : $deviceName, $alarm")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }

            // Handles the same three models as setMenstruation. Unlike most setters here, the
            // found device info is not logged.
            when (deviceName.lowercase()) {
                "JOINFIT".lowercase() -> {
                    val config = PreferUtil.instance(context).setJoinFitStress(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "P_WATCH".lowercase() -> {
                    val config = PreferUtil.instance(context).setPWatchStress(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }

                "SE_HL7".lowercase() -> {
                    val config = PreferUtil.instance(context).setSEHL7Stress(alarm)
                    Timber.v(" • config : $config")
                    BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * 현재 스트레스 알람 설정 값 가져오기
     */
    fun getStress(deviceName: String): ManualHealthTrace.StressWarningAlarm {
        val value = when (deviceName.lowercase()) {
            "P_WATCH".lowercase() -> {
                PreferUtil.instance(context).getPWatchStress()
            }
            "JOINFIT".lowercase() -> {
                PreferUtil.instance(context).getJoinFitStress()
            }
            "SE_HL7".lowercase() -> {
                PreferUtil.instance(context).getSEHL7Stress()
            }
            else -> {
                ManualHealthTrace.StressWarningAlarm()
            }
        }

        Timber.v("getStress : $deviceName, $value")
        // A null stored value or an unlisted name gives a default StressWarningAlarm.
        return value ?: ManualHealthTrace.StressWarningAlarm()
    }

    /**
     * 알람 모드 설정
     */
    fun setAlarmSetting(deviceName: String, config: ManualAlarmSetting) {
        try {
            Timber.v("setAlarmSetting : $deviceName, $config")
            val pairedDeviceInfos = PairedDeviceInfo.getPairedDeviceInfo(context)
            val deviceInfo =
                pairedDeviceInfos.first { it.deviceNm.lowercase() == deviceName.lowercase() }
            // The caller's ManualAlarmSetting is sent as given, with no PreferUtil write and no
            // per-model branch, so any paired name is accepted.
            BleManager.getInstance().defaultSettring(deviceInfo, Gson().toJson(config))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun getOTA(context: Context, type: String): OtaUtils {
        // Passes this method's own context parameter, not the class field, together with type
        // unchanged.
        return OtaUtils.getInstance(context, type)
    }
}

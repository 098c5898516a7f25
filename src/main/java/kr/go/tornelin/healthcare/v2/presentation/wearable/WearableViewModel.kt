/*
 * Runs the wearable-watch pairing flow. At construction it loads the watch catalogue and
 * receivable points from WearableRepository, then moves one screenType state through select,
 * detail, Bluetooth, scan and connect screens as the UI calls its public methods. One-shot UI
 * actions such as permission requests, popups, errors and finish go out through the replaying
 * effect flow via sendEffect. Scanning and connecting wrap BluetoothDeviceManager callbacks in
 * suspendCancellableCoroutine under time limits, and cancelling them stops the scan or disconnects
 * the device. selectedWatch is the shared working record: onClickWatchItem sets it, scanDevice and
 * selectDeviceNumber fill its mac, connectDevice reads it, and a successful connect marks it
 * connected in watches and posts the connection to the server.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.ScanDeviceRequest
import kr.go.tornelin.healthcare.ble.common.PermissionUtil
import kr.go.tornelin.healthcare.ble.util.Util
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.WearableRepositoryImpl
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao
import kr.go.tornelin.healthcare.v2.domain.model.wear.request.WearConnect
import kr.go.tornelin.healthcare.v2.domain.model.wear.request.WearablePoint
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.domain.repository.wearable.WearableRepository
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.DeviceNumberItem
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WearableSelectItem
import kr.go.tornelin.healthcare.v2.receive.WatchLogReceiver

import timber.log.Timber

/**
 * Only watchStepDao is injected; the Bluetooth manager and repository are created in place as
 * fields.
 */
@HiltViewModel
class WearableViewModel @Inject constructor(
    private val watchStepDao: WatchStepDao,
) : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes later, for example after the screen is
     * recreated, receives the most recent effect again. A one-shot effect can therefore reach a
     * new collector twice.
     */
    internal val _effect = MutableSharedFlow<WearableEffect>(replay = 1)
    val effect = _effect.asSharedFlow()

    /**
     * Set to true only after postWearConnect succeeds, and nothing in this class sets it back.
     * While it is true, getReceivablePoints adds 100 to the server value.
     */
    internal var grantConditionFulfilled = false

    private val _screenType = MutableStateFlow(WearableScreenType.SELECT)
    val screenType = _screenType.asStateFlow()

    /**
     * Server catalogue of watches. getWatchList replaces it whole, and updateWatchList rewrites
     * isConnected and mac on the entry whose id matches. wearableSelectItems is built from it.
     */
    internal val watches = MutableStateFlow<List<Watch>>(emptyList())

    /**
     * Holds id -1L when onClickWatchItem finds no catalogue entry of the clicked watchType.
     */
    internal val _selectedWatch = MutableStateFlow<Watch?>(null)
    val selectedWatch = _selectedWatch.asStateFlow()

    /**
     * Built by scanDevice with exactly the first item selected. selectDeviceNumber then moves the
     * selection by number.
     */
    internal val _scanDeviceResults = MutableStateFlow<List<DeviceNumberItem>>(emptyList())
    val scanDeviceResults = _scanDeviceResults.asStateFlow()

    internal val _receivablePoints = MutableStateFlow(0)
    val receivablePoints = _receivablePoints.asStateFlow()

    /**
     * SharingStarted.Lazily starts collecting on the first subscriber and keeps going until
     * viewModelScope ends; subscribers see emptyList until then.
     */
    val wearableSelectItems = WearableSelectItemFlow(watches).stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Recomputed whenever either selectedWatch or screenType emits. Both are StateFlows, so
     * combine has a value from the start.
     */
    val isWearableSettingVisible = combine(selectedWatch, screenType) { watch, screenType ->
        isWearableSettingVisible(watch, screenType)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        false
    )

    /**
     * Built on the application context, so it is not tied to any single screen's lifecycle.
     */
    internal val bluetoothDeviceManager = BluetoothDeviceManager(SHCPApplication.myApplicationContext)
    internal val wearableRepository: WearableRepository = WearableRepositoryImpl()

    /**
     * Both calls launch independent coroutines; neither waits for the other, and their failures
     * arrive as separate effects.
     */
    init {
        getWatchList()
        getReceivablePoints()
    }

    /**
     * The selected watch type, which is null when nothing is selected, goes through
     * WatchType.isInBodyWatch. Its result picks which permission set PermissionUtil checks.
     */
    private fun isBluetoothPermissionGranted(): Boolean {
        val selectedWatchType = selectedWatch.value?.watchType
        return PermissionUtil.haveAllBluetoothPermissions(SHCPApplication.myApplicationContext, WatchType.isInBodyWatch(selectedWatchType))
    }

    /**
     * Treated as disabled when the service is not a BluetoothManager or has no adapter.
     */
    private fun isBluetoothEnabled(): Boolean {
        return (SHCPApplication.myApplicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true
    }

    /**
     * Falls back to an empty string. The result is the unqId for scan and connect requests and the
     * key for getDeviceStatus.
     */
    internal fun getUserId(): String {
        return UserData.mId ?: ""
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application context
     * rather than an Activity. A failure to start it is only logged.
     */
    fun enableBluetooth() {
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            SHCPApplication.myApplicationContext.startActivity(intent)
            Timber.v("블루투스 허용 팝업 출력")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * With Bluetooth off but permissions granted, this only asks to turn Bluetooth on and returns
     * before selecting the watch, so the user must tap the item again. In every other case the
     * watch is selected with the catalogue id of its watchType.
     */
    fun onClickWatchItem(watchItem: WearableSelectItem.WatchItem) {
        Timber.v("블루투스 연결 체크 : ${isBluetoothEnabled()}, ${isBluetoothPermissionGranted()}")
        if (!isBluetoothEnabled() && isBluetoothPermissionGranted()) {
            enableBluetooth()
            return
        }

        val watches = watches.value
        val id = watches.firstOrNull { it.watchType == watchItem.watchType }?.id ?: -1L
        _selectedWatch.value = watchItem.toWatch(id)

        // Three outcomes. If another watch is connected, AlreadyConnected is sent. If this item is
        // the connected one, it is re-marked connected and the screen does not change. If no watch
        // is connected, the detail screen opens and permission is requested.
        val anyConnected = watches.any { it.isConnected }
        when {
            anyConnected && !watchItem.isConnected -> {
                sendEffect(WearableEffect.AlreadyConnected)
            }

            anyConnected && watchItem.isConnected -> {
                viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                    selectedWatch.value?.let { updateWatchList(it) }
                }
            }

            else -> {
                updateScreenType(WearableScreenType.WEARABLE_DETAIL)
                sendEffect(WearableEffect.RequestBluetoothPermission(watchItem.watchType))
            }
        }
    }

    /**
     * Checks run in order: permission, then Bluetooth state. Only when both pass does it fall
     * through to moveToConnectBeforeScreen.
     */
    fun moveToBluetoothConnectScreen() {
        when {
            !isBluetoothPermissionGranted() -> {
                sendEffect(WearableEffect.RequestBluetoothPermission(selectedWatch.value?.watchType))
            }

            !isBluetoothEnabled() -> {
                updateScreenType(WearableScreenType.BLUETOOTH_CONNECT)
            }

            else -> {
                moveToConnectBeforeScreen()
            }
        }
    }

    /**
     * When Bluetooth is off, only a popup effect is sent and the screen stays. GALAXY_WATCH gets
     * its own pre-connect screen.
     */
    fun moveToConnectBeforeScreen() {
        when {
            !isBluetoothEnabled() -> {
                sendEffect(WearableEffect.ShowBluetoothOnPopup)
            }

            selectedWatch.value?.watchType == WatchType.GALAXY_WATCH -> {
                updateScreenType(WearableScreenType.CONNECT_BEFORE_SAMSUNG_HEALTH)
            }

            else -> {
                updateScreenType(WearableScreenType.CONNECT_BEFORE)
            }
        }
    }

    /**
     * Maps each screen to its back target. Screens not listed here ignore back.
     */
    fun onBackPressed() {
        when (screenType.value) {
            WearableScreenType.SELECT -> {
                sendEffect(WearableEffect.Finish)
            }

            // Leaving detail or success clears selectedWatch, so the next item click starts from
            // an empty selection.
            WearableScreenType.WEARABLE_DETAIL,
            WearableScreenType.CONNECT_DEVICE_SUCCESS -> {
                _selectedWatch.value = null
                updateScreenType(WearableScreenType.SELECT)
            }

            WearableScreenType.BLUETOOTH_CONNECT -> {
                updateScreenType(WearableScreenType.WEARABLE_DETAIL)
            }

            // If Bluetooth was turned off meanwhile, back goes to BLUETOOTH_CONNECT rather than to
            // detail.
            WearableScreenType.CONNECT_BEFORE,
            WearableScreenType.CONNECT_BEFORE_SAMSUNG_HEALTH -> {
                if (isBluetoothEnabled()) {
                    updateScreenType(WearableScreenType.WEARABLE_DETAIL)
                } else {
                    updateScreenType(WearableScreenType.BLUETOOTH_CONNECT)
                }
            }

            WearableScreenType.SCAN_DEVICE,
            WearableScreenType.SCAN_DEVICE_FAIL,
            WearableScreenType.SCAN_DEVICE_SUCCESS -> {
                updateScreenType(WearableScreenType.CONNECT_BEFORE)
            }

            WearableScreenType.CONNECT_DEVICE,
            WearableScreenType.CONNECT_DEVICE_FAIL -> {
                updateScreenType(WearableScreenType.SCAN_DEVICE_SUCCESS)
            }

            else -> {}
        }
    }

    /**
     * Compares by number. With no selected watch, selectedWatch stays null while the list
     * selection still moves. Duplicate numbers would all be marked selected.
     */
    fun selectDeviceNumber(deviceNumberItem: DeviceNumberItem) {
        _selectedWatch.value = selectedWatch.value?.copy(
            mac = deviceNumberItem.number
        )
        _scanDeviceResults.value = scanDeviceResults.value.map { device ->
            device.copy(
                isSelected = deviceNumberItem.number == device.number
            )
        }
    }

    /**
     * Permission is checked first. Without it, only a permission request effect is sent and no
     * scan starts.
     */
    fun scanDevice() {
        if (!isBluetoothPermissionGranted()) {
            sendEffect(
                WearableEffect.RequestBluetoothPermission(selectedWatch.value?.watchType)
            )
            return
        }

        selectedWatch.value?.let { selectedWatch ->
            updateScreenType(WearableScreenType.SCAN_DEVICE)
            // selectedWatch here is the value captured at the start. The copy stored after the
            // scan is built from it, so any change to _selectedWatch during the scan is
            // overwritten.
            val request = ScanDeviceRequest(selectedWatch.watchType.deviceName, unqId = getUserId())
            // A TimeoutCancellationException thrown when the 15000 ms limit expires is caught
            // inside the job and becomes SCAN_DEVICE_FAIL.
            val job = viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                try {
                    withTimeout(WATCH_CONNECT_TIMEOUT_MILLIS) {
                        val devices = suspendScanDevice(request)
                        Timber.v("연결할 장치 검색 성공 : $devices")

                        // An empty callback list counts as a failed scan, the same as a timeout.
                        if (devices.isEmpty()) {
                            updateScreenType(WearableScreenType.SCAN_DEVICE_FAIL)
                            sendEffect(WearableEffect.ShowError)
                        } else {
                            _scanDeviceResults.value = devices.mapIndexed { index, device ->
                                DeviceNumberItem(
                                    number = device.mac,
                                    isSelected = if (devices.size == 1) true else index == 0,
                                )
                            }

                            _selectedWatch.value = selectedWatch.copy(mac = devices.firstOrNull()?.mac)
                            updateScreenType(WearableScreenType.SCAN_DEVICE_SUCCESS)
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    Timber.e("Timeout waiting for connectDevice callback $e")
                    updateScreenType(WearableScreenType.SCAN_DEVICE_FAIL)
                    sendEffect(WearableEffect.ShowError)
                }
            }

            // After 2000 ms, a scan job that is still running is cancelled and reported as failed.
            // That cancellation runs stopScanDevice through invokeOnCancellation. A plain cancel
            // is not a TimeoutCancellationException, so the catch above does not run, and the fail
            // screen is set here instead. Because 2000 ms is shorter than
            // WATCH_CONNECT_TIMEOUT_MILLIS, this check is the one that ends a pending scan.
            viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                delay(2000)
                Timber.v("연결할 장치 검색 2초 지남 ${job.isActive}")
                if (job.isActive) {
                    job.cancel()
                    updateScreenType(WearableScreenType.SCAN_DEVICE_FAIL)
                    sendEffect(WearableEffect.ShowError)
                }
            }
        } ?: run {
            // With no selected watch, the flow falls back to the select screen.
            updateScreenType(WearableScreenType.SELECT)
        }
    }

    /**
     * A connection needs a selected watch with a non-blank mac. A null selection returns silently,
     * and a missing or blank mac sends the flow back to SELECT.
     */
    fun connectDevice() {
        val selectedWatch = selectedWatch.value ?: return
        selectedWatch.mac?.takeIf { it.isNotBlank() }?.let { deviceMac ->
            updateScreenType(WearableScreenType.CONNECT_DEVICE)
            clearAndConnectDevice(selectedWatch, deviceMac)
            return
        }
        updateScreenType(WearableScreenType.SELECT)
    }

    fun connectSamsungHealthApp() {
        // When Util.isInstallSamsungHealthApp reports false, only the popup effect is sent.
        // Otherwise connectSamsungHealthAppCoroutine runs with the selected watch, and nothing
        // happens if no watch is selected.
        if (!Util.isInstallSamsungHealthApp(SHCPApplication.myApplicationContext)) {
            sendEffect(WearableEffect.ShowSamsungHealthNoneLoginPopup)
            return
        }

        selectedWatch.value?.let { selectedWatch ->
            viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                Timber.v("삼성헬스 연결 버튼 클릭")
                connectSamsungHealthAppCoroutine(selectedWatch)
            }
        }
    }

    /**
     * Two independent coroutines. The local step table is cleared and RemoveStepCount is sent
     * whatever the server result, and the order between the two is not fixed.
     */
    fun disconnectDevice() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            watchStepDao.clearTable()
            sendEffect(WearableEffect.RemoveStepCount)
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            selectedWatch.value?.let { selectedWatch ->
                val devices = bluetoothDeviceManager.getDeviceStatus(getUserId())
                Timber.v("로컬 DB 장치 $devices")
                val disconnectDeviceResult = wearableRepository.deleteWearConnects(selectedWatch.mac.orEmpty())
                if (disconnectDeviceResult.isSuccess) {
                    updateWatchList(selectedWatch, isConnected = false)
                    updateScreenType(WearableScreenType.SELECT)
                    devices.firstOrNull { it.deviceName.contains(selectedWatch.watchType.deviceName) }?.let {
                        Timber.v("$it 연결 끊기 시도")
                        bluetoothDeviceManager.disconnectDevice(it) { }
                    }
                } else disconnectDeviceResult.exceptionOrNull()?.let {
                    if (it is ApiException) {
                        sendEffect(WearableEffect.Error(it.code))
                    } else {
                        sendEffect(WearableEffect.ShowError)
                    }
                }
            }
        }
    }

    internal fun updateScreenType(screenType: WearableScreenType) {
        _screenType.value = screenType
    }

    @SuppressLint("MissingPermission")
    internal suspend fun handleConnectDeviceSuccess(selectedWatch: Watch, deviceMac: String?) {
        Timber.v("handleConnectDeviceSuccess : $selectedWatch, $deviceMac")
        updateWatchList(selectedWatch, deviceMac)
        postConnectedDevice()
        updateScreenType(WearableScreenType.CONNECT_DEVICE_SUCCESS)
        WatchLogReceiver.setWatchLogAlarm()
        sendEffect(WearableEffect.UpdateStepCount)
    }

    internal fun updateWatchList(selectedWatch: Watch, mac: String? = null, isConnected: Boolean = true) {
        // The watch is marked connected (or, on a disconnect, not connected) locally before the
        // server call. A null mac (the default) clears any earlier mac.
        _selectedWatch.value = selectedWatch.copy(isConnected = isConnected, mac = mac)
        // Matches by id. With id -1L and no catalogue entry holding it, only selectedWatch
        // changes.
        this.watches.value = this.watches.value.map { item ->
            if (item.id == selectedWatch.id) {
                item.copy(isConnected = isConnected, mac = mac)
            } else {
                item
            }
        }
    }

    /**
     * Reads the current server registration first, and posts only when that registration's
     * deviceId differs from the local mac.
     */
    private suspend fun postConnectedDevice() {
        val postWatchResult = wearableRepository.getWearConnects()
        if (postWatchResult.isSuccess) {
            val connectedDeviceId = postWatchResult.getOrNull()?.deviceId
            val mac = selectedWatch.value?.mac
            // A new connection is posted only when the server's deviceId differs from the local
            // mac.
            if (connectedDeviceId != mac) {
                val watchId = selectedWatch.value?.id
                // A post needs a real catalogue id and a non-blank mac; otherwise the flow returns
                // to SELECT with an error.
                if (watchId == null || watchId == -1L || mac.isNullOrBlank()) {
                    Timber.d("연결된 기기 정보 없음 - watchId: ${watchId}, mac: ${mac}")
                    updateScreenType(WearableScreenType.SELECT)
                    sendEffect(WearableEffect.ShowError)
                    return
                }
                // For example, if the server reports deviceId "A" and the local mac is "B", this
                // posts WearConnect(watchId, "B"). If both are "B", nothing is posted and points
                // are not refreshed.
                val wearConnect = WearConnect(watchId, mac)
                val postConnectResult = wearableRepository.postWearConnect(wearConnect)
                postConnectResult.takeIf { it.isSuccess }?.let {
                    // Set before getReceivablePoints, so the refreshed value already includes the
                    // 100 bonus.
                    grantConditionFulfilled = true
                    getReceivablePoints()
                }
                postConnectResult.exceptionOrNull()?.let {
                    if (it is ApiException) {
                        sendEffect(WearableEffect.Error(it.code))
                    } else {
                        sendEffect(WearableEffect.ShowError)
                    }
                }
            }
        } else {
            postWatchResult.exceptionOrNull()?.let {
                if (it is ApiException) {
                    sendEffect(WearableEffect.Error(it.code))
                } else {
                    sendEffect(WearableEffect.ShowError)
                }
            }
        }
    }

    /**
     * Resumes with the first callback only. The isActive check drops later callbacks and any that
     * arrive after a timeout or cancel, since resuming a second time would throw.
     */
    internal suspend fun suspendScanDevice(request: ScanDeviceRequest): List<BluetoothDevice> =
        suspendCancellableCoroutine { continuation ->
            bluetoothDeviceManager.scanDevice(request) { devices ->
                Timber.v("연결할 장치 검색 콜백 $devices")
                if (continuation.isActive) {
                    continuation.resume(devices)
                }
            }
            // Runs on timeout or watchdog cancel, so the scan does not keep running after the
            // caller has stopped waiting.
            continuation.invokeOnCancellation {
                bluetoothDeviceManager.stopScanDevice()
            }
        }

    /**
     * A null device from the callback resumes with null, which clearAndConnectDevice treats as a
     * failed connect.
     */
    @SuppressLint("MissingPermission")
    internal suspend fun suspendConnectDevice(selectedWatch: Watch, deviceMac: String): BluetoothDevice? =
        suspendCancellableCoroutine { continuation ->
            val bluetoothDevice = BluetoothDevice(selectedWatch.watchType.deviceName, deviceMac, unqId = getUserId())
            bluetoothDeviceManager.connectDevice(bluetoothDevice) { device ->
                Timber.v("연결할 장치 콜백 $device")
                if (continuation.isActive) {
                    continuation.resume(device)
                }
            }

            // On cancellation the device is disconnected, so a connection that finishes after the
            // caller gave up is torn down.
            continuation.invokeOnCancellation {
                bluetoothDeviceManager.disconnectDevice(bluetoothDevice) { disconnectedDevice ->
                    Timber.v("연결 끊기 콜백 ${bluetoothDevice.deviceName} ${bluetoothDevice.mac} $disconnectedDevice")
                }
            }
        }

    fun showDisconnectPopup() {
        sendEffect(WearableEffect.ShowDisconnectDevicePopup)
    }

    private fun clearAndConnectDevice(selectedWatch: Watch, deviceMac: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // handleConnectDeviceSuccess also runs inside this block, so its server calls share
            // the same 15000 ms budget with the Bluetooth connect.
            withTimeout(WATCH_CONNECT_TIMEOUT_MILLIS) {
                try {
                    // runCatching captures any exception from suspendConnectDevice, including the
                    // cancellation thrown when the time limit expires, so such a failure takes the
                    // else branch below.
                    val runResult = runCatching {
                        suspendConnectDevice(selectedWatch, deviceMac)
                    }

                    if (runResult.isSuccess) {
                        Timber.v("연결할 장치 성공 ${runResult.getOrNull()}")
                        runResult.getOrNull()?.let {
                            handleConnectDeviceSuccess(selectedWatch, it.mac)
                        } ?: run {
                            updateScreenType(WearableScreenType.CONNECT_DEVICE_FAIL)
                            sendEffect(WearableEffect.ShowError)
                        }
                    } else {
                        Timber.v("연결할 장치 실패 $runResult")
                        updateScreenType(WearableScreenType.CONNECT_DEVICE_FAIL)
                        sendEffect(WearableEffect.ShowError)
                    }
                } catch (e: TimeoutCancellationException) {
                    Timber.e("Timeout waiting for connectDevice callback $e")
                    updateScreenType(WearableScreenType.CONNECT_DEVICE_FAIL)
                    sendEffect(WearableEffect.ShowError)
                }
            }
        }
    }

    /**
     * Returns the Job so callers can wait on it. The guard mirrors postConnectedDevice: with no
     * selected watch or id -1L, an error is sent. The server result is only logged and changes no
     * state.
     */
    fun postWearablePoints(): Job = viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
        val watchId = selectedWatch.value?.id

        if (watchId == null || watchId == -1L) {
            Timber.w("[포인트적립] 연결된 기기 정보 없음 - watchId: $watchId")
            sendEffect(WearableEffect.ShowError)
            return@launch
        }

        val wearablePoint = WearablePoint(watchId = watchId)

        wearableRepository
            .postWearConnectPoints()
            .onSuccess { points ->
                Timber.d("[포인트적립] 성공! \n$points")
            }
            .onFailure { exception ->
                Timber.e(exception, "[포인트적립] 실패: ${exception.message}")
            }
    }


    /**
     * Launching lets non-suspending callers emit. Dispatchers.Main.immediate emits at once when
     * already on the main thread, while calls from the IO coroutine in disconnectDevice are first
     * dispatched to the main thread.
     */
    internal fun sendEffect(effect: WearableEffect) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }

    /**
     * A success with a null body leaves the list unchanged. Failures send the ApiException code
     * when there is one, else ShowError.
     */
    internal fun getWatchList() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val result = wearableRepository.getWatches()
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    this@WearableViewModel.watches.value = it
                }
            } else {
                result.exceptionOrNull()?.let {
                    if (it is ApiException) {
                        sendEffect(WearableEffect.Error(it.code))
                    } else {
                        sendEffect(WearableEffect.ShowError)
                    }
                }
            }
        }
    }

    /**
     * A null receivablePoints leaves the old value. Every failure sends ShowError, without the
     * ApiException code that other calls forward.
     */
    internal fun getReceivablePoints() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val result = wearableRepository.getWearReceivablePoints()
            if (result.isSuccess) {
                result.getOrNull()?.receivablePoints?.let { points ->
                    val value = if (grantConditionFulfilled) points.plus(100) else points
                    Timber.d("적립가능 포인트 : $points, grantConditionFulfilled : $grantConditionFulfilled")
                    _receivablePoints.value = value
                }
            } else {
                result.exceptionOrNull()?.let {
                    sendEffect(WearableEffect.ShowError)
                }
            }
        }
    }

    companion object {
        /**
         * Shared time limit for the scan job and the connect job in clearAndConnectDevice.
         */
        private const val WATCH_CONNECT_TIMEOUT_MILLIS = 15000L
    }
}

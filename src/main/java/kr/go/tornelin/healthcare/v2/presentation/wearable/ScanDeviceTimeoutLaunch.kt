package kr.go.tornelin.healthcare.v2.presentation.wearable

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

suspend fun WearableViewModel.scanDeviceTimeoutLaunch(scanJob: Job) {
    // Give up the scan if it is still running after 15 seconds
    delay(15000L)
    // Only a scan still running is cut off: both the job and the Bluetooth scan stop, then the
    // screen shows failure.
    if (scanJob.isActive) {
        scanJob.cancel()
        bluetoothDeviceManager.stopScanDevice()
        Log.d("BluetoothDevice", "스캔 타임 아웃")
        updateScreenType(WearableScreenType.SCAN_DEVICE_FAIL)
    }
}

/*
 * Reads the stored user key and hands it to the Bluetooth sync model before running user
 * activation, data loading, verification, popup and step setup in sequence.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.CoroutineScope

import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.common.util.AppPreference

import timber.log.Timber

suspend fun MainViewModel.initUserAndStep(scope: CoroutineScope) {
    val userId = AppPreference.getString("USER_KEY").toString()
    Timber.v(" • userId : $userId")

    BluetoothDeviceManager.initSyncModel(userId)
    postUserActive()
    getData(true)
    initSeoulCitizenVerifications()
    initHomePopup()
    initStep()
}

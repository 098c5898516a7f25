package kr.go.tornelin.healthcare.main

/**
 * 블루투스 기기 걸음수 확인
 */
private suspend fun MainActivity.checkBluetoothStep() {
    // A thin wrapper, since the Bluetooth step check lives entirely in the view model.
    viewModel.checkBluetoothDeviceStep()
}

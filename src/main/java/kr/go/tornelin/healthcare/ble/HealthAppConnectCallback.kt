/*
 * Completes a suspended Samsung Health connection attempt. On success it first saves a synthetic
 * paired-device record built from the user id, then resumes the waiting coroutine with the success
 * flag.
 */
package kr.go.tornelin.healthcare.ble

import android.content.Context
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import kotlinx.coroutines.CancellableContinuation
import kr.go.tornelin.healthcare.ble.common.resumeIfActive
import kr.go.tornelin.healthcare.ble.shealth.SHealthCallback

class HealthAppConnectCallback(
    private val userId: String,
    private val context: Context,
    private val continuation: CancellableContinuation<Boolean>
) : SHealthCallback {
    override fun onResult(isSuccess: Boolean, msg: String) {
        // SHealth인 경우 수동 페어링 정보 생성하고 강제로 페어링된것처럼 보이게 함
        if (isSuccess) {
            // The id and broadcast id both become SamsungHealth followed by the user id, so user
            // abc gives SamsungHealthabc; deviceNm is the name BluetoothDevice maps to
            // AppType.SamsungHealth.
            val info = DeviceInfo().apply {
                deviceNm = "SamsungHealth"
                this.userId = this@HealthAppConnectCallback.userId
                deviceId = "SamsungHealth" + this@HealthAppConnectCallback.userId
                broadcastID = "SamsungHealth" + this@HealthAppConnectCallback.userId
            }
            PairedDeviceInfo.savePairedDeviceInfoToFile(context, info)
        }
        continuation.resumeIfActive(isSuccess)
    }
}

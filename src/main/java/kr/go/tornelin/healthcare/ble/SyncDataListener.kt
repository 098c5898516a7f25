/*
 * Does the same forwarding for synced data: non-null results are logged by count and passed on,
 * and null results are silently dropped.
 */
package kr.go.tornelin.healthcare.ble

import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener
import timber.log.Timber

class SyncDataListener(private val callback: (List<SimplePHR>) -> Unit) : SimplePHRListener {
    override fun onResult(measureKey: String, result: List<SimplePHR>?) {
        if (result != null) {
            Timber.d(" • syncHealthData::syncData : $measureKey, ${result.size}")
            callback(result)
        }
    }
}

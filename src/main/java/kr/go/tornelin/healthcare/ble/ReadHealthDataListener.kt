/*
 * Adapts the PHR listener to a plain callback by logging and forwarding each non-null result list;
 * a null result is dropped and the callback is not called.
 */
package kr.go.tornelin.healthcare.ble

import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener
import timber.log.Timber

class ReadHealthDataListener(private val callback: (List<SimplePHR>) -> Unit) : SimplePHRListener {
    override fun onResult(measureKey: String, result: List<SimplePHR>?) {
        if (result != null) {
            Timber.i(" • SHealthManager::readHealthData : $measureKey, ${result.size}, $result")
            callback(result)
        }
    }
}

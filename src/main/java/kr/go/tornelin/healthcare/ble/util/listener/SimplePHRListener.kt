/*
 * Callback that hands back SimplePHR results, or null, under a measure key.
 */
package kr.go.tornelin.healthcare.ble.util.listener

import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR

interface SimplePHRListener {

    fun onResult(measureKey: String, result: List<SimplePHR>?)
}

/*
 * Routes a batch of watch log records to the receiver method that matches each record's
 * measureKey, inside a coroutine started on the IO dispatcher. Instances are passed around as
 * plain functions of a SimplePHR list, so invoke returns before any record is handled.
 */
package kr.go.tornelin.healthcare.v2.receive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR

import timber.log.Timber

class WatchLogRecordDispatcher(
    private val receiver: WatchLogReceiver,
    private val device: BluetoothDevice,
) : (List<SimplePHR>) -> Unit {
    override fun invoke(list: List<SimplePHR>) {
        // A new scope is created on each call and nothing ties it to a lifecycle. Records in one
        // list run in order, but separate calls may overlap.
        CoroutineScope(Dispatchers.IO).launch {
            list.forEach {
                when (it.measureKey) {
                    "step" -> {
                        receiver.doWatchLogStep(device, it)
                    }

                    "heartRate" -> {
                        receiver.doWatchLogHeartRate(device, it)
                    }

                    "stress" -> {
                        receiver.doWatchLogStress(device, it)
                    }

                    "oxygenSaturation" -> {
                        receiver.doWatchLogOxygen(device, it)
                    }

                    "exercise" -> {
                        receiver.doWatchLogTraining(device, it)
                    }

                    "sleep" -> {
                        receiver.doWatchLogSleep(device, it)
                    }

                    else -> {
                        // Unknown keys are only logged, and the remaining records in the list are
                        // still dispatched.
                        Timber.e("not defined : ${it.measureKey} : ${it}")
                    }
                }
            }
        }
    }
}

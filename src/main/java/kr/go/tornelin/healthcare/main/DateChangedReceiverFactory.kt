/*
 * Holds a factory lambda that builds a DateChangedReceiver. On each date change, its listener logs
 * the change and calls StepManager to check and initialize today's steps.
 */
package kr.go.tornelin.healthcare.main

import kr.go.tornelin.healthcare.v2.broadcast.DateChangedReceiver
import kr.go.tornelin.healthcare.v2.util.step.StepManager
import timber.log.Timber

/**
 * 일자 변경 감지 리스너
 */
private val DateChangedReceiverFactory = {
    DateChangedReceiver().apply {
        setOnDateChangedListener(object : DateChangedReceiver.OnDateChangedListener {
            override fun onDateChanged() {
                Timber.i("날짜 변경")
                StepManager.checkAndInitTodayStep()
            }
        })
    }
}

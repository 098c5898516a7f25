/*
 * Calls the view model's getData with true and the intent's change_date_event flag, which defaults
 * to false when the extra is absent.
 */
package kr.go.tornelin.healthcare.main

import android.content.Intent
import timber.log.Timber

/**
 * 일자 변경 처리
 */
private suspend fun MainActivity.handleDateChangeMessage(intent: Intent) {
    val changeDateEvent = intent.getBooleanExtra("change_date_event", false)
    Timber.v("changeDateEvent : $changeDateEvent")
    viewModel.getData(true, changeDateEvent)
}

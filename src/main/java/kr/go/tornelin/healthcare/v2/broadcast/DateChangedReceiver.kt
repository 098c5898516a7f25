/*
 * Forwards the system date-change broadcast to the single listener given to
 * setOnDateChangedListener. Other actions are ignored, and nothing is called until a listener is
 * set.
 */
package kr.go.tornelin.healthcare.v2.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DateChangedReceiver : BroadcastReceiver() {
    /**
     * Only one listener is kept; setting another replaces it.
     */
    private var onDateChangedListener: OnDateChangedListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_DATE_CHANGED -> onDateChangedListener?.onDateChanged()
        }
    }

    fun setOnDateChangedListener(onDateChangedListener: OnDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener
    }

    interface OnDateChangedListener {
        fun onDateChanged()
    }
}

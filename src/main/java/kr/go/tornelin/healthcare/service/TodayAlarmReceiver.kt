/*
 * Receives scheduled broadcasts whose extras carry an hour, a minute, per-weekday flags, a STATUS
 * and a TYPE. It calls getTodayMessage(type) only when the current hour matches, the minute is
 * within the window, today's flag is 1, STATUS is 1 and TYPE is non-empty. As a JsonHttpCallback,
 * its success handler parses responses for request id URL_GET_TODAY_MESSAGE into TodayObject.
 * Exceptions in onReceive and in that parse are caught and dropped, so a bad extra or malformed
 * response has no further effect.
 */
package kr.go.tornelin.healthcare.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import java.util.Calendar
import kr.go.tornelin.healthcare.common.schemas.TodayObject
import kr.go.tornelin.healthcare.common.util.JsonHttpCallback
import kr.go.tornelin.healthcare.common.util.Vaild

class TodayAlarmReceiver: BroadcastReceiver(), JsonHttpCallback {

    /**
     * Overwritten on every onReceive, so it holds the context of the latest broadcast.
     */
    private var mContext: Context? = null

    /**
     * Request id matched against nId in onSuccessCallBack to pick how a response is parsed.
     */
    private val URL_GET_TODAY_MESSAGE  = 1

    override fun onReceive(context: Context, intent: Intent) {
        try {
            mContext = context
            val dayNum = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            val hour = Vaild.getTimeTodayHour()
            // Zero-padded so it compares as text with the current hour string: HOUR 7 becomes
            // "07", and a missing HOUR becomes "00".
            val checkHour = String.format("%02d",intent.getIntExtra("HOUR",0))
            if (hour != checkHour) return
            // Minutes past the scheduled TIME: with TIME 30, a current value of 31 gives 1 and
            // proceeds, 33 gives 3 and returns. Any difference of 2 or less, including negative
            // ones, passes.
            val minute = Vaild.getTimeTodayTime().toInt() - intent.getIntExtra("TIME",0)
            if (minute > 2) return
            // The branches differ only in the flag key read: SUN, MON, TUS, WEN, TUR, FRI or SAT.
            // A missing flag or STATUS defaults to 0 and blocks the call.
            when(dayNum) {
                Calendar.SUNDAY -> {
                    if (intent.getIntExtra("SUN", 0)  == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        // A missing TYPE falls back to the empty string, which the next check
                        // skips.
                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }

                Calendar.MONDAY -> {
                    if (intent.getIntExtra("MON", 0) == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }

                Calendar.TUESDAY  -> {
                    if (intent.getIntExtra("TUS", 0) == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }

                Calendar.WEDNESDAY  -> {
                    if (intent.getIntExtra("WEN", 0) == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }

                Calendar.THURSDAY  -> {
                    if (intent.getIntExtra("TUR", 0) == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }

                Calendar.FRIDAY  -> {
                    if (intent.getIntExtra("FRI", 0) == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }

                Calendar.SATURDAY -> {
                    if (intent.getIntExtra("SAT", 0) == 1 && intent.getIntExtra("STATUS", 0) == 1) {
                        val bundle = intent.extras

                        val type = bundle?.getString("TYPE", "")
                        if (type != null && type.isNotEmpty()) {
                            getTodayMessage(type)
                        }
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onSuccessCallBack(nId: Int, response: String?) {
        val gson = Gson()
        try {
            when (nId) {
                URL_GET_TODAY_MESSAGE -> {
                    // A response that fails to parse throws here and is swallowed by the
                    // surrounding catch.
                    val todayObject: TodayObject = gson.fromJson(response, TodayObject::class.java)
                    val code = todayObject.code
                }
            }
        } catch (e: Exception) {

        }
    }


    override fun onErrorCallback(nId: Int, strMsg: String?) {

    }

    fun getTodayMessage(type: String) {

    }
}

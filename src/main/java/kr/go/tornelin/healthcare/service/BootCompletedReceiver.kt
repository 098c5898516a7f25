/*
 * Restores background work after the device boots. It starts the foreground service when a user
 * key is stored and the service isn't running, schedules the lock-screen service alarm if none is
 * pending, passes stored update configurations to setStatusUpload, and reschedules smoking alarms
 * from the database. The Hilt base class injects smokingDao in super.onReceive, so that call comes
 * first. onSuccessCallBack handles responses for request id URL_USER_UPDATE and writes each
 * returned item through the DAO that onReceive creates.
 */
package kr.go.tornelin.healthcare.service

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.schemas.StepObject
import kr.go.tornelin.healthcare.common.util.JsonHttpCallback
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Preference
import kr.go.tornelin.healthcare.helper.ConfigurationVo
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import timber.log.Timber

@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompletedReceiver : Hilt_BootCompletedReceiver(), JsonHttpCallback {
    private var mContext: Context? = null
    private var mSQLiteDBHelperDao: SQLiteDBHelperDao? = null

    @Inject
    lateinit var smokingDao: SmokingDao
    private val URL_USER_UPDATE = 1

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Broadcasts with any other action are ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // The Preference lookup is asserted non-null; a null result throws here and stops the
            // rest of the boot handling.
            val pref = Preference[context]!!
            val userKey = pref.getPreference("USER_KEY", "")
            //로그인 정보가 있으면서 실행중인 서비스가 없을 경우 실행
            if (userKey != null && userKey.isNotEmpty() && !isServiceRunning(
                    context,
                    SeoulHealthForegroundService::class.java
                )
            ) {
                KotlinUtils.startForegroundService(context)
            }

            val foregroundServiceAlarmUtil = ForegroundServiceAlarmUtil(context)
            // Checking first keeps an alarm that is already pending from being pushed another 60
            // minutes out.
            if (!foregroundServiceAlarmUtil.isSetLockScreenServiceAlarm()) {
                foregroundServiceAlarmUtil.start()
            }

            // Failures in the configuration step are logged and swallowed, so the smoking alarm
            // below is still set.
            try {
                mContext = context
                mSQLiteDBHelperDao = SQLiteDBHelperDao(context)
                val preference = Preference[mContext!!]!!
                val key = preference.getPreference("USER_KEY", "")!!
                // getUpdateConfigurations is queried twice, once to test for rows and again to
                // pass them on. Nothing is passed when the stored user key is empty.
                if (key.isNotEmpty() && mSQLiteDBHelperDao?.getUpdateConfigurations()?.isNotEmpty() == true) {
                    mSQLiteDBHelperDao?.getUpdateConfigurations()?.let { setStatusUpload(it) }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

            setSmokingAlarm()
        }
    }

    private fun setSmokingAlarm() {
        try {
            // The DAO call suspends, so it runs in a new coroutine. This try block only covers
            // creating the scope and launching it, not exceptions thrown inside the coroutine.
            CoroutineScope(Dispatchers.Default).launch {
                val results = smokingDao.suspendSelect()
                NotificationAlarmReceiver.setSmokingAlarm(results)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Compares the class name against every service the ActivityManager reports, and returns false
     * when the list is empty.
     */
    private fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }

        return false
    }


    fun setStatusUpload(configurationVo: List<ConfigurationVo>) {
    }


    override fun onSuccessCallBack(
        nId: Int,
        response: String?
    ) {
        val gson = Gson()
        try {
            // Only responses for request id 1 are handled. Other ids and any parse failure are
            // ignored.
            if (nId == URL_USER_UPDATE) {
                val stepObject = gson.fromJson(response, StepObject::class.java)
                if (stepObject.code == 200) {
                    val list = stepObject.result

                    if (list?.size != 0) {
                        for (s in list) {
                            // Each returned item is passed to updateConfiguration together with
                            // the fixed values 1 and 4 and an empty string.
                            mSQLiteDBHelperDao?.updateConfiguration(1, s!!, 4, "")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onErrorCallback(
        nId: Int,
        strMsg: String?
    ) {
    }
}

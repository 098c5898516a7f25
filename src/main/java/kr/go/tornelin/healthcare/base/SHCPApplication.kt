/*
 * Starts the process: onCreate sets up push, lifecycle tracking, preferences, Firebase,
 * notification channels, Bluetooth and social SDKs, then reconnects Samsung Health if it is
 * linked. The companion object holds process-wide state that other code reads statically: the
 * application instance, vibrator and alarm manager, activity lists and status flags. Its helpers,
 * such as string and the firebase overloads, reach the app through the stored instance, so they
 * work only after onCreate has called setInstance. Each firebase overload wraps one Analytics
 * event and catches any exception it throws.
 */
package kr.go.tornelin.healthcare.base

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.common.KakaoSdk
import dagger.hilt.android.HiltAndroidApp
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.shealth.SHealthManager
import kr.go.tornelin.healthcare.common.DefineCode
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.extension.trimToMaxLength
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper
import m.client.push.library.PushManager
import timber.log.Timber

@HiltAndroidApp(Application::class)
class SHCPApplication : Hilt_SHCPApplication() {

    /**
     * 버전에 따른 Vibrator
     */
    private fun getVibrator(): Vibrator {
        // VIBRATOR_MANAGER_SERVICE exists from API 31 (S); older releases expose the vibrator
        // directly as VIBRATOR_SERVICE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator!!
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Removes every planted Timber tree, so the Timber calls that follow log nothing unless a
        // tree is planted later.
        Timber.uprootAll()
        // Both steps share one try: if push setup throws, the lifecycle observer is never added
        // and AppLifecycleObserver.isAppInForeground stays false.
        try {
            PushManager.getInstance().initPushServer(applicationContext)
            Timber.d("PushManager.getInstance().initPushServer done")
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // This is set before the later steps, since AppLifecycleObserver and the companion helpers
        // reach the app through getInstance.
        setInstance(this)

        vibrator = getVibrator()
        alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Initialised before the token listener below, which writes the push token through
        // AppPreference.
        AppPreference.init(this)

        // The manifest's FirebaseInitProvider does this before onCreate on a device; under Robolectric it does not run.
        FirebaseApp.initializeApp(this)

        // The token arrives asynchronously; a failed task stores nothing, leaving any earlier
        // DefineCode.APP_PUSH value in place.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                // 테스크에서 토큰을 가져옴
                AppPreference.edit().putString(DefineCode.APP_PUSH, task.result.toString())
            }
        )

        NotificationHelper.initNotificationChannel(this)

        BluetoothDeviceManager.init(applicationContext)

        KakaoSdk.init(this, getString(R.string.kakao_app_key))
        FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)

        // Re-establishes the Samsung Health connection on every start when BluetoothDeviceManager
        // reports it as connected.
        if (BluetoothDeviceManager.isSamsungHealthConnected()) {
            SHealthManager.getInstance(applicationContext).connectSHealth(null)
        }
    }

    companion object {
        /**
         * Renames the JVM getter to instanceOf, since getInstance() would clash with the companion
         * function of the same signature.
         */
        @get:JvmName("instanceOf")
        lateinit var instance: SHCPApplication
            private set
        /**
         * Shared static lists; FinishActAccount walks mActLstAccount from last to first.
         */
        var mActLst: ArrayList<AppCompatActivity> = ArrayList()
        var mActLstAccount: ArrayList<AppCompatActivity> = ArrayList()
        var mLoadingStatus = false
        var mKakaoStatus = false
        var mWindowOpen = false

        @Synchronized
        fun getInstance(): SHCPApplication {
            return instance
        }

        fun setInstance(app: SHCPApplication) {
            instance = app
        }

        val myApplicationContext: SHCPApplication
            get() = getInstance()

        /**
         * Renamed for the same JVM clash, here with the generated getter of myApplicationContext.
         */
        @JvmName("myApplicationContextOf")
        fun getMyApplicationContext(): SHCPApplication = getInstance()

        var vibrator: Vibrator? = null
        var alarmManager: AlarmManager? = null

        /**
         * Renamed so it does not clash with the generated getter of alarmManager; it returns null
         * until onCreate runs.
         */
        @JvmName("alarmManagerOf")
        fun getAlarmManager(): AlarmManager? = alarmManager

        fun string(id: Int) = myApplicationContext.getString(id)

        fun FinishActAccount() {
            try {
                // Walks from the last added entry to the first; an exception from any finish ends
                // the loop silently, leaving the earlier entries unfinished.
                for (i in mActLstAccount.indices.reversed()) {
                    mActLstAccount[i].finish()
                }
            } catch (e: Exception) {
            }
        }

        fun firebase(key: String) {
            try {
                FirebaseAnalytics.getInstance(myApplicationContext).logEvent(key, Bundle())
            } catch (e: Exception) {
                Log.e("firebase", e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun firebase(tag: String, key: String?, value: String?) {
            try {
                val b = Bundle()
                // The value is cut by trimToMaxLength(99) before storage; the Boolean, Int and
                // Long overloads store their value unchanged.
                b.putString(key, value.trimToMaxLength(99))
                FirebaseAnalytics.getInstance(myApplicationContext).logEvent(tag, b)
            } catch (e: Exception) {
                Log.e("firebase", e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun firebase(tag: String, key: String?, value: Boolean) {
            try {
                val b = Bundle()
                b.putBoolean(key, value)
                FirebaseAnalytics.getInstance(myApplicationContext).logEvent(tag, b)
            } catch (e: Exception) {
                Log.e("firebase", e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun firebase(tag: String, key: String?, value: Int) {
            try {
                val b = Bundle()
                b.putInt(key, value)
                FirebaseAnalytics.getInstance(myApplicationContext).logEvent(tag, b)
            } catch (e: Exception) {
                Log.e("firebase", e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        fun firebase(tag: String, key: String?, value: Long) {
            try {
                val b = Bundle()
                b.putLong(key, value)
                FirebaseAnalytics.getInstance(myApplicationContext).logEvent(tag, b)
            } catch (e: Exception) {
                Log.e("firebase", e.toString())
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Unlike the other overloads, a failure here is only printed, not recorded to Crashlytics.
         */
        fun firebase(tag: String, b: Bundle) {
            try {
                FirebaseAnalytics.getInstance(myApplicationContext).logEvent(tag, b)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

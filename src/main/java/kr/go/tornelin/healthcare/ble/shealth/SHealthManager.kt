/*
 * Connects to the Samsung Health data store, makes sure read permission is held for every data
 * type the app syncs, and reads recent records into a SimplePHRListener. connectSHealth fills the
 * permission key set and starts the SDK connection. The connection listener then checks or
 * requests permission and reports the outcome through SHealthCallback. readHealthData needs the
 * SDK to be connected already; otherwise it only starts connecting and returns, so callers must
 * retry after success. The connection state is kept in a flag and mirrored into preferences
 * through saveConnected.
 */
package kr.go.tornelin.healthcare.ble.shealth

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.cyridex.redwood.sdk.ble.common.SyncDataType
import com.cyridex.redwood.sdk.utils.GLog
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.TimeZone

import kr.go.tornelin.healthcare.ble.util.PreferUtil
import kr.go.tornelin.healthcare.ble.util.SimplePHRUtil
import kr.go.tornelin.healthcare.ble.util.Util
import kr.go.tornelin.healthcare.ble.util.listener.SimplePHRListener

import timber.log.Timber

/**
 * 삼성 헬스 매니저
 */
class SHealthManager(private val mContext: Context) {

    /**
     * Set true only in onConnected. It is cleared on connection failure, on disconnect and in
     * disconnectSHealth. It says nothing about whether permission is held.
     */
    private var mIsSDKConnected = false
    /**
     * Read results are delivered on the main thread because the resolver is given this main-looper
     * handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mSHealthCallback:SHealthCallback? = null
    /**
     * Each pending result callback reads this field when it fires, so a later readHealthData call
     * redirects the results of earlier reads that are still in flight.
     */
    private var mPHRListener: SimplePHRListener? = null
    private var mDataType: String? = null

    private val mSdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    companion object {

        private var instance: SHealthManager? = null
        // Returns the first instance ever created; the context passed on later calls is ignored.
        fun getInstance(context: Context): SHealthManager =
            instance ?: synchronized(this) {
                instance ?: SHealthManager(context).also { instance = it }
            }

    }

    /**
     * Receives the outcome of connectService. onConnected holds back success until permission is
     * confirmed, either at once or through the callback in requestPermission.
     */
    private val mConnectListener = object : HealthDataStore.ConnectionListener {
        override fun onConnected() {

            GLog.d("mConnectListener onConnected()")
            mIsSDKConnected = true

            if (!isPermissionGranted()) {
                saveConnected(false)
                requestPermission()
            } else {
                saveConnected(true)
                mSHealthCallback?.onResult(true, "연결 성공")
            }
        }

        override fun onConnectionFailed(result: HealthConnectionErrorResult?) {

            GLog.e("mConnectListener onConnectionFailed() : ${result?.errorCode}")

            // Codes 2, 4, 6 and 9 get install, update, enable and sign-in guidance. A null result
            // or any other code keeps this generic text.
            var errorMsg = "연결 실패"

            result?.let {
                errorMsg =
                    when (it.errorCode) {
                        2 -> "삼성헬스앱 설치 후 사용해주세요."
                        4 -> "삼성헬스앱 업데이트 후 사용해주세요."
                        6 -> "삼성헬스 활성화 후 사용해주세요."
                        9 -> "삼성헬스 로그인 및 이용약관에 동의 후 사용해주세요."
                        else -> errorMsg
                    }
            }

            mSHealthCallback?.onResult(false, errorMsg)
            mIsSDKConnected = false

            saveConnected(false)
        }

        // No callback is invoked here, so the caller learns of a disconnect only through
        // isConnected or the stored preference.
        override fun onDisconnected() {
            GLog.w("mConnectListener onDisconnected()")
            mIsSDKConnected = false

            saveConnected(false)
        }
    }

    /**
     * Built on first use, so the listener is attached before the first connectService call.
     */
    private val mDataStore: HealthDataStore by lazy {
        HealthDataStore(mContext, mConnectListener)
    }

    /**
     * Holds READ keys for every type returned for SyncDataType.ALL. It stays empty until
     * connectSHealth runs, and isPermissionGranted checks against it.
     */
    private val mKeySet = HashSet<HealthPermissionManager.PermissionKey>()

    /**
     * 삼성 헬스 연결
     */
    fun connectSHealth(sHealthCallback: SHealthCallback?) {

        // Replaces any earlier callback. Passing null, as readHealthData does, means the outcome
        // is reported to no one.
        mSHealthCallback = sHealthCallback

        for (dataType in Util.getSHealthDataType(SyncDataType.ALL.value)) {
            mKeySet.add(
                HealthPermissionManager.PermissionKey(
                    dataType,
                    HealthPermissionManager.PermissionType.READ
                )
            )
        }

        Timber.d("connectSHealth() isConnected : $isConnected")

        if (!isConnected) {
            // This call is asynchronous; its result arrives later in mConnectListener.
            mDataStore.connectService()
        } else {
            Timber.v("connectSHealth() isPermissionGranted : ${isPermissionGranted()}")

            if (!isPermissionGranted()) {
                requestPermission()
            } else {
                mSHealthCallback?.onResult(true, "연결 성공")
            }
        }
    }

    /**
     * 삼성 헬스 연결 해제
     */
    fun disconnectSHealth() {
        GLog.i("call :: disconnectSHealth")
        mDataStore.disconnectService()

        mIsSDKConnected = false
        saveConnected(false)

        // Reported as success without waiting for any confirmation from the SDK.
        mSHealthCallback?.onResult(true, "연결 끊기 성공")
    }

    /**
     * Splits the span from syncDate up to now into start points 3 hours apart, excluding now. For
     * example, a syncDate 7 hours ago gives starts at 7h, 4h and 1h ago. A syncDate at or after
     * now gives an empty list.
     */
    private fun makeCutList(syncDate: Long): List<Long> {
        var tempSyncDate = syncDate
        val tempList = ArrayList<Long>()
        val curDate = Date()

        while (curDate.time - tempSyncDate > 0) {
            tempList.add(tempSyncDate)
            tempSyncDate += 10800000L //3시간
        }

        return tempList
    }

    /**
     * 데이터 타입에 따른 헬스 데이터 읽기
     */
    fun readHealthData(dataType: String?, iPHRListener: SimplePHRListener?) {

        Timber.v("readHealthData : $dataType")

        // The stored sync date is raised to today's UTC midnight when it is unset (0) or older, so
        // it never falls behind the start of today.
        val prefSyncDate = PreferUtil.instance().getSHealthSyncDate()
        val curDate = Date()

        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        cal.add(Calendar.DATE, 0)

        if (prefSyncDate == 0L || prefSyncDate < cal.timeInMillis) {
            PreferUtil.instance().setSHealthSyncDate(cal.timeInMillis)
        }

        mDataType = dataType
        mPHRListener = iPHRListener

        // When not connected, only the connection is started and nothing is read, so the caller
        // must call again after the connection succeeds.
        if (!isConnected) {
            connectSHealth(null)
            return
        }

        if (isPermissionGranted()) {

            // Starts one asynchronous read for each Samsung type mapped from the requested type.
            // Each result reaches the listener as a separate call.
            for (dataType in Util.getSHealthDataType(mDataType)) {
                val request = HealthDataResolver.ReadRequest.Builder().setDataType(dataType)
                    .setFilter(getHealthDataFilter()).build()

                HealthDataResolver(mDataStore, mHandler).read(request).setResultListener { result ->
                    try {

                    val list = SimplePHRUtil.makeSimplePHRFromSamsung(result.dataType, result, mPHRListener)

                    // Maps the result's type back to the app's label. Both sleep types become
                    // sleep, and any type not listed is reported as step.
                    val type = when (result.dataType) {
                                "com.samsung.shealth.step_daily_trend" -> {
                                    "step"
                                }
                                "com.samsung.health.heart_rate"        -> {
                                    "heartRate"
                                }
                                "com.samsung.health.oxygen_saturation" -> {
                                    "oxygenSaturation"
                                }
                                "com.samsung.health.sleep",
                                "com.samsung.health.sleep_stage"       -> {
                                    "sleep"
                                }
                                "com.samsung.health.exercise"         -> {
                                    "exercise"
                                }
                                else                                   -> {
                                    "step"
                                }
                            }

                    if (list.isNotEmpty()) {
                        mPHRListener?.onResult(type, list)
                    } else {
                        // An empty result is signalled with null rather than with an empty list.
                        mPHRListener?.onResult(type, null)
                    }
                    } finally {
                        // Closes the result even if the conversion or the listener throws.
                        result.close()
                    }
                }
            }
        } else {
            requestPermission()
        }

    }

    private val isConnected: Boolean
        get() = mIsSDKConnected

    /**
     * Returns true only when no key in mKeySet is reported missing. An empty key set therefore
     * passes, and any exception counts as not granted.
     */
    private fun isPermissionGranted(): Boolean {

        val pmsManager = HealthPermissionManager(mDataStore)
        var isResult = false
        try {
            // Check whether the permissions that this application needs are acquired
            val resultMap = pmsManager.isPermissionAcquired(mKeySet)
            isResult = !resultMap.containsValue(false)

        } catch (e: Exception) {
            GLog.e("isPermissionGranted exception : ${e.message}")
            isResult = false
        }

        return isResult
    }

    /**
     * Shows the permission request. If any key is denied, it reports failure and saves the
     * disconnected state. If the request call itself throws, the failure is reported but the
     * stored state is left unchanged.
     */
    private fun requestPermission() {
        GLog.d("requestPermission")

        val pmsManager = HealthPermissionManager(mDataStore)

        try {
            pmsManager.requestPermissions(mKeySet).setResultListener { result ->
                GLog.i("Permission callback is received.")
                val resultMap = result.resultMap
                if ( resultMap.containsValue(false)) {
                    GLog.e( "Samsung Health permission denied" )
                    mSHealthCallback?.onResult(false,"삼성헬스 권한 허용 후 다시 시도하세요.")
                    saveConnected(false)
                } else {
                    mSHealthCallback?.onResult(true,"연결 성공")
                    saveConnected(true)
                }
            }
        } catch (e: Exception) {
            mSHealthCallback?.onResult(false,"삼성헬스 권한 허용 후 다시 시도하세요.")
            GLog.e( "Permission setting fails : ${e.message}" )
        }

    }

    /**
     * Sets the lower bound on create_time to 00:00 UTC seven days ago. For example, any time on
     * day D gives midnight of D-7. Stepping back a day before zeroing the clock gives the same
     * result as the reverse order.
     */
    private fun getHealthDataFilter(): HealthDataResolver.Filter {

        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.add(Calendar.DATE, -7)   // 7일 전 까지 수집
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        val filter = HealthDataResolver.Filter.and( HealthDataResolver.Filter.greaterThanEquals("create_time", cal.timeInMillis) )

        return filter
    }

    /**
     * Heart rate and oxygen saturation use the model's inclusive update_time window. Daily step
     * trends use day_time from seven days back plus source_type equal to -2. Every other type,
     * including a null type, uses update_time from seven days back.
     */
    private fun getHealthDataFilter(healthDataType: SyncDataModel): HealthDataResolver.Filter {

        var filter: HealthDataResolver.Filter

        if (healthDataType.mDataType == "com.samsung.health.heart_rate" || healthDataType.mDataType == "com.samsung.health.oxygen_saturation"
        ) {
            filter =
                HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals(
                        "update_time",
                        healthDataType.mStartSyncDate
                    ),
                    HealthDataResolver.Filter.lessThanEquals(
                        "update_time",
                        healthDataType.mEndSyncDate
                    )
                )

        } else {
            val curDate = Date()

            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            cal.add(Calendar.DATE, -7)   // 7일 전 까지 수집

            val timeDate = cal.timeInMillis

            filter = if (TextUtils.equals(healthDataType.mDataType, "com.samsung.shealth.step_daily_trend")) {
                HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("day_time", timeDate), HealthDataResolver.Filter.eq("source_type", -2))
            } else {
                HealthDataResolver.Filter.and(
                    HealthDataResolver.Filter.greaterThanEquals("update_time", timeDate))
            }
        }

        return filter
    }

    /**
     * Persists the flag so other components can read the connection state through PreferUtil.
     */
    private fun saveConnected(isConnected: Boolean) {
        PreferUtil.instance().setSHealthConnected(isConnected)
    }
}

/*
 * Uploads batches of smartwatch readings (heart rate, SpO2, stress, exercise and sleep) by handing
 * each list unchanged to the matching WatchLogService PUT call. Each method returns whatever
 * Result the service call returns.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.presentation.watch.data.HeartRateRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.OxygenRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.SleepRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.StressRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.TrainingRequest

class WatchLogRepository {
    /**
     * This is a getter, so it runs on every access: each upload fetches the Retrofit instance from
     * NetworkModule and calls createForResult again instead of reusing a stored service.
     */
    private val service: WatchLogService get() = NetworkModule.getRetrofit().createForResult(WatchLogService::class.java)

    suspend fun putWatchLogHr(request: List<HeartRateRequest>) =
        service.putWatchLogHr(request)

    suspend fun putWatchLogSp02(request: List<OxygenRequest>) =
        service.putWatchLogSp02(request)

    suspend fun putWatchLogStress(request: List<StressRequest>) =
        service.putWatchLogStress(request)

    suspend fun putWatchLogExercise(request: List<TrainingRequest>) =
        service.putWatchLogExercise(request)

    suspend fun putWatchLogSleep(request: List<SleepRequest>) =
        service.putWatchLogSleep(request)
}

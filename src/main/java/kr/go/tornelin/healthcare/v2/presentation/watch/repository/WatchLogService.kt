/*
 * Retrofit interface declaring one PUT endpoint under v1/watch-logs per kind of reading, each
 * taking a list of readings of that kind as the request body.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.repository

import kr.go.tornelin.healthcare.v2.presentation.watch.data.HeartRateRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.OxygenRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.SleepRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.StressRequest
import kr.go.tornelin.healthcare.v2.presentation.watch.data.TrainingRequest
import retrofit2.http.Body
import retrofit2.http.PUT

interface WatchLogService {
    /**
     * Result<Unit> means no response body is read, so the caller learns only whether the upload
     * succeeded or failed.
     */
    @PUT("v1/watch-logs/hr")
    suspend fun putWatchLogHr(@Body request: List<HeartRateRequest>): Result<Unit>

    @PUT("v1/watch-logs/spO2")
    suspend fun putWatchLogSp02(@Body request: List<OxygenRequest>): Result<Unit>

    @PUT("v1/watch-logs/stress")
    suspend fun putWatchLogStress(@Body request: List<StressRequest>): Result<Unit>

    @PUT("v1/watch-logs/exrcise")
    suspend fun putWatchLogExercise(@Body request: List<TrainingRequest>): Result<Unit>

    @PUT("v1/watch-logs/sleep")
    suspend fun putWatchLogSleep(@Body request: List<SleepRequest>): Result<Unit>
}

/*
 * Connects the wearable domain layer to the remote watch API. Each method turns domain input into
 * a request model where needed and calls the service built from the shared Retrofit setup. A
 * successful response is then converted into a domain model with Result.map. Failures from the
 * service pass through unchanged, so callers get the same error the network layer produced. No
 * state is kept between calls.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.wear.WearService
import kr.go.tornelin.healthcare.v2.data.model.wear.request.DeleteWatchRequest
import kr.go.tornelin.healthcare.v2.data.model.wear.request.toWearConnectRequest
import kr.go.tornelin.healthcare.v2.data.model.wear.response.toWatch
import kr.go.tornelin.healthcare.v2.domain.model.wear.request.WearConnect
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearConnected
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearPoint
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearReceivablePoint
import kr.go.tornelin.healthcare.v2.domain.repository.wearable.WearableRepository

class WearableRepositoryImpl : WearableRepository {
    // A new service instance is created on every access
    private val wearService get() = NetworkModule.getRetrofit().createForResult(WearService::class.java)
    override suspend fun postWearConnect(wearConnect: WearConnect): Result<WearConnected> {
        return wearService.postWatchConnect(wearConnect.toWearConnectRequest())
            .map { it.toWearConnected() }
    }

    /**
     * Each watch is converted on its own, so an empty response gives an empty list, not a failure.
     */
    override suspend fun getWatches(): Result<List<Watch>> {
        return wearService.getWatches()
            .map { watches ->
                watches.map { it.toWatch() }
            }
    }

    /**
     * An empty list gives a successful null rather than a failure; with several connections only
     * the last one is returned.
     */
    override suspend fun getWearConnects(): Result<WearConnected?> {
        return wearService.getWatchConnects()
            .map { connects ->
                connects.map { it.toWearConnected() }.lastOrNull()
            }
    }

    /**
     * The device id is wrapped in a request body, and the service's Result is returned as is, with
     * no mapping.
     */
    override suspend fun deleteWearConnects(deviceId: String): Result<Unit> {
        return wearService.deleteWatchConnects(DeleteWatchRequest(deviceId))
    }

    override suspend fun postWearConnectPoints(): Result<WearPoint> {
        return wearService.postWatchConnectPoint()
            .map { it.toWearPoint() }
    }

    override suspend fun getWearReceivablePoints(): Result<WearReceivablePoint> {
        return wearService.getReceivableWatchPoints()
            .map { it.toWearReceivablePoint() }
    }
}

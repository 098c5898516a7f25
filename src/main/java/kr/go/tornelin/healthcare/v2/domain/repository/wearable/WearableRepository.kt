/*
 * Declares the wearable calls: connecting a device, reading connections, deleting a connection by
 * device id, reading receivable points, claiming connection points and listing watches. Each is a
 * suspend call that returns Result, and getWearConnects can succeed with a null value.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.wearable

import kr.go.tornelin.healthcare.v2.domain.model.wear.request.WearConnect
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearConnected
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearPoint
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearReceivablePoint

interface WearableRepository {
    suspend fun postWearConnect(wearConnect: WearConnect): Result<WearConnected>
    suspend fun getWearConnects(): Result<WearConnected?>
    suspend fun deleteWearConnects(deviceId: String): Result<Unit>
    suspend fun getWearReceivablePoints(): Result<WearReceivablePoint>
    suspend fun postWearConnectPoints(): Result<WearPoint>
    suspend fun getWatches(): Result<List<Watch>>
}

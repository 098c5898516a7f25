/*
 * Sends a point entry through PointAPI and maps the reply into a PointObject.
 */
package kr.go.tornelin.healthcare.common.domain.repository

import kr.go.tornelin.healthcare.common.data.api.PointAPI
import kr.go.tornelin.healthcare.common.domain.PointObject
import kr.go.tornelin.healthcare.common.domain.mapper
import retrofit2.Retrofit

class PointRepository(
    private val retrofit: Retrofit
) {

    /**
     * Because point defaults to null, callers may leave it out, and that null is passed to the API
     * unchanged.
     */
    suspend fun putPoint(
        date: String,
        type: String,
        detailType: String,
        point: Int? = null,
    ): PointObject {
        val api = retrofit.create(PointAPI::class.java)
        return api.putPoint(date, type, detailType, point).mapper()
    }
}

/*
 * Fulfils ProfileDataSource by forwarding each point-log request to UserAPI, a Retrofit service
 * that createForResult builds from NetworkModule's Retrofit.
 */
package kr.go.tornelin.healthcare.v2.data.datasource.profile

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.auth.UserAPI
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponsePointData
import retrofit2.Retrofit

class ProfileDataSourceImpl : ProfileDataSource {

    private fun getRetrofit(): Retrofit {
        return NetworkModule.getRetrofit()
    }

    /**
     * Creates the UserAPI proxy on every call; nothing is cached in this class.
     */
    private fun getUserApi(): UserAPI {
        return getRetrofit().createForResult(UserAPI::class.java)
    }

    override suspend fun getPointLogs(
        page: Int,
        pageSize: Int,
        pointType: String?,
        startDateAt: String?,
        endDateAt: String?
    ): Result<ResponsePointData> {
        // The arguments go through unchanged and in the same order.
        return getUserApi().getPointLogs(page, pageSize, pointType, startDateAt, endDateAt)
    }
}

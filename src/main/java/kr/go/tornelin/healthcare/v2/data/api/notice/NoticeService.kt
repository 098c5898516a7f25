/*
 * Declares the paged Retrofit query for home notices.
 */
package kr.go.tornelin.healthcare.v2.data.api.notice

import kr.go.tornelin.healthcare.v2.data.model.home.HomeNoticeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface NoticeService {
    /**
     * A null queryText is left out of the query string, and platform is sent as ANDROID unless a
     * caller passes another value.
     */
    @GET("v1/home/notices")
    suspend fun getNotices(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("queryText") queryText: String? = null,
        @Query("platform") platform: String = "ANDROID"
    ): Result<HomeNoticeResponse>
}

/*
 * Declares Retrofit calls for creating a health counseling, listing counselings page by page,
 * reading the category names and reading one counseling by id.
 */
package kr.go.tornelin.healthcare.v2.data.api.healthcounselings

import kr.go.tornelin.healthcare.v2.data.model.healthcounselings.request.CreateHealthCounselingsRequest
import kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response.HealthCounselingsDetailResponse
import kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response.HealthCounselingsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HealthCounselingsService {
    @POST("v1/health-counselings")
    suspend fun postHealthCounselings(@Body request: CreateHealthCounselingsRequest): Result<Unit>

    /**
     * page and pageSize go into the query string as given, so page=2 with pageSize=20 requests
     * v1/health-counselings?page=2&pageSize=20.
     */
    @GET("v1/health-counselings")
    suspend fun getHealthCounselings(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): Result<HealthCounselingsResponse>


    @GET("v1/health-counselings/categories")
    suspend fun getHealthCounselingsCategories(): Result<List<String>>


    /**
     * The id is substituted into the path, so id 15 requests v1/health-counselings/15.
     */
    @GET("v1/health-counselings/{id}")
    suspend fun getHealthCounselingsDetail(@Path("id") id: Long): Result<HealthCounselingsDetailResponse>
}

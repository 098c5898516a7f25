/*
 * Declares Retrofit calls for the home screen images, the icon list and posting an agreement
 * request for icons.
 */
package kr.go.tornelin.healthcare.v2.data.api.home

import kr.go.tornelin.healthcare.v2.data.model.home.HomeAgreeRequest
import kr.go.tornelin.healthcare.v2.data.model.home.HomeIconResponse
import kr.go.tornelin.healthcare.v2.data.model.home.HomeImagesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeService {
    @GET("v1/home/images")
    suspend fun getHomeImages(): Result<HomeImagesResponse>

    /**
     * Icons come from the v2 path, while images and the agreement call stay on v1.
     */
    @GET("v2/home/icons")
    suspend fun getHomeIcons(): Result<List<HomeIconResponse>>

    @POST("v1/home/icons/agree")
    suspend fun postHomeAgree(@Body request: HomeAgreeRequest): Result<Unit>
}

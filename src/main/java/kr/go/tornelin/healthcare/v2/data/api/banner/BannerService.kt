/*
 * Declares the Retrofit endpoints for fetching banner lists, either filtered by a type query value
 * or the fixed app set.
 */
package kr.go.tornelin.healthcare.v2.data.api.banner

import kr.go.tornelin.healthcare.v2.data.model.banner.BannerResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface BannerService {
    @GET("v1/banners")
    suspend fun getBanners(@Query("type") type: String): Result<List<BannerResponse>>

    @GET("v1/banners/app")
    suspend fun getBannersApp(): Result<List<BannerResponse>>
}

/*
 * Fetches home banner data through a HomeBannerAPI proxy and returns the response as it arrives,
 * without the mapper conversion the other repositories apply.
 */
package kr.go.tornelin.healthcare.common.domain.repository

import kr.go.tornelin.healthcare.common.data.api.HomeBannerAPI
import kr.go.tornelin.healthcare.common.data.response.HomeBannerResponse
import retrofit2.Retrofit

class HomeBannerRepository(
    private val retrofit: Retrofit,
) {

    suspend fun getHomeBanner(): HomeBannerResponse {
        val api = retrofit.create(HomeBannerAPI::class.java)
        return api.getHomeBanner()
    }
}

/*
 * Fetches banner lists from the banner API and maps each response to a list of domain Banner
 * objects inside a Result, so a failed request stays a failure rather than becoming an empty list.
 * getBanners sends the BannerType's enum name as the type value, while getBannersApp calls a
 * separate endpoint that takes no type.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.banner.BannerService
import kr.go.tornelin.healthcare.v2.data.model.banner.toBanners
import kr.go.tornelin.healthcare.v2.domain.model.banner.Banner
import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType
import kr.go.tornelin.healthcare.v2.domain.repository.banner.BannerRepository

class BannerRepositoryImpl : BannerRepository {
    /**
     * This is a getter, so each call creates a new service proxy from NetworkModule's Retrofit
     * instance.
     */
    private val bannerService: BannerService
        get() = NetworkModule.getRetrofit().createForResult(BannerService::class.java)

    /**
     * Application Banner 목록 가져오기
     */
    override suspend fun getBannersApp(): Result<List<Banner>> =
        bannerService.getBannersApp().map { it.toBanners() }

    /**
     * 배너 목록 가져오기
     */
    override suspend fun getBanners(type: BannerType): Result<List<Banner>> =
        bannerService.getBanners(type.name).map { it.toBanners() }
}

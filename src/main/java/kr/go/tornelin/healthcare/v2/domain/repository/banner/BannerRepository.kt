/*
 * Fetches banner lists either filtered by a BannerType or through a separate parameterless app
 * call, both wrapped in Result.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.banner

import kr.go.tornelin.healthcare.v2.domain.model.banner.Banner
import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType

interface BannerRepository {
    suspend fun getBanners(type: BannerType): Result<List<Banner>>
    suspend fun getBannersApp(): Result<List<Banner>>
}

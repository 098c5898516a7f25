/*
 * Serves the home screen by calling the home, point and notice services and turning their
 * responses into domain models. Each service comes from the shared Retrofit instance through
 * createForResult, so every call yields a Result. The methods reshape only successful values with
 * map, and a failure passes through unchanged. The class keeps no state between calls.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.home.HomeService
import kr.go.tornelin.healthcare.v2.data.api.notice.NoticeService
import kr.go.tornelin.healthcare.v2.data.api.point.PointService
import kr.go.tornelin.healthcare.v2.data.model.home.HomeAgreeRequest
import kr.go.tornelin.healthcare.v2.data.model.home.HomeNoticeResponse
import kr.go.tornelin.healthcare.v2.data.model.home.toHomeIcons
import kr.go.tornelin.healthcare.v2.data.model.home.toHomeImages
import kr.go.tornelin.healthcare.v2.data.model.point.toPointRewards
import kr.go.tornelin.healthcare.v2.domain.model.home.HomeIcon
import kr.go.tornelin.healthcare.v2.domain.model.home.HomeImages
import kr.go.tornelin.healthcare.v2.domain.model.point.PointReceivableType
import kr.go.tornelin.healthcare.v2.domain.model.point.PointReward
import kr.go.tornelin.healthcare.v2.domain.repository.HomeRepository

class HomeRepositoryImpl : HomeRepository {

    /**
     * The custom getter runs on every access, so each call builds a new service instance instead
     * of reusing a cached one.
     */
    private val homeService: HomeService
        get() = NetworkModule.getRetrofit().createForResult(HomeService::class.java)

    private val pointService: PointService
        get() = NetworkModule.getRetrofit().createForResult(PointService::class.java)

    private val noticeService: NoticeService
        get() = NetworkModule.getRetrofit().createForResult(NoticeService::class.java)

    /**
     * An icon is kept only when its type is not ETC, its title and attachment url are not blank,
     * and, for BROWSER or WEBVIEW, its deeplink is not blank. So a WEBVIEW icon with a blank
     * deeplink is dropped.
     */
    override suspend fun getHomeIcons(): Result<List<HomeIcon>> =
        homeService.getHomeIcons()
            .map { it.toHomeIcons() }
            .map { icons ->
                // Drop icons that have no usable launch target, title or image
                icons.filter { icon ->
                    icon.launchType != HomeIcon.LaunchType.ETC &&
                        (icon.launchType !in setOf(HomeIcon.LaunchType.BROWSER, HomeIcon.LaunchType.WEBVIEW) ||
                            icon.deeplink.isNotBlank()) &&
                        icon.title.isNotBlank() &&
                        icon.attachment.url.isNotBlank()
                }
            }

    /**
     * A non-numeric id makes toInt throw NumberFormatException before any request is sent, instead
     * of returning a failed Result.
     */
    override suspend fun postHomeAgree(id: String, agree: Boolean): Result<Unit> =
        homeService.postHomeAgree(
            HomeAgreeRequest(
                id = id.toInt(),
                agree = agree,
            )
        )

    override suspend fun getRewards(): Result<List<PointReward>> =
        pointService.getRewards().map { it.toPointRewards() }

    /**
     * The response is returned as is, with no mapping into a domain type.
     */
    override suspend fun getNotices(page: Int, pageSize: Int): Result<HomeNoticeResponse> =
        noticeService.getNotices(page = page, pageSize = pageSize)

    /**
     * The type goes out as its enum constant name, and a missing receivablePoint becomes 0.
     */
    override suspend fun getReceivablePoint(type: PointReceivableType): Result<Int> =
        pointService.getReceivablePoint(type.name)
            .map { it.receivablePoint ?: 0 }

    override suspend fun getHomeImages(): Result<HomeImages> =
        homeService.getHomeImages().map { it.toHomeImages() }
}

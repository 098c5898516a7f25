/*
 * Declares suspend calls for home images and icons, an agree flag keyed by id, paged notices,
 * receivable points by type and a reward list, each returned as a Kotlin Result that callers
 * unwrap.
 */
package kr.go.tornelin.healthcare.v2.domain.repository

import kr.go.tornelin.healthcare.v2.data.model.home.HomeNoticeResponse
import kr.go.tornelin.healthcare.v2.domain.model.home.HomeIcon
import kr.go.tornelin.healthcare.v2.domain.model.home.HomeImages
import kr.go.tornelin.healthcare.v2.domain.model.point.PointReceivableType
import kr.go.tornelin.healthcare.v2.domain.model.point.PointReward

interface HomeRepository {
    suspend fun getHomeImages(): Result<HomeImages>
    suspend fun getHomeIcons(): Result<List<HomeIcon>>

    suspend fun postHomeAgree(id: String, agree: Boolean): Result<Unit>
    /**
     * Notices come back as the data-layer HomeNoticeResponse, so this domain interface depends on
     * the data package.
     */
    suspend fun getNotices(
        page: Int,
        pageSize: Int,
    ): Result<HomeNoticeResponse>

    suspend fun getReceivablePoint(type: PointReceivableType): Result<Int>

    suspend fun getRewards(): Result<List<PointReward>>
}

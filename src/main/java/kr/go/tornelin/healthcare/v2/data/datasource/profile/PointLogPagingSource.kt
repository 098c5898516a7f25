package kr.go.tornelin.healthcare.v2.data.datasource.profile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kr.go.tornelin.healthcare.v2.data.model.record.response.toUserPoint
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserPoint

class PointLogPagingSource(
    private val profileDataSource: ProfileDataSource,
    private val pointType: PointLogType,
    private val startDateAt: String?,
    private val endDateAt: String?,
    private val onUserPointLogLoaded: (UserPoint) -> Unit,  // Point 전체 데이터를 전달할 콜백
) : PagingSource<Int, PointLogItem>() {

    /**
     * The last day of each loaded page, kept across loads so that a day running onto the next
     * page gets no second header, whichever page was loaded just before. A page loaded above one
     * already shown (prepend) still starts with a header.
     */
    private val lastDates = mutableMapOf<Int, String?>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PointLogItem> {
        // Pages start at 0.
        val page = params.key ?: 0
        return try {
            val response = profileDataSource.getPointLogs(
                page = page,
                pageSize = DEFAULT_PAGER_SIZE,
                pointType = pointType.toPointLogTypeName(),
                startDateAt = startDateAt,
                endDateAt = endDateAt
            ).getOrThrow()


            val point = response.toUserPoint()

            // UI에서 포인트 총계 등을 즉시 업데이트할 수 있도록 콜백 전달
            onUserPointLogLoaded(point)

            val logs = point.userPointLogs

            val items = mutableListOf<PointLogItem>()
            var lastDate = lastDates[page - 1]
            for (log in logs) {
                if (log.createdDay != lastDate) {
                    items.add(PointLogItem.DateHeader(log.createdDay))
                    lastDate = log.createdDay
                }
                items.add(PointLogItem.UserPointLogData(log))
            }
            lastDates[page] = lastDate

            LoadResult.Page(
                data = items,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if (logs.size >= DEFAULT_PAGER_SIZE) page + 1 else null
            )
        } catch (e: Exception) {
            // A failure becomes an error state in Paging instead of a crash.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PointLogItem>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    companion object {
        const val DEFAULT_PAGER_SIZE = 20
    }
}

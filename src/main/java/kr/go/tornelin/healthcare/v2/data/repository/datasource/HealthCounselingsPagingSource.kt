package kr.go.tornelin.healthcare.v2.data.repository.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.data.api.healthcounselings.HealthCounselingsService
import kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response.toDomain
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling

class HealthCounselingsPagingSource(
    private val healthCounselingsService: HealthCounselingsService
) : PagingSource<Int, HealthCounseling>() {

    companion object {
        /** 한 페이지에 들어갈 파일 수 */
        const val NETWORK_PAGE_SIZE = 10
        /** 페이지 시작값 => PAGE = 0부터 시작 */
        private const val STARTING_PAGE_INDEX = 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HealthCounseling> {
        return try {
            // DataSource에서 첫번째 Page를 시작하는 변수 결정
            val position = params.key ?: STARTING_PAGE_INDEX

            val response = healthCounselingsService.getHealthCounselings(
                page = position,
                pageSize = params.loadSize,
            ).getOrThrow().healthCounselings?.map { it.toDomain() } ?: emptyList()

            // API 응답을 Paging 라이브러리 형태로 맞추기
            LoadResult.Page(
                data = response,
                prevKey = if (position == STARTING_PAGE_INDEX) null else position - 1,
                nextKey = if (response.isNotEmpty()) position + (params.loadSize / NETWORK_PAGE_SIZE) else null
            )
        } catch (e: Exception) {
            CLog.e(e.stackTraceToString())
            LoadResult.Error(e)
        }
    }

    /**
     * 데이터를 새로고침(refresh) 할 때 사용 이 함수는 PagingSource가 동작 중일 때
     * Page의 불러오기가 실패하거나 데이터를 갱신해야 할때 호출
     */
    override fun getRefreshKey(state: PagingState<Int, HealthCounseling>): Int? {
        // With no anchor position this returns null, so refresh starts again from page 0.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey + 1 recovers the anchor page's own key; a page without prevKey is the starting page.
            anchorPage?.let { it.prevKey?.plus(1) ?: STARTING_PAGE_INDEX }
        }
    }


}

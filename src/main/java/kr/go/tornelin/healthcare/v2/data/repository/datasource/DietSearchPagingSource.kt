/*
 * Fetches food search results for one query page by page for Paging3, turns each response into
 * domain foods and gives each food a numeric id built from its page and position. load turns the
 * requested key into a page number and sets the keys of the pages before and after it.
 * getRefreshKey picks the page to reload from the list's current anchor. Any exception is logged
 * and returned as a LoadResult.Error instead of being thrown.
 */
package kr.go.tornelin.healthcare.v2.data.repository.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.data.api.record.RecordAPI
import kr.go.tornelin.healthcare.v2.data.model.record.response.toDomain
import kr.go.tornelin.healthcare.v2.domain.model.record.response.DietSearch

/**
 * Paging3를 위한 데이터 소스
 */

class DietSearchPagingSource (
    private val recordService: RecordAPI,
    private val query: String
) : PagingSource<Int, DietSearch.Food>() {

    companion object {
        /** 한 페이지에 들어갈 파일 수 */
        const val NETWORK_PAGE_SIZE = 10
        /** 페이지 시작값 => PAGE = 0부터 시작 */
        private const val SEARCH_STARTING_PAGE_INDEX = 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DietSearch.Food> {
        // A null key means the first load, so paging starts at page 0.
        val position = params.key ?: SEARCH_STARTING_PAGE_INDEX

        return try {
            val response = recordService.getDietSearch(
                page = position,
                pageSize = params.loadSize,
                queryText = query,
            ).getOrThrow().toDomain()

            // The id is position * loadSize + index; for example, page 2 with loadSize 10 and
            // index 3 gives 23.
            val foods: List<DietSearch.Food> = response.foods
                .mapIndexed { index, item ->
                    item.copy(
                        id = generateId(position, params.loadSize, index) // id 값 업데이트
                    )
                }

            val prevKey = if (position == SEARCH_STARTING_PAGE_INDEX) null else position - 1
            // A page with fewer items than requested ends paging. Otherwise the key moves ahead by
            // loadSize / NETWORK_PAGE_SIZE pages, so loadSize 30 on page 0 gives next key 3.
            val nextKey = if (foods.size < params.loadSize) null else position + (params.loadSize / NETWORK_PAGE_SIZE)

            LoadResult.Page(
                data = foods,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            CLog.e(e.stackTraceToString())
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, DietSearch.Food>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey + 1 gives back the anchor page's own key, and a page with no prevKey is the
            // starting page.
            anchorPage?.let { it.prevKey?.plus(1) ?: SEARCH_STARTING_PAGE_INDEX }
        }
    }

    private fun generateId(position: Int, pageSize: Int, index: Int): Long {
        // 여기서 position은 페이지 번호, pageSize는 한 페이지에 있는 항목 수를 의미
        return (position * pageSize + index).toLong()
    }

}

/*
 * Posts counseling entries, streams them as Paging data and fetches details and categories; only
 * the stream is non-suspending and returns a Flow instead of a Result.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.healthcounselings

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounselingsDetail

interface HealthCounselingsRepository {
    /**
     * Category is an untyped String and keys a list of strings, so the signature accepts any
     * category text and an empty keys list.
     */
    suspend fun postHealthCounselings(
        category: String,
        content: String,
        title: String,
        keys: List<String>,
    ): Result<Unit>

    /**
     * It takes no query, so filtering cannot be passed in here.
     */
    fun getHealthCounselingsStream(): Flow<PagingData<HealthCounseling>>
    suspend fun getHealthCounselingsDetail(id: Long): Result<HealthCounselingsDetail>
    suspend fun getHealthCounselingsCategories(): Result<List<String>>
}

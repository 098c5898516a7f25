/*
 * Implements the health counseling repository on top of Retrofit services from NetworkModule. The
 * counseling list is streamed page by page through a Pager whose source is
 * HealthCounselingsPagingSource. Posting a counseling, loading one counseling's detail and loading
 * the categories each call the service directly and hand back its Result. Each access to a service
 * property calls NetworkModule.getRetrofit() and createForResult again.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.file.FileService
import kr.go.tornelin.healthcare.v2.data.api.healthcounselings.HealthCounselingsService
import kr.go.tornelin.healthcare.v2.data.api.record.RecordAPI
import kr.go.tornelin.healthcare.v2.data.model.healthcounselings.request.CreateHealthCounselingsRequest
import kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response.toDomain
import kr.go.tornelin.healthcare.v2.data.repository.datasource.HealthCounselingsPagingSource
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounselingsDetail
import kr.go.tornelin.healthcare.v2.domain.repository.healthcounselings.HealthCounselingsRepository

class HealthCounselingsRepositoryImpl : HealthCounselingsRepository {

    /**
     * This is a getter, not a stored field, so every use calls getRetrofit() with its default
     * arguments and creates the service again.
     */
    private val healthCounselingsService: HealthCounselingsService
        get() = NetworkModule.getRetrofit()
            .createForResult(HealthCounselingsService::class.java)

    private val fileService: FileService
        get() = NetworkModule.getRetrofit(
            tokenEnable = false
        )
            .createForResult(FileService::class.java)

    private val nonTokenRecordService: RecordAPI
        get() = NetworkModule.getRetrofit(
            tokenEnable = false
        )
            .createForResult(RecordAPI::class.java)

    override fun getHealthCounselingsStream(): Flow<PagingData<HealthCounseling>> {
        // The first load uses the same size as later loads, so it fetches exactly one page. With
        // placeholders off, the list holds only items that have been loaded. The factory builds a
        // new paging source on each invalidation, because a PagingSource cannot be reused once it
        // is invalidated.
        return Pager(
            config = PagingConfig(
                pageSize = HealthCounselingsPagingSource.NETWORK_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = HealthCounselingsPagingSource.NETWORK_PAGE_SIZE,
            ),
            pagingSourceFactory = {
                HealthCounselingsPagingSource(healthCounselingsService)
            }
        ).flow
    }

    override suspend fun postHealthCounselings(
        category: String,
        content: String,
        title: String,
        keys: List<String>
    ): Result<Unit> {
        val request = CreateHealthCounselingsRequest(
            category = category,
            content = content,
            title = title,
            keys = keys
        )
        // The service's Result is returned as is, so a network failure reaches the caller as a
        // failed Result.
        return healthCounselingsService.postHealthCounselings(request)
    }

    override suspend fun getHealthCounselingsDetail(
        id: Long,
    ): Result<HealthCounselingsDetail> {
        // map converts only a successful response to the domain model; a failure passes through
        // unchanged.
        return healthCounselingsService.getHealthCounselingsDetail(
            id = id,
        ).map { it.toDomain() }
    }

    override suspend fun getHealthCounselingsCategories(): Result<List<String>> {
        return healthCounselingsService.getHealthCounselingsCategories()
    }
}

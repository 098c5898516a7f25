/*
 * Abstracts fetching one page of point logs, filtered by type and an optional date range, as a
 * Result.
 */
package kr.go.tornelin.healthcare.v2.data.datasource.profile

import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponsePointData

interface ProfileDataSource {
    suspend fun getPointLogs(
        page: Int,
        pageSize: Int,
        pointType: String?,
        startDateAt: String?,
        endDateAt: String?
    ): Result<ResponsePointData>
}

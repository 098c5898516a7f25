/*
 * Fetches the daily total logs starting at startDate, turns them into user records, publishes
 * them, and then starts record state and event collection. Failures become ApiError effects
 * carrying the code and message, or NetworkError for anything else.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException

internal class LoadDailyTotalLogs(
    private val model: HomeViewModel,
    private val startDate: String,
) {
    suspend operator fun invoke() {
        model.recordRepository
            .fetchDailyTotalLogs(startDate, 1)
            .onSuccess { logs ->
                if (model.userRecords.value.isEmpty()) model.getWeightChanged()
                val records = model.getUserRecordsFromTotalLogs(logs)
                model._userRecords.value = records

                // The collectors start only after _userRecords holds the fetched records.
                model.collectRecordState()
                model.collectRecordEvent()
            }.onFailure { error ->
                when (error) {
                    is ApiException -> {
                        model.sendEffect(HomeEffect.ApiError(error.code, error.message))
                    }

                    else -> {
                        model.sendEffect(HomeEffect.NetworkError)
                    }
                }
            }
    }
}

/*
 * Copies the repository's weight change and current weight into the home screen's WEIGHT record.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType

internal class GetWeightChangedJob(private val model: HomeViewModel) {
    suspend fun run() {
        // A failed fetch leaves the record untouched, and nothing is logged.
        model.recordRepository.getWeightChange().onSuccess { result ->
            model.updateRecord(RecordType.WEIGHT) { userRecord ->
                userRecord.copy(weightChanged = result.weightChange, weight = result.currentWeight)
            }
        }
    }
}

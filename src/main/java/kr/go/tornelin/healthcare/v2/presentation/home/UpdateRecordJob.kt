/*
 * Rebuilds the user record list, applying transform to every record of the given type and keeping
 * the rest unchanged and in order.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType

internal class UpdateRecordJob(
    private val model: HomeViewModel,
    private val type: RecordType,
    private val transform: (UserRecord) -> UserRecord,
) {
    fun run() {
        model._userRecords.value = model._userRecords.value.map {
            if (it.type == type) transform(it) else it
        }
    }
}

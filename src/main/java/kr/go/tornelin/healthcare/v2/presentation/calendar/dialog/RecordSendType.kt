/*
 * Enumerates the two record send modes, SAVE and EDIT.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

enum class RecordSendType {
    SAVE, EDIT
}

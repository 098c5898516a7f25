/*
 * One-shot outcomes of recording a diet: no event, points granted with their period type, or an
 * error code.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet

sealed class RecordDietEffect {
    data object None : RecordDietEffect()

    data class SuccessPutPoint(
        val type: DietPointType,
        val point: Int,
    ) : RecordDietEffect()

    data class Error(val errorCode: Int) : RecordDietEffect()
}

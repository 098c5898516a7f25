/*
 * Maps stored smoking records one-to-one into alarm entries, each holding the action's
 * description, formatted time and the repeat days from convertRepeatToInt.
 */
package kr.go.tornelin.healthcare.viewer

import java.util.Locale
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.presentation.smoking.SmokingAction

data class AlarmList(
    val result: List<AlarmResponse>
) {

    companion object {
        fun create(smokingList: List<Smoking>) = smokingList.map {
            AlarmResponse(
                title = SmokingAction.from(it.action).desc,
                time = String.format(Locale.getDefault(), "%02d:%02d", it.hour, it.minute),
                dayIndex = it.convertRepeatToInt()
            )
        }
            .run { AlarmList(this) }
    }

    data class AlarmResponse(
        val title: String,
        val time: String,
        val dayIndex: List<Int>
    )
}

/*
 * Models the adapter's rows as either a header with a day, a goal flag and minutes, or a body
 * wrapping one WatchTraining.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.adapter

import kr.go.tornelin.healthcare.v2.db.model.WatchTraining

sealed class WatchLogTrainingItem {
    data class WatchLogTrainingItemHeader(val day: String, val showGoal: Boolean, val duration: Int) : WatchLogTrainingItem()
    data class WatchLogTrainingItemBody(val data: WatchTraining) : WatchLogTrainingItem()
}

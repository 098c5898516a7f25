/*
 * Models the result of loading a health-info goal: a loaded goal, or one of two data-less states,
 * Empty and NONE.
 */
package kr.go.tornelin.healthcare.v2.presentation.main.health

import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoGoal

sealed class HealthInfoGoalState(
) {
    data class Success(val healthInfoGoal: HealthInfoGoal): HealthInfoGoalState()
    object Empty: HealthInfoGoalState()
    object NONE: HealthInfoGoalState()
}

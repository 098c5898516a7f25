/*
 * Fetches the health goal and shows it on the view model as a Success goal state.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.toHealthInfoGoal
import kr.go.tornelin.healthcare.v2.presentation.main.health.HealthInfoGoalState

suspend fun MainViewModel.checkHealthInfo() {
    // On failure no goal state is set here; the error goes to handleHealthInfError.
    healthInfoRepository.getHealthGoal()
        .onSuccess { healthGoal ->
            _healthInfoGoal.value = HealthInfoGoalState.Success(
                healthGoal.toHealthInfoGoal()
            )
        }.onFailure { error ->
            handleHealthInfError(error)
        }
}

/*
 * Drives the settings screen. It either logs the user out, or first saves one day's step count and
 * then logs out. Each outcome is reported as an AppSettingEvent on a shared flow. Both operations
 * run in viewModelScope on the main dispatcher with the base class's exceptionHandler.
 */
package kr.go.tornelin.healthcare.v2.presentation.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.StepRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.domain.repository.step.StepRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator

class AppSettingViewModel : BaseViewModel() {
    private val userRepository: UserRepository = UserRepositoryImpl()
    private val stepRepository: StepRepository = StepRepositoryImpl()


    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * events emitted while nobody collects are lost.
     */
    private val _event = MutableSharedFlow<AppSettingEvent>()
    val event: SharedFlow<AppSettingEvent> = _event.asSharedFlow()

    /**
     * Computed once, when the view model is created, from a fixed version string and the stored
     * LATEST_VERSION value, so later preference changes are not seen.
     */
    val isLatestVersion: Boolean = KotlinUtils.isLatestVersion("2.1.25", AppPreference.getString("LATEST_VERSION", ""))

    fun logout() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            userRepository.logout()
                .onSuccess {
                    _event.emit(AppSettingEvent.LogoutSuccess)
                }
                .onFailure {
                    when(it) {
                        is ApiException -> {
                            // API errors carry only their code; other failures carry only their
                            // message, which may be null.
                            _event.emit(AppSettingEvent.Failure(it.code))
                        }
                        else -> {
                            _event.emit(AppSettingEvent.Failure(errorMessage = it.message))
                        }
                    }
                }
        }
    }

    /**
     * Wraps a single day in DailyStepsInput, with calories and walking time derived from the step
     * count.
     */
    fun updateStep(date: String, step:Int): Job = viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
        val calories = StepMetricsCalculator.calculateCalories(step)
        val walkingTime = StepMetricsCalculator.calculateWalkingTime(step)
        val stepInput = DailyStepsInput(listOf(DailyStepsInput.DailyStep(date, step, calories, walkingTime)))

        stepRepository.saveStepCount(stepInput)
            .onSuccess {
                // logout launches its own coroutine, so the Job returned by updateStep does not
                // wait for the logout result; a failed save never logs out.
                logout()

            }
            .onFailure { throwable: Throwable ->
                when(throwable) {
                    is ApiException -> {
                        _event.emit(AppSettingEvent.Failure(throwable.code))
                    }
                    else -> {
                        _event.emit(AppSettingEvent.Failure(errorMessage = throwable.message))
                    }
                }
            }
    }
}

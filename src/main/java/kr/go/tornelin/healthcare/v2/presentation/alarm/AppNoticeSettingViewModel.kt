/*
 * Holds the push-notification setting, the receivable point and a loading flag, and sends one-time
 * UI effects to the screen and its point bottom sheet. Creating the view model loads the current
 * setting from the user repository. setPushReceive sets the new value in the state first and then
 * sends it to the server. Results update the state flows, and messages, errors and the first-time
 * point sheet are sent as effects.
 */
package kr.go.tornelin.healthcare.v2.presentation.alarm

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.repository.UserPointRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserPointRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository

import timber.log.Timber

class AppNoticeSettingViewModel : BaseViewModel() {
    private val userRepository: UserRepository by lazy {
        UserRepositoryImpl()
    }

    private val userPointRepository: UserPointRepository = UserPointRepositoryImpl.getInstance()


    /**
     * replay = 1 lets a collector that subscribes late still get the last effect. sendEffect
     * follows each effect with None, so in the end the replayed value is None.
     */
    private val _effect = MutableSharedFlow<AllAlarmSettingEffect>(replay = 1)
    val effect: SharedFlow<AllAlarmSettingEffect> = _effect

    private val _pushReceive = MutableStateFlow(false)
    val pushReceive: StateFlow<Boolean> = _pushReceive.asStateFlow()

    private val _point = MutableStateFlow(0)
    val point: StateFlow<Int> = _point.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        loadPushReceive()
    }


    private fun getUserId(): String {
        return UserData.mId ?: ""
    }


    private fun getUserNickName(): String {
        return UserData.mNickName ?: ""

    }

    /**
     * If the request succeeds, point is set to the new receivable point, and a non-zero
     * receivedPoint refreshes the user's point balance and shows it. If the request fails,
     * ShowError is sent.
     */
    fun setPushReceive(isPushReceived: Boolean) {
        Timber.v("setPushReceive : $isPushReceived")

        showLoading()

        viewModelScope.launch {
            _pushReceive.value = isPushReceived

            val result =
                userRepository.setUserPushReceive(isPushReceived)

            // A Result is either a success or a failure, so exactly one of these two branches runs
            // and hideLoading is called once.
            if (result.isSuccess) {
                result.getOrThrow().let {

                    _point.value = it.receivablePoint

                    // For example, a receivedPoint of 50 fetches the point balance again and sends
                    // ShowPoint(50). A receivedPoint of 0 only updates the state.
                    if (it.receivedPoint != 0) {
                        userPointRepository.fetchPoint()
                        sendEffect(AllAlarmSettingEffect.ShowPoint(it.receivedPoint))
                    }
                    hideLoading()
                }
            }

            if (result.exceptionOrNull() != null) {
                sendEffect(AllAlarmSettingEffect.ShowError)
                hideLoading()
            }

        }

    }


    /**
     * This runs from init, so it starts as soon as the view model is created.
     */
    private fun loadPushReceive() {
        showLoading()
        viewModelScope.launch {
            val result =
                userRepository.getUserPushReceive()

            if (result.isSuccess) {
                result.getOrThrow().let {

                    _point.value = it.receivablePoint

                    _pushReceive.value = it.pushReceive

                    // The sheet is only offered when there is a point to earn. A receivablePoint
                    // of 0 never shows it.
                    if (it.receivablePoint != 0) {
                        checkPointBottomSheet(it.receivablePoint)
                    }

                    hideLoading()
                }
            }

            if (result.exceptionOrNull() != null) {
                sendEffect(AllAlarmSettingEffect.ShowError)
                hideLoading()
            }

        }
    }

    // Shows the point bottom sheet only the first time
    private fun checkPointBottomSheet(point: Int) {

        // The flag is kept in the app preferences, so it persists after the view model is gone. It
        // is written right after the first emit, so later loads skip the sheet.
        val isEntered = AppPreference.getBoolean("IS_PUSH_RECEIVE_ENTERED", false)

        if (!isEntered) {
            sendEffect(AllAlarmSettingEffect.ShowPointBottomSheet(point))


            AppPreference.edit().putBoolean("IS_PUSH_RECEIVE_ENTERED", true).apply()

        }

    }

    // Emits None afterwards so the replayed effect is not handled again
    private fun sendEffect(effect: AllAlarmSettingEffect) {
        // Both emits run in one coroutine, so None always comes right after the effect it clears.
        viewModelScope.launch {
            _effect.emit(effect)
            _effect.emit(AllAlarmSettingEffect.None)
        }
    }

    private fun showLoading() {
        viewModelScope.launch {
            // isLoading is true while a request is running.
            _isLoading.value = true
        }
    }

    private fun hideLoading() {
        viewModelScope.launch {
            _isLoading.value = false
        }
    }


}

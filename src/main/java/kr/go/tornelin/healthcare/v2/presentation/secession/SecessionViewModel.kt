/*
 * Loads how long a withdrawn user must wait before rejoining, and runs the account withdrawal. The
 * period starts at RejoinRestrictPeriod's default and is fetched once at construction. It stays at
 * the default if the fetch fails. secession moves the state from IDLE to Loading, then to Success
 * or Failure, and ignores calls while a withdrawal is in progress.
 */
package kr.go.tornelin.healthcare.v2.presentation.secession

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.response.RejoinRestrictPeriod
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository

class SecessionViewModel : BaseViewModel() {

    private val _secessionState = MutableStateFlow<SecessionState>(SecessionState.IDLE)
    val secessionState: StateFlow<SecessionState>
        get() = _secessionState.asStateFlow()

    private val userRepository: UserRepository = UserRepositoryImpl()

    private val _rejoinRestrictPeriod = MutableStateFlow(RejoinRestrictPeriod().rejoinRestrictPeriod)
    val rejoinRestrictPeriod: StateFlow<Int>
        get() = _rejoinRestrictPeriod.asStateFlow()

    /**
     * Observers may see the default period until this fetch completes.
     */
    init {
        getRejoinRestrictPeriod()
    }

    private fun getRejoinRestrictPeriod() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val result = userRepository.getRejoinRestrictPeriod()

            _rejoinRestrictPeriod.value = result.getOrDefault(RejoinRestrictPeriod()).rejoinRestrictPeriod
        }
    }

    fun secession() = viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
        // On Main.immediate the check and the switch to Loading run with no suspension between
        // them, so a repeated tap sees Loading and returns.
        if (secessionState.value == SecessionState.Loading) return@launch
        _secessionState.value = SecessionState.Loading

        userRepository.withdrawUser().exceptionOrNull()?.let { e ->
            if (e is ApiException) {
                // Server errors keep their code and the server's message; other exceptions only
                // carry their own message.
                _secessionState.value = SecessionState.Failure(e.code, e.errorResponse.message)
            } else {
                _secessionState.value = SecessionState.Failure(msg = e.message)
            }
        } ?: run {
            _secessionState.value = SecessionState.Success
        }
    }
}

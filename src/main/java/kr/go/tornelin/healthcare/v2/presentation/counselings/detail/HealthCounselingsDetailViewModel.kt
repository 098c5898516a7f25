/*
 * Shows the detail of one health counseling. Values passed in through SavedStateHandle seed a
 * placeholder detail, so the screen has a title, category and date right away. The init block then
 * fetches the full detail from the repository and replaces that state. The answered flag comes
 * from the passed value until the fetched detail arrives, and from its answer after that. One-shot
 * UI events are emitted through a shared flow on the main dispatcher.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.HealthCounselingsRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounselingsDetail
import kr.go.tornelin.healthcare.v2.domain.repository.healthcounselings.HealthCounselingsRepository
import kr.go.tornelin.healthcare.v2.util.FileUtil
import timber.log.Timber

class HealthCounselingsDetailViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {
    companion object {
        const val EXTRA_ID = "EXTRA_ID"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        const val EXTRA_CREATED_AT = "EXTRA_CREATED_AT"
        const val EXTRA_ANSWERED = "EXTRA_ANSWERED"
    }

    private val repository: HealthCounselingsRepository = HealthCounselingsRepositoryImpl()

    // SavedStateHandle에서 전달받은 초기 정보
    private val id: Long = savedStateHandle.get(EXTRA_ID) ?: -1L
    private val title: String = savedStateHandle.get(EXTRA_TITLE) ?: ""
    private val category: String = savedStateHandle.get(EXTRA_CATEGORY) ?: ""
    /**
     * Falls back to -1 when the argument is absent, the same as id.
     */
    private val createdAt: Long = savedStateHandle.get(EXTRA_CREATED_AT) ?: -1L
    private val answered: Boolean = savedStateHandle.get(EXTRA_ANSWERED) ?: false

    /**
     * The seed has no memo and stays in place until a fetch succeeds. A failed fetch leaves it on
     * screen.
     */
    private val _detailState = MutableStateFlow(
        HealthCounselingsDetail(
            category = category,
            createdAt = createdAt,
            id = id,
            title = title,
            memo = null
        )
    )
    /**
     * answeredState below checks this exact seed object by identity. It therefore uses the passed
     * answered flag only until the state is replaced.
     */
    val detailState: StateFlow<HealthCounselingsDetail> = _detailState.asStateFlow()

    // 상세 정보의 답변 여부를 따르며, 처음에는 전달받은 값을 초기값으로 사용
    val answeredState: StateFlow<Boolean> = _detailState.value.let { seeded ->
        _detailState.map { detail ->
            if (detail === seeded) answered else detail.answer.isAnswered()
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, answered)

    /**
     * With no replay and no buffer, an effect emitted while nothing is collecting is dropped.
     */
    private val _effect = MutableSharedFlow<HealthCounselingsDetailEffect>()
    val effect = _effect.asSharedFlow()

    /**
     * The fetch starts once per ViewModel instance, when it is constructed.
     */
    init {
        getHealthCounselingsDetail(id)
    }

    /**
     * An ApiException passes its code to the network popup. Any other error gets the common popup.
     */
    private fun handleError(error: Throwable) {
        if (error is ApiException) {
            sendEffect(HealthCounselingsDetailEffect.ShowNetworkErrorPopup(error.code))
        } else {
            sendEffect(HealthCounselingsDetailEffect.ShowCommonErrorPopup)
        }
    }

    /**
     * Emits Downloading first, then saves the URL to "temp.jpg" on the IO dispatcher. A null path
     * is reported as a common error.
     */
    fun showUrlImage(url: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            sendEffect(HealthCounselingsDetailEffect.Downloading)
            val path = FileUtil.saveUrlToFile("temp.jpg", url)
            Timber.v(" • path: $path")
            if (path != null) {
                sendEffect(HealthCounselingsDetailEffect.ShowImageFile(path))
            } else {
                sendEffect(HealthCounselingsDetailEffect.ShowCommonErrorPopup)
            }
        }
    }

    /**
     * Launches its own coroutine, so callers that don't suspend, including the IO coroutine, can
     * send effects.
     */
    private fun sendEffect(effect: HealthCounselingsDetailEffect) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }

    // ---------------- Network Calls ----------------

    private fun getHealthCounselingsDetail(id: Long) {
        // A success replaces the whole state, which also switches answeredState to the fetched
        // answer.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            repository.getHealthCounselingsDetail(id)
                .onSuccess { data -> _detailState.value = data }
                .onFailure { th -> handleError(th) }
        }
    }

}

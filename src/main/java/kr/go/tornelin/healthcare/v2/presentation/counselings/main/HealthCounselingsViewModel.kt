/*
 * Backs the counseling list screen with a paged counseling stream, a load-state flow and a flow of
 * navigation effects. The UI reports Paging load states through onLoadStateChanged, which sets
 * that load-state flow. Click handlers push effects through sendEffect.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.main

import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.repository.HealthCounselingsRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.domain.repository.healthcounselings.HealthCounselingsRepository

import timber.log.Timber

class HealthCounselingsViewModel : BaseViewModel() {

    private val repository: HealthCounselingsRepository = HealthCounselingsRepositoryImpl()

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector that starts after a
     * configuration change reuses them instead of reloading.
     */
    val items: Flow<PagingData<HealthCounseling>> = repository
        .getHealthCounselingsStream()
        .cachedIn(viewModelScope)

    private val _loadState = MutableStateFlow<HealthCounselingLoadState>(HealthCounselingLoadState.Default)
    val loadState: StateFlow<HealthCounselingLoadState> = _loadState.asStateFlow()

    /**
     * There is no replay or buffer, so an effect emitted while nothing collects is dropped rather
     * than delivered later.
     */
    private val _effect = MutableSharedFlow<HealthCounselingMainEffect>()
    val effect: SharedFlow<HealthCounselingMainEffect> = _effect.asSharedFlow()

    // Events
    fun onClickConsultListItem(item: HealthCounseling) {
        sendEffect(HealthCounselingMainEffect.LaunchConsultDetail(item))
    }

    fun onClickConsultWrite() {
        sendEffect(HealthCounselingMainEffect.LaunchConsultWrite)
    }

    fun onLoadStateChanged(loadState: CombinedLoadStates, itemCount: Int) {
        // Refresh is checked first, then append, then prepend, so a refresh error wins when
        // several fail; only whether an error exists is used below.
        val errorState = when {
            loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
            else -> null
        }

        // Empty means paging finished with nothing loaded: append NotLoading,
        // endOfPaginationReached true and itemCount 0 gives Empty, while the same states with 5
        // items give Default.
        val isEmpty = loadState.append is LoadState.NotLoading
                && loadState.append.endOfPaginationReached
                && itemCount == 0

        Timber.v("onLoadStateChanged : $loadState, $itemCount, $errorState, $isEmpty")

        _loadState.value = when {
            errorState != null -> HealthCounselingLoadState.Error
            isEmpty -> HealthCounselingLoadState.Empty
            else -> HealthCounselingLoadState.Default
        }
    }

    private fun sendEffect(effect: HealthCounselingMainEffect) {
        // A coroutine lets the non-suspending click handlers call the suspending emit;
        // Main.immediate skips redispatch when already on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }
}

/*
 * Backs a diet search dialog: it keeps the chosen foods, which start from saved state, and runs a
 * count request and a paged search for each query. It also marks each paged result with the chosen
 * count and unit when it matches a chosen food. A non-blank query goes to onSearchEditor, and
 * searchText changes only once the count request returns; that change starts the paged stream. The
 * paging adapter's load states come back through onLoadStateChanged to set the error, loading and
 * count flags. Checking, count edits, chip removal and direct adds all rewrite selectedDietItems,
 * and onSaveClick reports its result through the effect flow.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestDietDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.response.DietSearch
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.CountUnit
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.SearchResultDietItem
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.toDietDataEntity

class DietSearchViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        const val EXTRA_DIET_LIST = "EXTRA_SELECTED_LIST"
        const val EXTRA_DATE = "EXTRA_DATE"
        const val EXTRA_TYPE = "EXTRA_TYPE"
    }

    private val recordRepository: RecordRepository = RecordRepositoryImpl()

    /**
     * A missing array gives an empty list, and onSaveClick treats that as a new record, sent by
     * post, instead of an update sent by put.
     */
    private val initContents: List<DietItem> = savedStateHandle.get<Array<DietItem>>(EXTRA_DIET_LIST)?.toList() ?: emptyList()
    private val date = savedStateHandle.get<String>(EXTRA_DATE)
    private val type = savedStateHandle.get<String>(EXTRA_TYPE)

    private val _searchText = MutableStateFlow<String?>(null)
    val searchText = _searchText.asStateFlow()

    private val _totalCount = MutableStateFlow<Int?>(null)
    val totalCount = _totalCount.asStateFlow()

    private var countJob: Job? = null

    private val _visibleError = MutableStateFlow(false)
    val visibleError = _visibleError.asStateFlow()
    private val _visibleLoading = MutableStateFlow(false)
    val visibleLoading = _visibleLoading.asStateFlow()
    /**
     * True whenever a count is known, or when no count is known but an error is shown; before any
     * search (null count, no error) it is false.
     */
    val visibleCount: Flow<Boolean> = totalCount.combine(visibleError) { totalCount, visibleError ->
        (totalCount == null && visibleError) || totalCount != null
    }
    /**
     * Shows the empty state only when the count request reported exactly zero while nothing is
     * loading or failed; a blank query also sets zero through onSearchEditor.
     */
    val visibleEmpty: Flow<Boolean> = combine(visibleLoading, visibleError, totalCount) { visibleLoading, visibleError, totalCount ->
        !visibleLoading && !visibleError && totalCount == 0
    }

    private val _selectedDietItems = MutableStateFlow(initContents)
    val selectedDietItems = _selectedDietItems.asStateFlow()

    /**
     * Has no replay, so an effect emitted while nothing collects is not delivered to a later
     * collector.
     */
    private val _effect = MutableSharedFlow<DietSearchEffect>()
    val effect = _effect.asSharedFlow()

    /**
     * Combining with selectedDietItems re-maps the latest page data each time the selection
     * changes, so check marks and counts update without reloading pages; a result with no matching
     * selection shows count 1 and servings.
     */
    val searchDietsPagingFlow: Flow<PagingData<SearchResultDietItem>> =
        getSearchResultPagingFlow().combine(selectedDietItems) { data, _ ->
            data.map { searchResultItem ->
                val selectedDietItemBySearch = findSelectedDietItemBySearch(searchResultItem)
                SearchResultDietItem(
                    id = searchResultItem.id,
                    name = searchResultItem.name,
                    kcal = searchResultItem.kcal,
                    count = selectedDietItemBySearch?.count ?: 1F,
                    isChecked = selectedDietItemBySearch != null,
                    countUnit = selectedDietItemBySearch?.countUnit ?: CountUnit.SERVINGS
                )
            }
        }

    /**
     * filterNotNull skips the initial null, distinctUntilChanged ignores the same query set twice,
     * flatMapLatest drops the previous query's stream, and cachedIn keeps loaded pages in
     * viewModelScope.
     */
    private fun getSearchResultPagingFlow(): Flow<PagingData<DietSearch.Food>> {
        return searchText
            .filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest {
                getDietSearchResultStream(it)
            }
            .cachedIn(viewModelScope)
    }

    private fun getDietSearchResultStream(query: String): Flow<PagingData<DietSearch.Food>> {
        // A blank query yields an empty page set without calling the repository.
        return if (query.isBlank()) flowOf(PagingData.empty())
        else recordRepository.getDietSearchResultStream(query)
    }

    /**
     * The SEARCH type check keeps DIRECT items, whose ids are list positions, from matching a
     * search result that has the same id, name and kcal.
     */
    private fun isSameDietItemBySearch(dietItem: DietItem, searchResultDietItem: SearchResultDietItem) =
        dietItem.id == searchResultDietItem.id &&
                dietItem.name == searchResultDietItem.name &&
                dietItem.kcal == searchResultDietItem.kcal &&
                dietItem.type == DietItem.Type.SEARCH

    private fun findSelectedDietItemBySearch(searchResultDietItem: SearchResultDietItem) =
        selectedDietItems.value.firstOrNull { isSameDietItemBySearch(it, searchResultDietItem) }

    /**
     * Same matching rule applied to a raw search result while pages are mapped.
     */
    private fun findSelectedDietItemBySearch(food: DietSearch.Food) = selectedDietItems.value.firstOrNull {
        it.id == food.id &&
                it.name == food.name &&
                it.kcal == food.kcal &&
                it.type == DietItem.Type.SEARCH
    }

    private fun sendEffect(effect: DietSearchEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * Replaces only the matching entries; if none match, the list is set to an equal copy.
     */
    private fun updateDietItem(item: SearchResultDietItem, transform: (DietItem) -> DietItem) {
        _selectedDietItems.value = selectedDietItems.value.map {
            if (isSameDietItemBySearch(it, item)) transform(it) else it
        }
    }

    /**
     * A blank query cancels any pending count request so a late response cannot overwrite it, then
     * sets the blank text so paging emits empty, with a count of 0.
     */
    fun onSearchEditor(query: String) {
        viewModelScope.launch {
            if (query.isBlank()) {
                countJob?.cancel()
                _searchText.value = query
                _totalCount.value = 0
                _visibleError.value = false
            } else {
                getDietSearchResult(query)
            }
        }
    }

    /**
     * not searchText flow, only totalCount
     */
    private fun getDietSearchResult(query: String) {
        // Only the latest query's count request may finish; cancelling the previous one keeps
        // results from arriving out of order.
        countJob?.cancel()
        countJob = viewModelScope.launch {
            // ensureActive after the call throws if the job was cancelled during it, so a stale
            // response never sets searchText or the count.
            recordRepository.getDietSearchResult(query).also { ensureActive() }.run {
                onSuccess {
                    // searchText is set only here and in the failure branch, so the paged search
                    // starts after the count response, even when that request failed.
                    _searchText.value = query
                    _totalCount.value = it.totalCount
                    _visibleError.value = false
                }
                onFailure {
                    CLog.e(it.stackTraceToString())
                    _searchText.value = query
                    _totalCount.value = null
                    _visibleError.value = true
                }
            }
        }
    }

    /**
     * Drops every selected entry equal to the closed chip.
     */
    fun onChipClose(item: DietItem) = _selectedDietItems.run {
        value = value.filter { it != item }
    }

    fun onSaveClick() {
        // Saving does nothing when the date or type was not passed in.
        val date = this.date ?: return
        val type = this.type ?: return
        val dietItems = selectedDietItems.value.map {
            it.toDietDataEntity()
        }
        if (initContents.isEmpty()) {
            postDiet(date, type, dietItems)
        } else {
            putDiet(date, type, dietItems)
        }
    }

    fun onDietAddClick() = sendEffect(DietSearchEffect.ShowAddDietDialog)

    fun onCheckedChanged(searchItem: SearchResultDietItem, isChecked: Boolean) {
        // Reuses the stored entry when the result is already selected, so unchecking removes it
        // with its current count and unit; otherwise it builds a new SEARCH item with count 1.
        val item = findSelectedDietItemBySearch(searchItem) ?: DietItem(
            searchItem.id,
            searchItem.name,
            searchItem.kcal,
            1F,
            DietItem.Type.SEARCH
        )
        when (isChecked) {
            true -> addDietItem(item)
            else -> removeDietItem(item)
        }
    }

    fun onCountChanged(item: SearchResultDietItem, count: Float) {
        updateDietItem(item) { it.copy(count = count) }
    }

    fun onCountUnitChanged(item: SearchResultDietItem, countUnit: CountUnit) {
        updateDietItem(item) { it.copy(countUnit = countUnit) }
    }

    /**
     * The id is the current list size; for example, with three selected items the new one gets id
     * 3.
     */
    fun onDirectAddDiet(dietName: String, dietKcal: Int, count: Float) {
        addDietItem(
            DietItem(
                selectedDietItems.value.size.toLong(),
                dietName,
                dietKcal,
                count,
                DietItem.Type.DIRECT
            )
        )
    }

    private fun addDietItem(dietItem: DietItem) {
        // Prepends, so the newest choice appears first.
        _selectedDietItems.value = listOf(dietItem).plus(selectedDietItems.value)
    }

    private fun removeDietItem(dietItem: DietItem) {
        _selectedDietItems.value = selectedDietItems.value.filter { it != dietItem }
    }

    /**
     * Only an ApiException is logged and shown as an error dialog with its code; any other failure
     * produces no effect.
     */
    private fun postDiet(date: String, type: String, foods: List<RequestDietDataEntity.Diet>) = viewModelScope.launch {
        recordRepository.postDiet(
            RequestDietDataEntity(date, type, foods)
        ).run {
            onSuccess {
                sendEffect(DietSearchEffect.SuccessExit)
            }
            onFailure {
                if (it is ApiException) {
                    KotlinUtils.dietApiExceptionCrashLog("postDiet($date, $type, foodsIsEmpty: ${foods.isEmpty()}", it)
                    sendEffect(DietSearchEffect.ShowErrorDialog(it.code))
                }
            }
        }
    }

    /**
     * Same flow as postDiet but sent by put, used when the dialog opened with existing items.
     */
    private fun putDiet(date: String, type: String, foods: List<RequestDietDataEntity.Diet>) = viewModelScope.launch {
        recordRepository.putDiet(
            RequestDietDataEntity(date, type, foods)
        ).run {
            onSuccess {
                sendEffect(DietSearchEffect.SuccessExit)
            }
            onFailure {
                if (it is ApiException) {
                    KotlinUtils.dietApiExceptionCrashLog("putDiet($date, $type, foodsIsEmpty: ${foods.isEmpty()})", it)
                    sendEffect(DietSearchEffect.ShowErrorDialog(it.code))
                }
            }
        }
    }

    /**
     * Picks the first error in refresh, append, prepend order; an error clears the count and shows
     * the error view, while only a refresh in progress shows loading.
     */
    fun onLoadStateChanged(loadState: CombinedLoadStates) {
        val errorState = loadState.refresh as? LoadState.Error ?: loadState.append as? LoadState.Error ?: loadState.prepend as? LoadState.Error
        val loading = loadState.refresh as? LoadState.Loading
        when {
            errorState != null -> {
                _totalCount.value = null
                _visibleError.value = true
                _visibleLoading.value = false
            }
            loading != null -> _visibleLoading.value = true
            else -> _visibleLoading.value = false
        }
    }
}

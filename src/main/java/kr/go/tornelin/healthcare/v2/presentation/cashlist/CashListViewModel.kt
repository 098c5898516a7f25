/*
 * Holds the state behind a paged list of point history and its summary header. The tab and
 * date-range choices are stored in two fields and emitted as events, which feed two collectors.
 * One collector turns each event into a repository query for paged items. The other copies the
 * chosen tab into the header. The repository's callback fills the header's balance, count and
 * total, and a separate policy lookup at startup fills the header's policy.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.repository.ProfileRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType
import kr.go.tornelin.healthcare.v2.domain.repository.profile.ProfileRepository
import timber.log.Timber

class CashListViewModel : BaseViewModel() {

    /**
     * No replay is set, so an event emitted while nothing collects is lost rather than queued.
     */
    private val event = MutableSharedFlow<CashListEvent>()

    private val profileRepository: ProfileRepository = ProfileRepositoryImpl()

    // 마지막으로 선택한 포인트 조회 기간
    private var _lastPointDate: PointDate? = null

    private val _cashListHeader = MutableStateFlow(CashListHeader())
    val cashListHeader: StateFlow<CashListHeader> = _cashListHeader.asStateFlow()

    /**
     * This block runs in declaration order, after the repository and header fields above it exist;
     * moving it above them would make the policy lookup read fields that are not yet set.
     */
    init {
        Timber.v("CashListViewModel init")
        getPointPolicy()
    }

    private var _lastPointLogType: PointLogType = PointLogType.NONE
    /**
     * This flow is cold, so each collector, the list below and the header block, gets its own NONE
     * start event. Consecutive events that compare equal are dropped.
     */
    private val pointLogEvent = event.filterIsInstance<CashListEvent.OnClickPointTab>()
        .distinctUntilChanged()
        .onStart {
            // 초기 탭
            emit(CashListEvent.OnClickPointTab(PointLogType.NONE))
        }

    /**
     * transformLatest cancels the query for the previous tab as soon as a new event arrives, so
     * only the latest selection's pages reach the UI.
     */
    var pointListFlow: Flow<PagingData<PointLogItem>> = pointLogEvent
        .transformLatest { tab ->
            Timber.v(" • getPointList : $tab")

            when (val date = tab.pointDate) {
                null -> {
                    // 기본 조회
                    emitAll(getPointList(tab.pointLogType))
                }

                else -> {
                    var endDateAt: String? = DateUtil.getToday()
                    // For example, MONTH_3 queries from three months before today up to today.
                    val startDateAt = when (date.type) {
                        PointDate.DateType.MONTH_1 -> DateUtil.getBeforeMonth(1)
                        PointDate.DateType.MONTH_3 -> DateUtil.getBeforeMonth(3)
                        PointDate.DateType.MONTH_6 -> DateUtil.getBeforeMonth(6)
                        PointDate.DateType.MONTH_12 -> DateUtil.getBeforeMonth(12)
                        // Only a manual range replaces the end date; both bounds come from the
                        // selection as given, possibly null.
                        PointDate.DateType.MANUAL -> {
                            endDateAt = date.endDateAt
                            date.startDateAt
                        }
                    }
                    Timber.v(" • search date : $startDateAt ~ $endDateAt")
                    emitAll(getPointList(tab.pointLogType, startDateAt, endDateAt))
                }
            }
        }
        .cachedIn(viewModelScope)

    init {
        // 선택된 탭을 헤더에 반영
        pointLogEvent.onEach { tab ->
            updateCashListHeader {
                it.copy(pointLogType = tab.pointLogType)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Null bounds mean an unbounded query. Each time the repository reports user totals, the
     * callback copies them into the header.
     */
    private suspend fun getPointList(
        pointLogType: PointLogType,
        startDateAt: String? = null,
        endDateAt: String? = null
    ): Flow<PagingData<PointLogItem>> {
        return profileRepository.getPointLogs(
            pointType = pointLogType,
            startDateAt = startDateAt,
            endDateAt = endDateAt,
        ) { userPoint ->
            updateCashListHeader {
                it.copy(
                    currentPoint = userPoint.currentPoint,
                    totalCount = userPoint.totalLogCount,
                    totalPoint = userPoint.totalPoint
                )
            }
        }.cachedIn(viewModelScope)
    }

    /**
     * The header is replaced whole with the transform's result, so callers change only the fields
     * they copy.
     */
    private fun updateCashListHeader(transform: (CashListHeader) -> CashListHeader) {
        _cashListHeader.value = cashListHeader.value.let { transform(it) }
    }

    fun onLoadingStateChanged(itemCount: Int) {
        updateCashListHeader {
            // The flag is true only when the loaded count is exactly zero.
            it.copy(isCashListEmpty = itemCount == 0)
        }
    }

    /**
     * The last chosen tab is kept, so changing the range does not reset the tab.
     */
    fun changePointLogDuration(pointDate: PointDate) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _lastPointDate = pointDate
            event.emit(
                CashListEvent.OnClickPointTab(_lastPointLogType, pointDate)
            )
        }
    }

    /**
     * The last chosen date range is kept, so switching tabs keeps the current period.
     */
    fun onClickPointTab(pointLogType: PointLogType) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _lastPointLogType = pointLogType
            event.emit(
                CashListEvent.OnClickPointTab(pointLogType, _lastPointDate)
            )
        }
    }


    private fun getPointPolicy() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // The header only changes when the lookup succeeds; failure leaves the policy as it
            // was.
            profileRepository.getPointPolicy().onSuccess { policy ->
                updateCashListHeader {
                    it.copy(pointPolicy = policy)
                }
            }
        }
    }

}

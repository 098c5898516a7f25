/*
 * Backs a diet-record dialog: it loads the diet for a chosen date, the receivable point status and
 * the point policy text through the record repository, and exposes them as state flows. On
 * creation, the point-status and policy loads start; diet loads happen through getDiet or
 * updateSelectedDate. One-off results such as errors or point grants go out through effect. Each
 * one is followed by None, so the single replayed value settles on None.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet

import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDiet
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository

class DietDialogViewModel : BaseViewModel() {
  private val recordRepository: RecordRepository = RecordRepositoryImpl.getInstance()

  /**
   * With replay = 1, a collector that subscribes late still gets the last value, which sendEffect
   * leaves as None after every effect.
   */
  private val _effect = MutableSharedFlow<RecordDietEffect>(replay = 1)
  val effect = _effect.asSharedFlow()

  private val _point = MutableStateFlow<Int?>(null)
  val point = _point.asStateFlow()

  private val _diets = MutableStateFlow(UserDiet.defaultValue)
  val diets = _diets.asStateFlow()

  private val _dietGrantConditionFulfilled = MutableStateFlow(false)
  val dietGrantConditionFulfilled = _dietGrantConditionFulfilled.asStateFlow()

  var initDiets = UserDiet.defaultValue
  var selectedDate = Vaild.nowDayTime
  /**
   * Evaluated once at construction, when both values are still the default. Later assignments to
   * initDiets or diets do not recompute it.
   */
  var isDataChanged: Boolean = initDiets.isContentEqual(diets.value)

  private val crashlytics = FirebaseCrashlytics.getInstance()

  /**
   * Shows the button only for a positive-looking point value: null gives false, 0 gives false, 50
   * gives true. It starts collecting on the first subscriber.
   */
  val buttonVisible =
      point
          .map { it != null && it != 0 }
          .stateIn(viewModelScope, SharingStarted.Lazily, false)

  private val _dietPolicy = MutableStateFlow("")
  val dietPolicy = _dietPolicy.asStateFlow()

  /**
   * The description appears only when the button is visible and the policy text has non-blank
   * content.
   */
  val descriptionVisible =
      combine(buttonVisible, dietPolicy) { buttonVisible, dietPolicy ->
        buttonVisible && dietPolicy.isNotBlank()
      }.stateIn(viewModelScope, SharingStarted.Lazily, false)

  var isPointReceived = false

  init {
    getRecordPointStatus()
    loadDietPolicy()
  }

  fun getDiet(date: String) {
    // For any date other than today, point is forced to 0, which turns buttonVisible off.
    if (date != Vaild.nowDayTime) _point.value = 0
    viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
      recordRepository
          .getDiet(date)
          .onSuccess {
            _diets.value = it
            // Keeps the loaded diet as the baseline that later edits to diets can be compared
            // against.
            initDiets = it
          }
          .onFailure {
            // Only ApiException failures are logged and reported; any other failure is dropped
            // silently.
            when (it) {
              is ApiException -> {
                KotlinUtils.dietApiExceptionCrashLog("getDiet()", it)
                sendEffect(RecordDietEffect.Error(it.code))
              }
            }
          }
    }
  }

  /** 날짜가 변경되면 호출해서 데이터 갱신 */
  fun updateSelectedDate(date: String) {
    selectedDate = date
    getDiet(date)
  }

  /** 포인트 적립 */
  fun putUserPoint() {
    viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
      recordRepository.sendPoint(DIET)
          .onSuccess {
            // Zeroing point after a successful grant hides the button, so the same point is not
            // requested twice from the dialog.
            _point.value = 0
            val receivableType = it.type
            if (receivableType == null) {
              // A response without a type is reported as Error with code 10 instead of a grant.
              sendEffect(RecordDietEffect.Error(10))
            } else {
              sendEffect(
                  RecordDietEffect.SuccessPutPoint(
                      DietPointType.getDietType(receivableType), it.receivedPoint
                  )
              )
            }
          }
          .onFailure {
            when (it) {
              is ApiException -> {
                KotlinUtils.dietApiExceptionCrashLog("putUserPoint()", it)
                sendEffect(RecordDietEffect.Error(it.code))
              }
            }
          }
    }
  }

  /** 식생활 포인트 정책 조회 */
  private fun loadDietPolicy() {
    viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
      recordRepository
          .getDietPointPolicy()
          .onSuccess { _dietPolicy.value = it }
          .onFailure {
            when (it) {
              is ApiException -> {
                KotlinUtils.dietApiExceptionCrashLog("getDietPolicy()", it)
                sendEffect(RecordDietEffect.Error(it.code))
              }
            }
          }
    }
  }

  private fun sendEffect(effect: RecordDietEffect) {
    viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
      _effect.emit(effect)
      // Emitted right after the real effect, so the replay cache does not re-deliver it.
      _effect.emit(RecordDietEffect.None)
    }
  }

  private fun getRecordPointStatus() {
    viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
      recordRepository
          .getDailyFoodPointStatus()
          .onSuccess {
            crashlytics.log("receivablePoint: ${it.receivablePoint}")
            crashlytics.log("grantConditionFulfilled: ${it.grantConditionFulfilled}")
            _point.value = it.receivablePoint
            _dietGrantConditionFulfilled.value = it.grantConditionFulfilled
            // True whenever the server reports a non-zero receivable point.
            isPointReceived = it.receivablePoint != 0
          }
          .onFailure {
            // An API failure sets point to 0. Any other failure leaves it null. Either way,
            // buttonVisible stays false.
            when (it) {
              is ApiException -> _point.value = 0
              else -> {}
            }
          }
    }
  }

  companion object {
    /** 식생활 타입의 포인트 기준 */
    const val DIET = "daily-food"
  }
}

/*
 * Runs a stepped health-goal setup: the user enters a height, then a weight, then picks a target
 * BMI category, and the result is submitted through the repository. Text inputs live in state
 * flows, and derived flows compute button enablement, progress percent and a live BMI from them.
 * Navigation happens by writing screenPosition, while one-off UI events go through effect. BMI
 * category boundaries are requested once at construction; until they arrive, or if the request
 * fails, built-in defaults are used.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.HealthInfoRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalInput
import kr.go.tornelin.healthcare.v2.domain.repository.health.HealthInfoRepository
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingFragment.ScreenType
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmi
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiSelect
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoBmiType
import kotlin.math.pow

class HealthInfoSettingViewModel : BaseViewModel() {

    private val healthInfoRepository: HealthInfoRepository = HealthInfoRepositoryImpl()

    private val _effect = MutableSharedFlow<HealthInfoSettingEffect>(replay = 1)
    val effect: SharedFlow<HealthInfoSettingEffect> = _effect.asSharedFlow()

    private val _screenPosition = MutableStateFlow(ScreenType.HEIGHT)
    val screenPosition: StateFlow<ScreenType> = _screenPosition.asStateFlow()

    /**
     * The position is shifted by one so the first screen already shows progress: with a zero-based
     * index of 1 and three screens, (1 + 1) / 3 * 100 = 66.67, truncated to 66.
     */
    val settingProgress: StateFlow<Int> = screenPosition.map {
        val numberOfScreen = ScreenType.values().size
        val currentScreenIndex = ScreenType.run { it.fromScreenType() } + 1
        getProgressPercent(currentScreenIndex, numberOfScreen)
    }.stateIn(viewModelScope, SharingStarted.Lazily, 0)


    private val _height = MutableStateFlow("")
    val height: StateFlow<String> = _height.asStateFlow()

    /**
     * Only checks for non-blank text; the numeric range is checked when next is clicked.
     */
    val isHeightButtonEnabled: StateFlow<Boolean> = height.map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)


    private val _weight = MutableStateFlow("")
    val weight: StateFlow<String> = _weight.asStateFlow()

    val isWeightButtonEnabled: StateFlow<Boolean> = weight.map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)


    /**
     * Starts with one entry per HealthInfoBmiType, all unchecked.
     */
    private val _bmiSelects = MutableStateFlow(HealthInfoBmiType.values().map {
        HealthInfoBmiSelect(it, it.valueStringResId, false)
    })
    val bmiSelects: StateFlow<List<HealthInfoBmiSelect>> = _bmiSelects.asStateFlow()

    /**
     * Stays empty until getBmiCategory succeeds, so getBmiType must cope with missing indexes.
     */
    private var bmiRanges: List<Float> = listOf()

    /**
     * Cold flow that recomputes whenever either input changes; it yields null while either input
     * is blank or unparsable.
     */
    val bmi: Flow<HealthInfoBmi?> = combine(
        height, weight
    ) { heightValue, weightValue ->
        getHealthInfoBmi(heightValue, weightValue)
    }

    /**
     * Takes the first checked entry; setBmiSelect keeps at most one entry checked.
     */
    private val bmiGoal: Flow<HealthInfoBmiType?> = bmiSelects
        .map { it.firstOrNull { it.isChecked }?.type }

    val isBmiButtonEnabled: StateFlow<Boolean> = bmiSelects.map { it.any { it.isChecked } }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)


    init {
        getBmiCategory()
    }


    fun setHeight(height: String) {
        _height.value = height
    }

    fun setWeight(weight: String) {
        _weight.value = weight
    }

    /**
     * Single selection: the matching type takes the passed isChecked and every other entry is
     * unchecked, so passing an unchecked item clears all selections.
     */
    fun setBmiSelect(healthInfoBmiSelect: HealthInfoBmiSelect) {
        _bmiSelects.value = bmiSelects.value.map {
            if (it.type == healthInfoBmiSelect.type) {
                it.copy(isChecked = healthInfoBmiSelect.isChecked)
            } else {
                it.copy(isChecked = false)
            }
        }
    }

    fun onClickHeightNext() {
        // The error is cleared before validation so a stale message does not stay visible after a
        // corrected entry.
        sendEffect(HealthInfoSettingEffect.RemoveError)

        if (!isHeightValid()) {
            sendEffect(HealthInfoSettingEffect.InvalidHeight)
        } else {
            _screenPosition.value = ScreenType.WEIGHT
        }
    }

    fun onClickWeightBefore() {
        _screenPosition.value = ScreenType.HEIGHT
    }

    fun onClickWeightNext() {
        sendEffect(HealthInfoSettingEffect.RemoveError)
        // Runs in a coroutine because reading the combined bmi flow suspends.
        viewModelScope.launch {
            if (!isWeightValid()) {
                sendEffect(HealthInfoSettingEffect.InvalidWeight)
                return@launch
            }

            val bmi = bmi.firstOrNull()

            // A null BMI means height or weight could not be parsed together, so the user is sent
            // back to the height step.
            if (bmi == null) {
                _screenPosition.value = ScreenType.HEIGHT
                return@launch
            }

            _screenPosition.value = ScreenType.BMI
        }
    }

    fun onClickBmiBefore() {
        _screenPosition.value = ScreenType.WEIGHT
    }

    fun onClickBmiNext() {
        // Ignores clicks until a BMI category is checked.
        if (!isBmiButtonEnabled.value) return

        sendHealthInfo()
    }

    /**
     * Each call launches its own coroutine, so emission happens after the caller returns, and
     * collectors must treat None as nothing to do.
     */
    private fun sendEffect(effect: HealthInfoSettingEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
            // Reset the replayed value so the effect is not delivered again to new collectors
            _effect.emit(HealthInfoSettingEffect.None)
        }
    }

    private fun isWeightValid(): Boolean {
        val value = weight.value.toFloatOrNull()
        // Bounds are inclusive: "250" passes, "250.1" fails, and non-numeric text gives null and
        // fails.
        return value != null && value in WEIGHT_MIN..WEIGHT_MAX
    }

    private fun isHeightValid(): Boolean {
        val value = height.value.toFloatOrNull()
        return value != null && value in HEIGHT_MIN..HEIGHT_MAX
    }

    private fun getBmiCategory() {
        viewModelScope.launch {
            // A failed request is ignored, leaving bmiRanges empty so the defaults apply.
            val result = healthInfoRepository.getBmiBoundary()
            result.onSuccess {
                bmiRanges = it
            }
        }
    }

    private fun getHealthInfoBmi(heightValue: String, weightValue: String): HealthInfoBmi? {
        try {
            if (heightValue.isBlank() || weightValue.isBlank()) {
                return null
            }

            val height = heightValue.toFloat()
            val weight = weightValue.toFloat()

            // Height is in centimetres and converted to metres: 170 cm and 65 kg give 65 / 1.7² =
            // 65 / 2.89 ≈ 22.49, which is NORMAL with the default boundaries.
            val bmiValue = weight / (height / 100).pow(2)

            val category = getBmiType(bmiValue)

            return HealthInfoBmi(
                category,
                bmiValue
            )
        } catch (e: NumberFormatException) {
            return null
        }
    }

    private fun sendHealthInfo() {
        viewModelScope.launch {
            val heightValue = height.value
            val weightValue = weight.value
            // Returns without any effect if no category is checked at the time of the call.
            val bmiGoalValue = bmiGoal.firstOrNull() ?: return@launch

            val healthInfo = HealthGoalInput(
                bmiGoalValue.key,
                heightValue.toFloat(),
                weightValue.toFloat()
            )

            healthInfoRepository.sendHealthGoal(healthInfo).onSuccess {
                sendEffect(HealthInfoSettingEffect.SuccessSendHealthInfo(it))
            }.onFailure { e ->
                if (e is ApiException) {
                    // A goal that already exists is reported as success with 0, so the user can
                    // move on instead of seeing an error.
                    when (e.errorResponse.errorCode) {
                        GOAL_ALREADY_EXIST -> {
                            sendEffect(HealthInfoSettingEffect.SuccessSendHealthInfo(0))
                        }
                        else -> {
                            sendEffect(HealthInfoSettingEffect.CommonError)
                        }
                    }
                } else {
                    sendEffect(HealthInfoSettingEffect.CommonError)
                }
            }
        }
    }

    /**
     * Each boundary is an exclusive upper limit, and each falls back to its default on its own if
     * the fetched list is shorter. With the defaults, 18.4 is UNDERWEIGHT, 22.9 is NORMAL, 24.9 is
     * OVERWEIGHT and 25.0 is OBESITY.
     */
    private fun getBmiType(bmiValue: Float): HealthInfoBmiType {
        val underweight = bmiRanges.getOrElse(UNDER_WEIGHT_INDEX) { 18.5f }
        val normal = bmiRanges.getOrElse(NORMAL_WEIGHT_INDEX) { 23f }
        val overweight = bmiRanges.getOrElse(OVER_WEIGHT_INDEX) { 25f }

        return when {
            bmiValue < underweight -> HealthInfoBmiType.UNDERWEIGHT
            bmiValue < normal -> HealthInfoBmiType.NORMAL
            bmiValue < overweight -> HealthInfoBmiType.OVERWEIGHT
            else -> HealthInfoBmiType.OBESITY
        }
    }

    private fun getProgressPercent(currentScreenIndex: Int, numberOfScreen: Int) : Int {
        // Dividing by a float keeps the fraction; integer division would give 0 for every screen
        // but the last.
        return ((currentScreenIndex / numberOfScreen.toFloat()) * 100).toInt()
    }

    companion object {
        /**
         * Height limits are in centimetres, matching the division by 100 in getHealthInfoBmi.
         */
        private const val HEIGHT_MIN = 100f
        private const val HEIGHT_MAX = 250f
        private const val WEIGHT_MIN = 20f
        private const val WEIGHT_MAX = 250f

        /**
         * Positions within the boundary list returned by getBmiBoundary.
         */
        private const val UNDER_WEIGHT_INDEX = 0
        private const val NORMAL_WEIGHT_INDEX = 1
        private const val OVER_WEIGHT_INDEX = 2

        /**
         * Compared against the error code carried by an ApiException from sendHealthGoal.
         */
        private const val GOAL_ALREADY_EXIST = "GOAL_ALREADY_EXIST"
    }
}

/*
 * A two-option toggle between servings and quantity. Tapping either label, or calling
 * setCountUnit, changes the current unit, recolors both labels and moves the thumb view to the
 * chosen label's x position. Every change goes through the currentCountUnit setter, which notifies
 * the listener only on a real change. The init block draws the default SERVINGS state without
 * animation and without notifying, since no listener can be set yet.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.add

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ViewDietCountUnitBinding
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.CountUnit

class DietCountUnitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        private const val ANIMATION_DURATION = 300L
    }

    private val binding: ViewDietCountUnitBinding =
        ViewDietCountUnitBinding.bind(inflate(context, R.layout.view_diet_count_unit, this))
    /**
     * Holds at most one callback, and setting a new one replaces the old one.
     */
    private var onCountUnitChanged: ((CountUnit) -> Unit)? = null

    /**
     * The listener fires before updateUI runs, so the callback sees the new unit while the thumb
     * is still at its old position.
     */
    private var currentCountUnit: CountUnit = CountUnit.SERVINGS
        set(value) {
            if (field != value) {
                field = value
                onCountUnitChanged?.invoke(value)
            }
        }

    init {
        initViews()
        updateUI(false)
    }

    private fun initViews() {
        binding.apply {
            tvServings.setOnClickListener {
                setCountUnit(CountUnit.SERVINGS, true)
            }

            tvQuantity.setOnClickListener {
                setCountUnit(CountUnit.QUANTITY, true)
            }
        }
    }

    /**
     * Both labels are restyled every time, so exactly one ends up dark. For example, switching to
     * QUANTITY turns tvServings c_999999 and tvQuantity c_333333, and moves the thumb to
     * tvQuantity.x.
     */
    private fun updateUI(animator: Boolean = true) {
        with(binding) {
            // 텍스트 색상 업데이트
            setSelected(tvServings, currentCountUnit == CountUnit.SERVINGS, animator)
            setSelected(tvQuantity, currentCountUnit == CountUnit.QUANTITY, animator)
        }
    }

    private fun setSelected(textView: TextView, selected: Boolean, animator: Boolean = true) {
        val colorRes = if (selected) R.color.c_333333 else R.color.c_999999
        textView.setTextColor(textView.context.getColor(colorRes))

        // 선택된 카운트 유닛에 따라 썸의 위치 변경
        if (selected) {
            updateThumbXPosition(textView.x, animator)
        }
    }

    /**
     * With animation the thumb glides there over 300 ms; without it, the thumb jumps at once.
     */
    private fun updateThumbXPosition(x: Float, animator: Boolean = true) {
        val thumb = binding.vThumb
        if (animator) {
            thumb.animate()
                .x(x)
                .setDuration(ANIMATION_DURATION)
                .start()
        } else {
            thumb.x = x
        }
    }

    /**
     * 카운트 유닛 설정
     */
    fun setCountUnit(countUnit: CountUnit, animator: Boolean = true) {
        // Calls with the unit already selected are ignored, so repeated taps on the selected label
        // neither notify nor animate.
        if (currentCountUnit != countUnit) {
            currentCountUnit = countUnit
            updateUI(animator)
        }
    }

    /**
     * 카운트 유닛 변경 리스너 설정
     */
    fun setOnCountUnitChangedListener(listener: ((CountUnit) -> Unit)?) {
        onCountUnitChanged = listener
    }
}

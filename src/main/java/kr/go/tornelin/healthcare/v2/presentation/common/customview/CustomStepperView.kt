/*
 * Implements a numeric stepper: a count text between a decrease and an increase button, bounded by
 * minValue and maxValue and moved by stepValue. Every change to currentValue goes through its
 * setter, which clamps the value into the bounds, notifies the listener only on a real change and
 * redraws through updateUI. The constructor binds the layout first, then reads XML attributes with
 * the bounds before the value, then applies icons, button size, text style and state, and finally
 * wires the buttons. The icon, size and text-style setters reapply their part at once.
 */
package kr.go.tornelin.healthcare.v2.presentation.common.customview

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import java.text.DecimalFormat

import kotlin.math.max

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.ViewCustomStepperBinding

class CustomStepperView : ConstraintLayout {

    companion object {
        private const val DEFAULT_MIN_VALUE = 0f
        private const val DEFAULT_MAX_VALUE = 100f
        private const val DEFAULT_STEP_VALUE = 0.5f
        private const val DEFAULT_BUTTON_SIZE = 48f
        private val DEFAULT_MINUS_ICON_RES_ID = R.drawable.ic_control_minus
        private val DEFAULT_PLUS_ICON_RES_ID = R.drawable.ic_control_plus
        private val DEFAULT_TEXT_APPEARANCE_RES_ID = R.style.DietSearchAddStepperTextAppearance

        /**
         * Keeps at most two fraction digits and drops trailing zeros, so 2.5 shows as "2.5" and
         * 3.0 as "3".
         */
        private val DECIMAL_FORMAT = DecimalFormat("0.##")
    }

    var minValue: Float = DEFAULT_MIN_VALUE
        set(value) {
            // Raising the lower bound above the current value pulls the value up first, so the
            // value never sits below the new minimum.
            if (value > currentValue) currentValue = value
            field = value
            updateUI()
        }

    var maxValue: Float = DEFAULT_MAX_VALUE
        set(value) {
            // Lowering the upper bound below the current value pulls the value down first, so it
            // never stays above the new maximum.
            if (value < currentValue) currentValue = value
            field = value
            updateUI()
        }

    var stepValue: Float = DEFAULT_STEP_VALUE
    /**
     * Starts at the default minimum; property initializers bypass setters, so no listener fires
     * and no UI update happens here.
     */
    var currentValue: Float = minValue
        set(value) {
            // Clamps before comparing: with max 100, step 0.5 and value 99.8, an increase to 100.3
            // becomes 100; if clamping leaves the value unchanged, both the listener and the
            // redraw are skipped.
            with(value.coerceIn(minValue, maxValue)) {
                if (field != this) {
                    field = this
                    onValueChangeListener?.invoke(this)
                    updateUI()
                }
            }
        }

    /**
     * Stored in pixels: 48dp times the screen density, e.g. 96px at density 2.0.
     */
    var buttonSize: Float = DEFAULT_BUTTON_SIZE * resources.displayMetrics.density
        set(value) {
            field = value
            applyButtonSize()
        }

    @DrawableRes
    private var minusIconResId: Int = DEFAULT_MINUS_ICON_RES_ID
        set(value) {
            field = value
            applyIcons()
        }

    @DrawableRes
    private var plusIconResId: Int = DEFAULT_PLUS_ICON_RES_ID
        set(value) {
            field = value
            applyIcons()
        }

    @StyleRes
    private var textAppearanceResId: Int = DEFAULT_TEXT_APPEARANCE_RES_ID
        set(value) {
            field = value
            applyTextAppearance()
        }

    /**
     * Invoked from the currentValue setter; it stays null until setOnValueChangeListener is
     * called, so values set during construction are not reported.
     */
    private var onValueChangeListener: ((Float) -> Unit)? = null
    private val binding: ViewCustomStepperBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        // Must be bound before the attributes are read, because the property setters below call
        // updateUI and the apply functions, which touch these views.
        binding = ViewCustomStepperBinding.bind(
            inflate(
                context,
                R.layout.view_custom_stepper,
                this
            )
        )

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomStepperView)
            // The bounds are assigned before currentValue, so the stored value is clamped against
            // the XML bounds rather than the defaults; currentValue falls back to the new minimum.
            minValue =
                typedArray.getFloat(R.styleable.CustomStepperView_stepper_minValue, DEFAULT_MIN_VALUE)
            maxValue =
                typedArray.getFloat(R.styleable.CustomStepperView_stepper_maxValue, DEFAULT_MAX_VALUE)
            currentValue =
                typedArray.getFloat(R.styleable.CustomStepperView_stepper_currentValue, minValue)
            stepValue =
                typedArray.getFloat(R.styleable.CustomStepperView_stepper_stepValue, DEFAULT_STEP_VALUE)
            // getDimension converts XML values to pixels, and the fallback 48dp is converted to
            // pixels as well.
            buttonSize =
                typedArray.getDimension(R.styleable.CustomStepperView_stepper_buttonSize, DEFAULT_BUTTON_SIZE * resources.displayMetrics.density)
            minusIconResId =
                typedArray.getResourceId(R.styleable.CustomStepperView_stepper_minusIcon, DEFAULT_MINUS_ICON_RES_ID)
            plusIconResId =
                typedArray.getResourceId(R.styleable.CustomStepperView_stepper_plusIcon, DEFAULT_PLUS_ICON_RES_ID)
            textAppearanceResId =
                typedArray.getResourceId(R.styleable.CustomStepperView_stepper_textAppearance, DEFAULT_TEXT_APPEARANCE_RES_ID)
            typedArray.recycle()
        }

        // Property initializers skip the setters, so without XML attributes these calls are what
        // first apply the default icons, size, text style and state.
        applyIcons()
        applyButtonSize()
        applyTextAppearance()
        updateUI()

        initViews()
    }

    private fun applyIcons() {
        binding.apply {
            ivDecrease.setImageResource(minusIconResId)
            ivIncrease.setImageResource(plusIconResId)
        }
    }

    private fun applyButtonSize() {
        binding.apply {
            ivDecrease.layoutParams.width = buttonSize.toInt()
            ivDecrease.layoutParams.height = buttonSize.toInt()
            ivIncrease.layoutParams.width = buttonSize.toInt()
            ivIncrease.layoutParams.height = buttonSize.toInt()
        }
    }

    private fun applyTextAppearance() {
        binding.tvCount.run {
            TextViewCompat.setTextAppearance(this, textAppearanceResId)
        }
    }

    private fun updateUI() {
        binding.apply {
            tvCount.text = getFormattedValue(currentValue)
            ivDecrease.isEnabled = currentValue > minValue
            ivIncrease.isEnabled = currentValue < maxValue
        }
    }

    private fun initViews() {
        binding.apply {
            // Width is fixed to the longest formatted bound, e.g. min 0 and max 100 give 3 ems; it
            // is computed only here, so later bound changes do not resize it.
            tvCount.setEms(getCountEms())
            ivDecrease.setOnClickListener {
                // Goes through the clamping setter, so the value cannot drop below minValue;
                // updateUI also disables this button once the value reaches the minimum.
                currentValue -= stepValue
                updateUI()
            }

            ivIncrease.setOnClickListener {
                currentValue += stepValue
                updateUI()
            }
        }
    }

    private fun getFormattedValue(value: Float): String {
        return DECIMAL_FORMAT.format(value)
    }

    private fun getCountEms(): Int {
        return max(
            getFormattedValue(minValue).length,
            getFormattedValue(maxValue).length
        )
    }

    /**
     * Passing null, or no argument, clears the listener.
     */
    fun setOnValueChangeListener(listener: ((Float) -> Unit)? = null) {
        onValueChangeListener = listener
    }
}

/*
 * Draws a four-segment BMI scale inside a ConstraintLayout. One call marks the segment and label
 * for the current category and builds a title that shows the value in bold and the category name
 * in that category's color. Another call shows the tooltip over the goal category. Each setter
 * first clears the state it owns, so after any call only one segment and one tooltip are active.
 * The two setters touch separate views and can be called in either order.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.HealthInfoBmiGraphBinding

class HealthInfoBmiGraph @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view as
     * soon as it is constructed.
     */
    private val binding = HealthInfoBmiGraphBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBmiType(bmi: HealthInfoBmi) {
        // Clears all four segment selections so that a previous category does not stay
        // highlighted.
        resetSelection()

        val typeTitle = context.getString(bmi.type.stringResId)
        binding.tvBmiTitle.text =
            getFormattedBmiString(bmi.value, typeTitle, getColorForBmiType(bmi.type))

        when (bmi.type) {
            HealthInfoBmiType.UNDERWEIGHT -> {
                binding.vUnderWeight.isSelected = true
                binding.tvUnderWeight.isSelected = true
            }

            HealthInfoBmiType.NORMAL -> {
                binding.vNormal.isSelected = true
                binding.tvNormal.isSelected = true
            }

            HealthInfoBmiType.OVERWEIGHT -> {
                binding.vOverWeight.isSelected = true
                binding.tvOverWeight.isSelected = true
            }

            HealthInfoBmiType.OBESITY -> {
                binding.vObesity.isSelected = true
                binding.tvObesity.isSelected = true
            }
        }
    }

    fun setBmiGoalType(bmiGoal: HealthInfoBmiType) {
        // Hides all tooltips before showing the goal one, which leaves exactly one visible.
        resetTooltip()

        when (bmiGoal) {
            HealthInfoBmiType.UNDERWEIGHT -> binding.tooltipUnderWeight.visibility = VISIBLE
            HealthInfoBmiType.NORMAL -> binding.tooltipNormal.visibility = VISIBLE
            HealthInfoBmiType.OVERWEIGHT -> binding.tooltipOverWeight.visibility = VISIBLE
            HealthInfoBmiType.OBESITY -> binding.tooltipObesity.visibility = VISIBLE
        }
    }

    private fun resetSelection() {
        binding.vUnderWeight.isSelected = false
        binding.tvUnderWeight.isSelected = false
        binding.vNormal.isSelected = false
        binding.tvNormal.isSelected = false
        binding.vOverWeight.isSelected = false
        binding.tvOverWeight.isSelected = false
        binding.vObesity.isSelected = false
        binding.tvObesity.isSelected = false
    }

    private fun resetTooltip() {
        binding.tooltipUnderWeight.visibility = GONE
        binding.tooltipNormal.visibility = GONE
        binding.tooltipOverWeight.visibility = GONE
        binding.tooltipObesity.visibility = GONE
    }

    @ColorInt
    private fun getColorForBmiType(type: HealthInfoBmiType): Int {
        // Because this when is an expression over the enum, it must cover every category, so a new
        // category needs a color here.
        return when (type) {
            HealthInfoBmiType.UNDERWEIGHT -> ContextCompat.getColor(context, R.color.c_ffd300)
            HealthInfoBmiType.NORMAL -> ContextCompat.getColor(context, R.color.c_49ca89)
            HealthInfoBmiType.OVERWEIGHT -> ContextCompat.getColor(context, R.color.c_546efd)
            HealthInfoBmiType.OBESITY -> ContextCompat.getColor(context, R.color.c_ff6177)
        }
    }

    private fun getFormattedBmiString(
        bmiValue: Float, baseString: String, @ColorInt color: Int
    ): SpannableString {
        // Formats to one decimal place in the default locale; for example, 23.456 becomes "23.5".
        val bmiText = String.format("%.1f", bmiValue)
        val rawString = context.getString(R.string.health_info_setting_bmi_graph_title, bmiText, baseString)

        return try {
            val spannableString = SpannableString(rawString)
            // Finds the first occurrence of the value text. If it is missing, indexOf gives -1 and
            // setSpan throws, and the catch turns that into an unstyled string.
            val bmiValueInStr = rawString.indexOf(bmiText)
            val baseStringStartIn = rawString.indexOf(baseString)
            val baseStringEndIn = baseStringStartIn + baseString.length

            // Bold runs from the value to the end of the string, so it also covers the category
            // name and any text after it.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), bmiValueInStr, rawString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            spannableString.setSpan(
                ForegroundColorSpan(color), baseStringStartIn, baseStringEndIn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString
        } catch (e: Exception) {
            Log.e("HealthInfoBmiGraph", "getFormattedBmiString error", e)
            SpannableString(rawString)
        }
    }
}

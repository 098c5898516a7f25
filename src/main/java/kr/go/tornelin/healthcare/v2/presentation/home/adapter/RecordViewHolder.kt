/*
 * Binds one home-screen record row, choosing by record type which icon, label and value views of a
 * shared item layout to show. bindData is the only entry point: it sets the type's icon and label,
 * then passes the matching UserRecord field to one private setter per type. Each setter sets the
 * visibility of all five value views itself (data text, placeholder, change arrow, change text and
 * condition emoji), so a reused holder never keeps the previous row's layout. Weight adds a signed
 * change with arrow and colour, meals pick a slot by the current hour, and condition maps a string
 * to an emoji drawable.
 */
package kr.go.tornelin.healthcare.v2.presentation.home.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import kotlin.math.abs
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.databinding.ItemHomeRecordBinding
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.EmojiStatus
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.getEmojiStatus
import kr.go.tornelin.healthcare.v2.presentation.home.UserRecord
import timber.log.Timber

/**
 * Holds the Context used to resolve string resources and the inflated item binding whose views
 * every setter rewrites.
 */
class RecordViewHolder(private val context: Context, private val binding: ItemHomeRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Dispatches on item.type. Any type other than the five listed changes nothing in the row.
     * Each non-condition branch hides ivCondition, and the setters hide it again, so a setter
     * leaves no emoji visible.
     */
    fun bindData(item: UserRecord) = with(binding) {
        when (item.type) {
            RecordType.WEIGHT -> {
                ivCondition.visibility = View.GONE
                ivRecordIcon.setImageResource(R.drawable.ic_menu_weight_new)
                tvRecordType.setText(R.string.home_record_weight)

                val isReceivablePoint = (item.weightReceivablePoint > 0)
                setWeightData(context, item.weight, isReceivablePoint, item.weightChanged)
            }
            RecordType.MEALSDATA -> {
                ivCondition.visibility = View.GONE
                ivRecordIcon.setImageResource(R.drawable.ic_menu_eat_new)

                val isReceivablePoint = (item.dailyFoodReceivablePoint > 0)
                setMealData(item, isReceivablePoint)
            }
            RecordType.WATER -> {
                ivCondition.visibility = View.GONE
                ivRecordIcon.setImageResource(R.drawable.ic_water)
                tvRecordType.setText(R.string.home_record_water)
                setWaterData(context, item.water)
            }
            RecordType.PEE -> {
                ivCondition.visibility = View.GONE
                ivRecordIcon.setImageResource(R.drawable.ic_tissue_dark)
                tvRecordType.setText(R.string.home_record_pee)
                setPeeData(context, item.pee)
            }
            RecordType.CONDITION -> {
                ivRecordIcon.setImageResource(R.drawable.ic_diary)
                tvRecordType.setText(R.string.home_record_condition)
                setConditionData(item.condition)
            }
            else -> {
            }
        }
    }

    private fun setWeightData(context: Context, weight: Double?, isReceivablePoint: Boolean, weightChanged: Double?) = with(binding) {
        // A null weight means no record: the value, arrow and change text are hidden and the
        // placeholder is shown.
        val isRecord = (weight != null)
        tvRecordData.visibility = if (isRecord) View.VISIBLE else View.GONE
        tvRecordChange.visibility = if (isRecord) View.VISIBLE else View.GONE
        ivRecordChange.visibility = if (isRecord) View.VISIBLE else View.GONE

        tvRecordDataNone.visibility = if (isRecord) View.GONE else View.VISIBLE

        ivCondition.visibility = View.GONE
        // The text is assigned before the null check, but while weight is null tvRecordData is
        // GONE, so that text is never seen.
        tvRecordData.text = "$weight${context.getString(R.string.kg)}"

        // From here on weight is known, so only the change indicator remains to set.
        if (weight == null) return

        // Keeps at most one decimal and drops a trailing zero. A change of -2.04 rounds to 2.0 and
        // shows as "2" next to the down arrow.
        val df = DecimalFormat("0.#")
        // No previous value or no difference hides both change views, overriding the VISIBLE set
        // above.
        if (weightChanged == null || weightChanged == 0.0) {
            ivRecordChange.visibility = View.GONE
            tvRecordChange.visibility = View.GONE
        } else if (weightChanged > 0.0) {
            ivRecordChange.setImageResource(R.drawable.statistics_up)
            tvRecordChange.text = df.format(weightChanged)
            tvRecordChange.setTextColor(ContextCompat.getColor(tvRecordChange.context, R.color.c_ff5252))
        } else if (weightChanged < 0.0) {
            ivRecordChange.setImageResource(R.drawable.statistics_down)
            tvRecordChange.text = df.format(abs(weightChanged))
            tvRecordChange.setTextColor(ContextCompat.getColor(tvRecordChange.context, R.color.c_1fa3f9))
        }
    }

    private fun setMealData(data: UserRecord, isReceivablePoint: Boolean) = with(binding) {
        // The meal shown depends on the current hour of the day
        val hour = Vaild.getTimeTodayHour().toInt()
        // Assigned exactly once, in whichever branch matches. A slot holding an empty list counts
        // as unrecorded, the same as null.
        val isRecord: Boolean
        // Hour ranges include the start and exclude the end: 5–10 breakfast, 11–16 lunch, 17–23
        // dinner. Hour 17 gives dinner, and 0–4 or any value outside 0–23 falls to the other slot.
        if (5 <= hour && hour < 11) {
            val meal = data.breakfast
            isRecord = meal != null && meal.isNotEmpty()
            tvRecordType.setText(R.string.home_record_meal_breakfast)
            // Food names are joined with spaces, and a null list gives an empty text.
            tvRecordData.text = meal?.joinToString(" ") { it.name } ?: ""
        } else if (11 <= hour && hour < 17) {
            val meal = data.lunch
            isRecord = meal != null && meal.isNotEmpty()
            tvRecordType.setText(R.string.home_record_meal_lunch)
            tvRecordData.text = meal?.joinToString(" ") { it.name } ?: ""
        } else if (17 <= hour && hour < 24) {
            val meal = data.dinner
            isRecord = meal != null && meal.isNotEmpty()
            tvRecordType.setText(R.string.home_record_meal_dinner)
            tvRecordData.text = meal?.joinToString(" ") { it.name } ?: ""
        } else {
            val meal = data.other
            isRecord = meal != null && meal.isNotEmpty()
            tvRecordType.setText(R.string.home_record_meal_other)
            tvRecordData.text = meal?.joinToString("") { it.name } ?: ""
        }

        tvRecordData.visibility = if (isRecord) View.VISIBLE else View.GONE
        tvRecordDataNone.visibility = if (isRecord) View.GONE else View.VISIBLE
        // Meals have no change indicator or emoji, so these are always hidden.
        tvRecordChange.visibility = View.GONE
        ivRecordChange.visibility = View.GONE
        ivCondition.visibility = View.GONE
    }

    private fun setWaterData(context: Context, water: Double?) = with(binding) {
        // Water counts as recorded whenever it is non-null, including 0.0.
        val isRecord = (water != null)
        tvRecordData.visibility = if (isRecord) View.VISIBLE else View.GONE
        tvRecordDataNone.visibility = if (isRecord) View.GONE else View.VISIBLE

        tvRecordChange.visibility = View.GONE
        ivRecordChange.visibility = View.GONE
        ivCondition.visibility = View.GONE

        // The value is passed in its toString form, so the Double prints with default formatting,
        // e.g. 1.5 as "1.5". When it is null the text view is hidden.
        tvRecordData.text = String.format(context.getString(R.string.home_record_water_data), water.toString())
    }

    private fun setPeeData(context: Context, pee: Int?) = with(binding) {
        // Zero is a valid record, and only null shows the placeholder.
        val isRecord = pee != null
        tvRecordData.visibility = if (isRecord) View.VISIBLE else View.GONE
        tvRecordDataNone.visibility = if (isRecord) View.GONE else View.VISIBLE

        tvRecordChange.visibility = View.GONE
        ivRecordChange.visibility = View.GONE
        ivCondition.visibility = View.GONE

        tvRecordData.text = String.format(context.getString(R.string.home_record_pee_data), pee)
    }

    private fun setConditionData(condition: String?) = with(binding) {
        // Logs the raw condition string at warning level on every bind.
        Timber.w("• condition : $condition")

        // Null or empty means no condition: the emoji is hidden and the placeholder is shown.
        val isRecord = (condition != null && condition.isNotEmpty())
        ivCondition.visibility = if (isRecord) View.VISIBLE else View.GONE
        tvRecordDataNone.visibility = if (isRecord) View.GONE else View.VISIBLE

        tvRecordData.visibility = View.GONE
        tvRecordChange.visibility = View.GONE
        ivRecordChange.visibility = View.GONE

        // Null reaches getEmojiStatus as an empty string. A status other than the five handled
        // ones sets no image.
        when (getEmojiStatus(condition ?: "")) {
            EmojiStatus.HAPPY -> ivCondition.setImageResource(R.drawable.emoji_good_36_active)
            EmojiStatus.GOOD -> ivCondition.setImageResource(R.drawable.emoji_smile_36_active)
            EmojiStatus.SOSO -> ivCondition.setImageResource(R.drawable.emoji_soso_36_active)
            EmojiStatus.SAD -> ivCondition.setImageResource(R.drawable.emoji_sad_36_active)
            EmojiStatus.ANGRY -> ivCondition.setImageResource(R.drawable.emoji_angry_36_active)
            else -> {
            }
        }
    }
}

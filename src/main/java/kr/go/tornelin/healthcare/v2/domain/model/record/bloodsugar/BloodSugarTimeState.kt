/*
 * Lists the moments around meals, snacks, exercise and sleep that a blood-sugar reading belongs
 * to, and converts them to and from positions, localized labels, compact names and an hour of day.
 * Declaration order matters, because positions are used both for the label lookup and for index
 * lookup.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar

import android.content.Context
import kr.go.tornelin.healthcare.R

enum class BloodSugarTimeState {
    EMPTY_STOMACH,
    BEFORE_BREAKFAST,
    AFTER_BREAKFAST,
    BEFORE_LUNCH,
    AFTER_LUNCH,
    BEFORE_DINNER,
    AFTER_DINNER,
    BEFORE_SNACK_1,
    AFTER_SNACK_1,
    BEFORE_SNACK_2,
    AFTER_SNACK_2,
    BEFORE_SNACK_3,
    AFTER_SNACK_3,
    BEFORE_EXERCISE_1,
    AFTER_EXERCISE_1,
    BEFORE_EXERCISE_2,
    AFTER_EXERCISE_2,
    BEFORE_EXERCISE_3,
    AFTER_EXERCISE_3,
    BEFORE_SLEEP;

    fun getStringText(context: Context): String {
        // The label is picked by position, so the string array must follow the enum order; a
        // missing entry gives an empty string.
        val text = context.resources.getStringArray(R.array.record_blood_sugar_state).getOrNull(values().indexOf(this))
        return text ?: ""
    }

    companion object {
        fun getValueOrNull(index: Int): BloodSugarTimeState? {
            return values().getOrNull(index)

        }

        /**
         * For example, hour 13 gives AFTER_LUNCH; hours 22 and 23, and any hour outside 0..23,
         * fall through to BEFORE_SLEEP.
         */
        fun getDefaultValue(hour: Int): BloodSugarTimeState {
            return if (hour in 0..5) EMPTY_STOMACH
            else if (hour in 6..7) BEFORE_BREAKFAST
            else if (hour in 8..9) AFTER_BREAKFAST
            else if (hour in 10..11) BEFORE_LUNCH
            else if (hour in 12..16) AFTER_LUNCH
            else if (hour in 17..18) BEFORE_DINNER
            else if (hour in 19..21) AFTER_DINNER
            else BEFORE_SLEEP
        }

        // Matches the name without underscores, case-insensitively
        fun getValueByString(string: String?): BloodSugarTimeState? {
            // Null or unknown input gives null, and input that still has underscores, like
            // "before_snack_1", does not match.
            return values().firstOrNull { it.name.replace("_", "").uppercase() == string?.uppercase() }
        }
    }
}

/*
 * Holds one user's health logs for a response, with a separate list for each log kind and each
 * entry keyed by a date string. Only the nested data classes carry the values, and no computation
 * or validation happens here. Blood sugar and blood pressure entries default every field, so an
 * unset reading reads as 0. Weight, water, pee and condition use nullable fields instead.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserDailyTotalLogs(
    val weights: List<DailyWeight>,
    val waters: List<DailyWater>,
    val pees: List<DailyPee>,
    val meals: List<DailyMeal>,
    val conditions: List<DailyCondition>,
    val noonBodies: List<DailyNoonBody>,
    val bmis: List<DailyBmi>,
    val steps: List<DailyStep>,
    val bloodSugar: List<DailyBloodSugar>,
    val bloodPressure: List<DailyBloodPressure>
) {
    /**
     * Every field has a default, so an entry can be built from the date alone, with all nineteen
     * slots at 0.
     */
    data class DailyBloodSugar(
        val date: String = "",
        val afterBreakfast: Int = 0,
        val afterDinner: Int = 0,
        val afterExercise1: Int = 0,
        val afterExercise2: Int = 0,
        val afterExercise3: Int = 0,
        val afterLunch: Int = 0,
        val afterSnack1: Int = 0,
        val afterSnack2: Int = 0,
        val afterSnack3: Int = 0,
        val beforeBreakfast: Int = 0,
        val beforeDinner: Int = 0,
        val beforeExercise1: Int = 0,
        val beforeExercise2: Int = 0,
        val beforeExercise3: Int = 0,
        val beforeLunch: Int = 0,
        val beforeSleep: Int = 0,
        val beforeSnack1: Int = 0,
        val beforeSnack2: Int = 0,
        val beforeSnack3: Int = 0,
        val emptyStomach: Int = 0
    )

    data class DailyBloodPressure(
        val date: String = "",
        val diastolic: Int = 0,
        val pulse: Int = 0,
        val systolic: Int = 0
    )

    data class DailyWeight(
        val date: String,
        val weight: Double?
    )

    data class DailyWater(
        val date: String,
        val water: Int?
    )

    data class DailyPee(
        val date: String,
        val pee: Int?
    )

    /**
     * Unlike water and pee, the step count is non-null, so every entry must carry a number.
     */
    data class DailyStep(
        val date: String,
        val step: Int
    )

    /**
     * Meals are split into four slot lists, and any of them may be empty.
     */
    data class DailyMeal(
        val date: String,
        val breakfast: List<Content>,
        val lunch: List<Content>,
        val dinner: List<Content>,
        val other: List<Content>
    ) {
        data class Content(
            val name: String,
            val kcal: Int
        )
    }

    data class DailyCondition(
        val date: String,
        val condition: String?,
        val content: String?
    )

    data class DailyNoonBody(
        val date: String,
        val comment: String,
        val contents: List<Content>,
        val showTypes: Boolean,
        val beforeShowTypes: Boolean
    ) {
        /**
         * The timestamp is kept as a plain string and is not parsed here.
         */
        data class Content(
            val imgUrl: String,
            val thumbUrl: String,
            val timestamp: String
        )
    }

    /**
     * The bmi value is stored beside height and weight, not computed from them. No length is
     * enforced on bmiRange.
     */
    data class DailyBmi(
        val date: String,
        val height: Double,
        val weight: Double,
        val bmi: Double,
        val bmiRange: List<Double>,
        val bmiStatus: String
    )
}

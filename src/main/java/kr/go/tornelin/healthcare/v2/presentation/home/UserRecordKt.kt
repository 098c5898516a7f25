/*
 * Converts the daily log response models into UserRecord values and their nested contents, and
 * turns meal lists into DietItem lists. A meal day becomes a MEALSDATA record with all four meal
 * lists mapped. Blood sugar picks one reading based on the current hour, and blood pressure copies
 * its three numbers. isValidRecord decides whether a record of a given type carries any data.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem
import org.joda.time.LocalTime

fun UserDailyTotalLogs.DailyMeal.toUserRecord(): UserRecord {
    val breakfast = breakfast.map { it.toMealContent() }
    val lunch = lunch.map { it.toMealContent() }
    val dinner = dinner.map { it.toMealContent() }
    val other = other.map { it.toMealContent() }
    // Only date, type and the meal lists are set, so points, weight and the other fields keep
    // their defaults.
    return UserRecord(
        date,
        type = RecordType.MEALSDATA,
        breakfast = breakfast,
        lunch = lunch,
        dinner = dinner,
        other = other
    )
}

fun UserDailyTotalLogs.DailyMeal.Content.toMealContent(): UserRecord.MealContent =
    UserRecord.MealContent(name, kcal)


/**
 * Ids are list positions, so three meals get ids 0, 1 and 2, and each separate list starts again
 * at 0.
 */
fun List<UserRecord.MealContent>.toDietItem(type: DietItem.Type) =
    mapIndexed { index, mealContent ->
        mealContent.toDietItem(index.toLong(), type)
    }


fun UserDailyTotalLogs.DailyBloodSugar.toBloodSugarContent(): UserRecord.BloodSugarContent {
    // The time state comes from the device clock's current hour, not from the log's date. The same
    // log can therefore give a different reading at different times of day.
    val now = LocalTime.now()
    val timeState = BloodSugarTimeState.getDefaultValue(now.hourOfDay)
    return UserRecord.BloodSugarContent(
        timeState, when (timeState) {
            BloodSugarTimeState.EMPTY_STOMACH -> emptyStomach
            BloodSugarTimeState.BEFORE_BREAKFAST -> beforeBreakfast
            BloodSugarTimeState.AFTER_BREAKFAST -> afterBreakfast
            BloodSugarTimeState.BEFORE_LUNCH -> beforeLunch
            BloodSugarTimeState.AFTER_LUNCH -> afterLunch
            BloodSugarTimeState.BEFORE_DINNER -> beforeDinner
            BloodSugarTimeState.AFTER_DINNER -> afterDinner
            BloodSugarTimeState.BEFORE_SNACK_1 -> afterSnack1
            BloodSugarTimeState.AFTER_SNACK_1 -> afterSnack1
            BloodSugarTimeState.BEFORE_SNACK_2 -> afterSnack2
            BloodSugarTimeState.AFTER_SNACK_2 -> afterSnack2
            BloodSugarTimeState.BEFORE_SNACK_3 -> afterSnack3
            BloodSugarTimeState.AFTER_SNACK_3 -> afterSnack3
            BloodSugarTimeState.BEFORE_EXERCISE_1 -> afterExercise1
            BloodSugarTimeState.AFTER_EXERCISE_1 -> afterExercise1
            BloodSugarTimeState.BEFORE_EXERCISE_2 -> afterExercise2
            BloodSugarTimeState.AFTER_EXERCISE_2 -> afterExercise2
            BloodSugarTimeState.BEFORE_EXERCISE_3 -> afterExercise3
            BloodSugarTimeState.AFTER_EXERCISE_3 -> afterExercise3
            BloodSugarTimeState.BEFORE_SLEEP -> 0
        }
    )
}


fun UserDailyTotalLogs.DailyBloodPressure.toBloodPressureContent(): UserRecord.BloodPressureContent =
    UserRecord.BloodPressureContent(
        systolic,
        diastolic, pulse
    )

/**
 * A record of this type is kept only while it holds a value; records of other types always pass.
 */
fun RecordType.isValidRecord(record: UserRecord): Boolean = record.type != this || when (this) {
    RecordType.WEIGHT -> record.weight != null
    // listOfNotNull drops missing meal slots, and the record passes if any remaining list has an
    // item, so four empty lists fail.
    RecordType.MEALSDATA -> listOfNotNull(record.breakfast, record.lunch, record.dinner, record.other).any { it.isNotEmpty() }
    RecordType.WATER -> record.water != null
    RecordType.PEE -> record.pee != null
    // An empty condition string counts as missing.
    RecordType.CONDITION -> !record.condition.isNullOrEmpty()
    RecordType.BLOODSUGAR -> record.bloodSugar != null
    RecordType.BLOODPRESSURE -> record.bloodPressure != null
    else -> true
}

/*
 * Holds one day's log entry, where type says which kind of entry it is and the matching optional
 * fields carry its data. Nested classes hold one meal item, a blood sugar reading tagged with its
 * time state, and a blood pressure reading. Meal items convert into DietItem values for the diet
 * search model.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem

/**
 * Every field except date and type has a default. The vars can be filled in after construction.
 * isValidRecord checks only the field that matches type.
 */
data class UserRecord(
    val date: String,
    var weightChanged: Double? = null,
    val dailyFoodReceivablePoint: Int = 0,
    val weightReceivablePoint: Int = 0,
    var weight: Double? = null,
    var breakfast: List<MealContent>? = null,
    var lunch: List<MealContent>? = null,
    var dinner: List<MealContent>? = null,
    var other: List<MealContent>? = null,
    var water: Double? = null,
    var pee: Int? = null,
    var condition: String? = null,
    val type: RecordType,
    val bloodSugar: BloodSugarContent? = null,
    val bloodPressure: BloodPressureContent? = null,
) {
    data class BloodSugarContent(
        val timeState: BloodSugarTimeState,
        val value: Int
    )

    data class MealContent(
        val name: String, val kcal: Int
    ) {
        /**
         * Copies name and kcal, while the caller supplies id and type.
         */
        fun toDietItem(id: Long, type: DietItem.Type): DietItem = DietItem(
            id = id,
            name = name,
            kcal = kcal,
            type = type
        )
    }

    data class BloodPressureContent(
        val systolic: Int,
        val diastolic: Int,
        val pulse: Int,
    )
}

/*
 * Enumerates record kinds, each declared with a type string, and offers a string lookup plus a
 * fixed subset of kinds.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import java.util.Locale

enum class RecordType(type: String) {
    WEIGHT("weight"),
    MEALSDATA("mealsData"),
    BMI("bmi"),
    EYESBODY("eyesbody"),
    WATER("water"),
    PEE("pee"),
    CONDITION("condition"),
    BREAKFAST("breakfast"),
    LUNCH("lunch"),
    DINNER("dinner"),
    OTHER("other"),
    BLOODSUGAR("bloodsugar"),
    BLOODPRESSURE("bloodpressure");

    companion object {
        /**
         * The constructor string is not stored, so lookup uppercases the input and matches
         * constant names: "mealsData" becomes MEALSDATA, and an unknown name makes valueOf throw.
         */
        fun valueOfByType(type: String): RecordType = valueOf(type.uppercase(Locale.getDefault()))

        /**
         * Builds a new array of seven kinds in this order, leaving out BMI, EYESBODY and the meal
         * kinds.
         */
        fun getHomeValues(): Array<RecordType> {
            return arrayOf(
                WEIGHT,
                MEALSDATA,
                BLOODSUGAR,
                BLOODPRESSURE,
                WATER,
                PEE,
                CONDITION
            )
        }
    }
}

/*
 * Ten named record categories, from condition through blood pressure.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.record

enum class RecordDialogTag {
    CONDITION,
    PEE,
    WATER,
    EYES_BODY,
    BMI,
    DIET,
    DIET_INPUT,
    WEIGHT,
    BLOOD_SUGAR,
    BLOOD_PRESSURE
}

/*
 * Stores height, weight and bmi separately; nothing here computes bmi.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserBmi(val height: Double, val weight: Double, val bmi: Double)

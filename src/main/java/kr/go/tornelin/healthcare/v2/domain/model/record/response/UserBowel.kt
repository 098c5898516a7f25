/*
 * Two integer fields, code and pee, with no range checks applied.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserBowel(val code: Int, val pee: Int)

/*
 * Wraps a list of residence strings in one value object.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class Residences(val residences: List<String>)

/*
 * Holds a code plus an optional Result whose two fields are nullable.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserCondition(val code: Int, val result: Result?) {
    data class Result(val emotion: String?, val contents: String?)
}

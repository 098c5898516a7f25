/*
 * Holds one dated blood sugar value with its time and state strings.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.request

data class RequestPostBloodSugar(
    val date : String,
    val time : String,
    val state : String,
    val value : Int
)

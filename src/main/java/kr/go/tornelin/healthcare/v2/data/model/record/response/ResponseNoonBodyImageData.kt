/*
 * Holds a response code and an optional uploaded file's name and upload path.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

data class ResponseNoonBodyImageData (
    val code: Int?,
    val result:Result?
){
    data class Result (
        val filename: String,
        val uploadPath: String
    )
}

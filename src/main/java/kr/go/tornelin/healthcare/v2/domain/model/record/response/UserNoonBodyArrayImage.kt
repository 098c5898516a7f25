/*
 * Holds an integer code with two string lists: file names and upload paths.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserNoonBodyArrayImage(
    val code : Int,
    val filename : List<String>,
    val uploadPath : List<String>
)

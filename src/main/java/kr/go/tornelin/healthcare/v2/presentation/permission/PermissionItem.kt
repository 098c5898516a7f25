/*
 * One permission row: id used as identity by PermissionAdapter, texts, drawable resource.
 */
package kr.go.tornelin.healthcare.v2.presentation.permission

data class PermissionItem(
    val id : Int,
    val title : String,
    val description : String,
    val icon : Int
)

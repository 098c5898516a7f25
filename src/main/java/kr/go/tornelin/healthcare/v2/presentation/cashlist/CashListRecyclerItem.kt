/*
 * Row data for the cash list: only viewType lacks a default, and only createdAtFormat is mutable.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

data class CashListRecyclerItem(
    val point: Int = 0,
    val operationType: String = "",
    val comment: String = "",
    val createdDay: String = "",
    val createdAt: String = "",
    var createdAtFormat: String = "",

    val viewType: Int
)

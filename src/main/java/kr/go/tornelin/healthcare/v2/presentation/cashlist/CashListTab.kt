/*
 * Tabs of the cash list, each paired with its fixed tab position.
 */
package kr.go.tornelin.healthcare.v2.presentation.cashlist

enum class CashListTab(val position: Int) {
    TOTAL(0),
    PLUS(1),
    MINUS(2)
}

/*
 * Lists the kinds of receivable points; WEIGHT is the only constant defined.
 */
package kr.go.tornelin.healthcare.v2.domain.model.point

enum class PointReceivableType {
    WEIGHT
}

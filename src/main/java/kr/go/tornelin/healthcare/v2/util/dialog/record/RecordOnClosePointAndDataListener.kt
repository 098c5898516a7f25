/*
 * Lambda-friendly close callback reporting point receipt and whether data changed.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.record

fun interface RecordOnClosePointAndDataListener {
    fun onClose(isPointReceived: Boolean, isDataChanged: Boolean)
}

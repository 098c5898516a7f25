/*
 * Lambda-friendly close callback reporting only whether data changed.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.record

fun interface RecordOnCloseDataListener {
    fun onClose(isDataChanged: Boolean)
}

/*
 * Reports to the caller whether a connect, disconnect or permission step succeeded, together with
 * a message.
 */
package kr.go.tornelin.healthcare.ble.shealth

interface SHealthCallback {
    fun onResult( isSuccess:Boolean, msg:String )
}

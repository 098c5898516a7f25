/*
 * Serializable base type whose result code and message stay null until assigned.
 */
package kr.go.tornelin.healthcare.ble.base

import java.io.Serializable

open class BaseModel : Serializable {
    var resCd: String? = null
    var resMsg: String? = null
}

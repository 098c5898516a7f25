package kr.go.tornelin.healthcare.common.util

/**
 * HTTP 비동기 통신시 응답시 callback listener
 */
@Deprecated("This class is deprecated. Use retrofit instead of JsonHttpCallback")
interface JsonHttpCallback {
    /**
     * response and strMsg are nullable, so implementations must handle null.
     */
    fun onSuccessCallBack(nId: Int, response: String?)
    fun onErrorCallback(nId: Int, strMsg: String?)
}

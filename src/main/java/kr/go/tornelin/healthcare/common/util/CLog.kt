/*
 * Offers d, e, i, v and lc logging entry points, each with an empty body, so calls compile and
 * evaluate their arguments but write nothing. logMsg builds a prefix of class, line and method
 * from a stack frame.
 */
package kr.go.tornelin.healthcare.common.util

object CLog {

    private const val mTag = "SEOUL_HEALTH"
    private const val TAG_LIFE_CYCLE = "LIFE-CYCLE"

    private fun logMsg(msg: String?): String {
        // Index 2 skips logMsg itself and the method that calls it, pointing at the code that
        // called the logging method.
        val stackTrace = Throwable().stackTrace[2]
        return (stackTrace.className + "\t[Line:" + stackTrace.lineNumber + "]\t").toString() + stackTrace.methodName + " -> " + msg
    }

    // The logging methods below produce no output in this build.
    fun d(msg: String?) {}

    fun d(tag: String, msg: String?) {}

    fun e(msg: String?) {}

    fun e(tag: String, msg: String?) {}

    fun e(tag: String, msg: String?, throwable: Throwable?) {}

    fun e(msg: String?, throwable: Throwable?) {}

    fun i(msg: String?) {}

    fun lc(msg: String?) {}

    fun v(msg: String?) {}

    fun v(tag: String, msg: String?) {}
}

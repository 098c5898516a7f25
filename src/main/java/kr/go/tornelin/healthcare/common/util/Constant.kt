/*
 * Groups three shared string constants referenced by name elsewhere.
 */
package kr.go.tornelin.healthcare.common.util

object Constant {
    const val ERROR = "ERROR"
    const val FAILED = "FAILED"
    const val WRIST_DOCTOR = "wristdoctor"
}

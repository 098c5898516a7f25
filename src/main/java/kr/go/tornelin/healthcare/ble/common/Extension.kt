/*
 * Resumes a continuation only while it is active, so calls after completion or cancellation are
 * skipped.
 */
package kr.go.tornelin.healthcare.ble.common

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(value: T){
    if(isActive){
        resume(value)
    }
}

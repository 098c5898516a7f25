/*
 * Calls the wrapped owner producer on each invocation and caches nothing, so successive calls may
 * return different owners.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider<T1 : ViewModelStoreOwner>(
    private val ownerProducer: Function0<@JvmSuppressWildcards T1>,
) : Function0<T1> {
    override fun invoke(): T1 = ownerProducer()
}

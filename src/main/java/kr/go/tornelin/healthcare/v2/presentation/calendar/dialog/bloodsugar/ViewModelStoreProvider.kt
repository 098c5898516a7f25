/*
 * Returns the viewModelStore of the lazily resolved owner. The first call forces the Lazy, and
 * later calls reuse that owner but read its store again.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProvider<T1 : ViewModelStoreOwner>(
    private val ownerDelegate: Lazy<T1>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}

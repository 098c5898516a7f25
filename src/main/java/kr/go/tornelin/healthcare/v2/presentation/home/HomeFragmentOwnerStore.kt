/*
 * Reads the ViewModelStore from the lazily resolved owner; the first call forces the Lazy, and
 * later calls reuse that same owner.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomeFragmentOwnerStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner by ownerDelegate
        return owner.viewModelStore
    }
}

/*
 * Supplies CreationExtras for a store owner, trying the caller's producer, then the owner's
 * defaults, then an empty set.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomeFragmentOwnerExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Delegating to the Lazy means the owner is resolved only if the producer is absent or
        // returns null.
        val owner by ownerDelegate
        return (
            extrasProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            )
    }
}

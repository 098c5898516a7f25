/*
 * Forwards to the given owner producer on every call, adding no caching or logic.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.lifecycle.ViewModelStoreOwner

internal class HomeFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}

/*
 * Supplies the CreationExtras used to create a view model. A non-null result from the caller's
 * producer wins, and in that case the lazy owner is never resolved. Otherwise reading
 * ownerDelegate.value forces the Lazy, and the owner's defaults apply only when it implements
 * HasDefaultViewModelProviderFactory.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelExtrasProvider<T1 : ViewModelStoreOwner>(
    private val extrasProducer: Function0<@JvmSuppressWildcards CreationExtras>?,
    private val ownerDelegate: Lazy<T1>,
) : Function0<CreationExtras> {
    // Falls back to the owner's default extras, then to empty extras.
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}

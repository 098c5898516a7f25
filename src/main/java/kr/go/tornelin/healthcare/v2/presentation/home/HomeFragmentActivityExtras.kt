/*
 * Supplies CreationExtras scoped to the host activity: the caller's producer wins when present,
 * else the activity's defaults, which need the fragment attached.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomeFragmentActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = (
        extrasProducer?.invoke()
            ?: fragment.requireActivity()
                .defaultViewModelCreationExtras
        )
}

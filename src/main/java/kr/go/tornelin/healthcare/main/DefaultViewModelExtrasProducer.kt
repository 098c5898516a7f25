/*
 * Supplies CreationExtras for ViewModel creation, using the given producer when one is passed and
 * otherwise the activity's default creation extras.
 */
package kr.go.tornelin.healthcare.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class DefaultViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}

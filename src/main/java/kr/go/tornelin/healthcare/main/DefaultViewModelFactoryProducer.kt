/*
 * Wraps an activity as a function returning its default ViewModelProvider.Factory, read on each
 * invocation.
 */
package kr.go.tornelin.healthcare.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

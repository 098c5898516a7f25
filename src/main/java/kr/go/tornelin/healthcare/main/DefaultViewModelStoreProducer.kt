/*
 * Wraps an activity as a function returning its ViewModelStore, read on each call.
 */
package kr.go.tornelin.healthcare.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class DefaultViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

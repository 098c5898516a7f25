/*
 * Base class for watch screens that share one activity-scoped WearableViewModel, so every subclass
 * sees the same state.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment

abstract class WatchFragment<B : ViewBinding> :
    BaseFragment<B>() {
    protected val activityViewModel: WearableViewModel by activityViewModels()
}

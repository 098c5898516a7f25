/*
 * Calls one registered callback when the observed lifecycle reaches ON_DESTROY and ignores every
 * other event. The observer has to be added to a lifecycle before the callback can fire.
 */
package kr.go.tornelin.healthcare.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * ON_DESTROY 이벤트 시 등록된 콜백을 호출하는 observer
 */

class SeoulHealthLifecycleObserver : LifecycleEventObserver {
    /**
     * Holds only the most recently set listener; while it is null, ON_DESTROY does nothing.
     */
    private var destroyListener : (() -> Unit)? = null
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                destroyListener?.invoke()
            }
            else -> {}
        }
    }

    /**
     * ON_DESTROY 콜백 등록하기
     */
    fun setDestroyListener(_destroyListener: () -> Unit){
        // Replaces any listener set earlier.
        this.destroyListener = _destroyListener
    }
}

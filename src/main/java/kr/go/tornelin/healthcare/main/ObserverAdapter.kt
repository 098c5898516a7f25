/*
 * Adapts a function to the lifecycle Observer interface and forwards each value to it. Equality
 * follows the wrapped function, so separate adapters around one function compare equal.
 */
package kr.go.tornelin.healthcare.main

import androidx.lifecycle.Observer

private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(it: T) {
        function.invoke(it)
    }

    // 같은 함수를 감싼 어댑터끼리 동일하게 취급
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

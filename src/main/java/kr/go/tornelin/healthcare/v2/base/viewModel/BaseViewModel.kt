/*
 * Gives view models a shared error channel. Coroutines started through the launch extension run in
 * viewModelScope with exceptionHandler, which logs any uncaught throwable and maps its type to an
 * integer code posted on viewEvent. Observers collect viewEvent and call clearError to reset it to
 * null once they have handled a code.
 */
package kr.go.tornelin.healthcare.v2.base.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.SocketException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

open class BaseViewModel : ViewModel() {
    /**
     * Holds the last posted code. A StateFlow notifies collectors only when the value changes, so
     * the same code posted twice without clearError in between is seen once.
     */
    private val _viewEvent = MutableStateFlow<Int?>(null)
    val viewEvent: StateFlow<Int?> = _viewEvent
    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, ex: Throwable) {
            Timber.e("exceptionHandler: " + ex.message)

            // Types are checked in order and the first match wins; any other throwable gives 400.
            when (ex) {
                is SocketException -> {
                    postEvent(401)
                }

                is HttpException -> {
                    postEvent(402)
                }

                is UnknownHostException -> {
                    // 네트워크가 연결되어 있지 않습니다.
                    postEvent(403)
                }

                else -> {
                    postEvent(400)
                }
            }
        }
    }

    fun ViewModel.launch(
        dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Adding exceptionHandler to the context sends uncaught failures in block to it instead of
        // crashing. With the default dispatcher, block starts at once when the caller is already
        // on the main thread.
        return viewModelScope.launch(dispatcher + exceptionHandler) {
            block()
        }
    }

    fun postEvent(content: Int) {
        // Both postEvent and clearError emit inside viewModelScope, so after the view model is
        // cleared their emits no longer run.
        viewModelScope.launch {
            _viewEvent.emit(content)
        }
    }

    fun clearError() {
        viewModelScope.launch {
            _viewEvent.emit(null)
        }
    }
}

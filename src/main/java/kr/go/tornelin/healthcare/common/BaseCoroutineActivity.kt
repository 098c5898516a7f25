/*
 * Gives activities a coroutine scope on the main dispatcher, tied to one SupervisorJob, so a
 * failing child coroutine does not cancel its siblings. onDestroy cancels the whole job before the
 * activity is torn down.
 */
package kr.go.tornelin.healthcare.common

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Activity that is a main-thread CoroutineScope, cancelled in onDestroy.
 */
abstract class BaseCoroutineActivity : AppCompatActivity(), CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}

/*
 * Passes through only those pairs whose step point state is receivable and whose event-period flag
 * is true, and drops all others.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState

internal fun Flow<Pair<StepPointState, Boolean>>.filterReceivableInEventPeriod(): Flow<Pair<StepPointState, Boolean>> = transform { pair ->
    val (stepPointState, isTodayInPointEventPeriod) = pair

    if (stepPointState.isReceivable && isTodayInPointEventPeriod) {
        // The same pair instance is re-emitted unchanged.
        emit(pair)
    }
}

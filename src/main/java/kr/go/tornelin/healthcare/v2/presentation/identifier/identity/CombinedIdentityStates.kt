/*
 * Merges an array of IdentityState flows into one flow of lists, emitting a fresh list whenever
 * any source flow emits.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedIdentityStates(private val flows: Array<Flow<IdentityState>>) : Flow<List<IdentityState>> {
    override suspend fun collect(collector: FlowCollector<List<IdentityState>>) {
        // combine emits only after every flow has emitted once, and the list keeps the array's
        // order.
        combine(*flows) { it.toList() }.collect(collector)
    }
}

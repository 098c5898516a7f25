package kr.go.tornelin.healthcare.v2.util.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * A writeable shared flow that has a [FlowCollector] which is used for controlling event flow state in the app.
 *
 */
interface MutableEventFlow<T> : EventFlow<T>, FlowCollector<T>

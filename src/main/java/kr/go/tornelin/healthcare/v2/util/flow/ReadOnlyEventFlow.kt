/*
 * Wraps an event flow by delegation so callers cannot cast it back to emit.
 */
package kr.go.tornelin.healthcare.v2.util.flow

internal class ReadOnlyEventFlow<out T>(flow: EventFlow<T>) : EventFlow<T> by flow

/*
 * Clears the record effect by emitting None; this suspends until emitted.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

suspend fun MainViewModel.clearRecordEffect() {
    _recordEffect.emit(FragmentEffect.Record.None)
}

/*
 * Returns immediately without suspending, and its scope argument is unused.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.CoroutineScope

suspend fun MainViewModel.startWearableServiceNoOp(scope: CoroutineScope) { }

/*
 * Launches a collector in the given scope that copies each non-null point into the current user
 * data and republishes it.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun MainViewModel.collectUserPointIn(
    scope: CoroutineScope
) =

    userPointRepository.getPoint().filterNotNull().onEach {
        // If no user data is loaded yet, the point is dropped.
        userData.value?.apply {
            currentPoint = it
            _userData.postValue(this)
        }
    }.launchIn(scope)

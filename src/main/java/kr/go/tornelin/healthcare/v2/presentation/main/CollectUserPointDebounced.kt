/*
 * Asks the fragment to refresh its cached web view once point updates settle for the debounce
 * time.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull

suspend fun MainViewModel.collectUserPointDebounced() =

    userPointRepository.getPoint().filterNotNull().drop(1).debounce(MainViewModel.DEBOUNCE_TIME).collectLatest {
        sendFragmentEffect(FragmentEffect.UpdateCacheWebView)
    }

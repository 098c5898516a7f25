/*
 * Re-fetches the weight change on each debounced weight-update event, then collects debounced
 * point events, which change nothing.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal suspend fun HomeViewModel.collectRecordEventFlows() {
        // collectLatest suspends until this flow completes, so point events are collected only
        // afterwards.
        recordRepository.updateWeightEventFlow.debounce(HomeViewModel.DEBOUNCE_TIME).collectLatest {
            getWeightChanged()
        }
        // Point events are consumed without updating the state
        recordRepository.updateRecordPointEventFlow.debounce(HomeViewModel.DEBOUNCE_TIME).collectLatest {
        }
    }

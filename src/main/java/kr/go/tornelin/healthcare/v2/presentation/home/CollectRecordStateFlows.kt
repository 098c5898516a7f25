/*
 * Mirrors stored weight and per-meal lists into the home state: each datastore flow runs as its
 * own coroutine in viewModelScope, and each emission passes a copy transform to updateRecord
 * tagged with its record type.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType

internal suspend fun HomeViewModel.collectRecordStateFlows() {
        //유저 몸무게 정보
        recordDataStore.getWeightFlow().onEach { doubleWeight ->
            updateRecord(RecordType.WEIGHT){
                it.copy(
                    weight = doubleWeight
                )
            }
        }.launchIn(viewModelScope)

        // launchIn returns at once, so the four meal collectors run concurrently with the weight
        // one, each setting only its own meal field.
        recordDataStore.getBreakfastFlow().onEach { breakfast ->
            updateRecord(RecordType.MEALSDATA) {
                // A null list stays null through ?.map instead of becoming empty.
                it.copy(
                    breakfast = breakfast?.map { meal -> meal.toMealContent() }
                )
            }
        }.launchIn(viewModelScope)

        recordDataStore.getLunchFlow().onEach { lunch ->
            updateRecord(RecordType.MEALSDATA) {
                it.copy(
                    lunch = lunch?.map { meal -> meal.toMealContent() }
                )
            }
        }.launchIn(viewModelScope)

        recordDataStore.getDinnerFlow().onEach { dinner ->
            val newMeal = dinner?.map { it.toMealContent() }
            updateRecord(RecordType.MEALSDATA) {
                it.copy(
                    dinner = newMeal
                )
            }
        }.launchIn(viewModelScope)

        recordDataStore.getSnackFlow().onEach { snack ->
            val newMeal = snack?.map { it.toMealContent() }
            updateRecord(RecordType.MEALSDATA) {
                // Snack entries are stored in the field named other.
                it.copy(
                    other = newMeal
                )
            }
        }.launchIn(viewModelScope)
    }

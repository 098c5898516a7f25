/*
 * Asks the point repository to fetch the user's point again.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

suspend fun MainViewModel.refreshUserPoint() =

    userPointRepository.fetchPoint()

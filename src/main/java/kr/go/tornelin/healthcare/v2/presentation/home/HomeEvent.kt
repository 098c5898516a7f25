/*
 * Closed set of home events, currently holding only InitLoginState.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

sealed interface HomeEvent {
    object InitLoginState : HomeEvent
}

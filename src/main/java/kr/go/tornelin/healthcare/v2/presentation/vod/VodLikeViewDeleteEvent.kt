/*
 * Signals only success or failure of a delete; neither case carries data.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

sealed class VodLikeViewDeleteEvent {
    class DeleteVodLikeViewSuccess : VodLikeViewDeleteEvent()
    class DeleteVodLikeViewError : VodLikeViewDeleteEvent()
}

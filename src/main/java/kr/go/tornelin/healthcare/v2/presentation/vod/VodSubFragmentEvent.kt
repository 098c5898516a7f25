/*
 * Four navigation targets with no payload; the sealed parent lets a when over them cover every
 * case without an else branch.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

sealed class VodSubFragmentEvent {
    class MoveVodHistoryListFragment : VodSubFragmentEvent()
    class MoveVodHistoryEditFragment : VodSubFragmentEvent()
    class MoveVodFavoriteListFragment : VodSubFragmentEvent()
    class MoveVodFavoriteEditFragment : VodSubFragmentEvent()
}

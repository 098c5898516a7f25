/*
 * A sealed set of tab moves: four pair favorite or history with list or edit screens, and none
 * carries data.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

// 소리편안 탭의 네비 프래그먼트에서 쓰는 이벤트
sealed class NaviTabFragmentEvent {
    class MoveSoundFavoriteListFragment : NaviTabFragmentEvent()
    class MoveSoundFavoriteEditFragment : NaviTabFragmentEvent()
    class MoveSoundHistoryListFragment : NaviTabFragmentEvent()
    class MoveSoundHistoryEditFragment : NaviTabFragmentEvent()
    class NaviTabSound : NaviTabFragmentEvent()
}

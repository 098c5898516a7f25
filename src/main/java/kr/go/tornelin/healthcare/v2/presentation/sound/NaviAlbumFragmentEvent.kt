/*
 * A sealed hierarchy, so a when over these events can be exhaustive, and only the album and player
 * show events carry a payload.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.presentation.sound.data.Album
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse

// 소리편안 탭의 네비 프래그먼트에서 쓰는 이벤트
sealed class NaviAlbumFragmentEvent {
    data class ShowAlbumFragment(val album: Album) : NaviAlbumFragmentEvent()
    /**
     * A plain class, so each instance compares equal only to itself.
     */
    class FinishAlbumFragment : NaviAlbumFragmentEvent()
    data class ShowPlayerFragment(val content: VodInfoResponse.VodContent) : NaviAlbumFragmentEvent()
    class FinishPlayerFragment : NaviAlbumFragmentEvent()
    class ShowPlayListFragment: NaviAlbumFragmentEvent()
    class ShowPopupNetwork: NaviAlbumFragmentEvent()
}

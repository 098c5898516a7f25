package kr.go.tornelin.healthcare.v2.presentation.sound

// 소리편안 즐겨찾기 /최근이용 알림화면 삭제 이벤트
sealed class MusicLikeViewDeleteEvent {
    /**
     * Payload-free plain classes: each instance is equal only to itself, even for repeated events.
     */
    class DeleteMusicLikeViewError: MusicLikeViewDeleteEvent()
    class DeleteMusicLikeViewSuccess: MusicLikeViewDeleteEvent()
}

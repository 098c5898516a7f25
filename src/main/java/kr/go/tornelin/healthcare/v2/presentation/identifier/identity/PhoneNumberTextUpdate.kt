package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

/**
 * 전화번호 텍스트 변경 시 상태를 갱신
 */
internal class PhoneNumberTextUpdate(private val certPhoneNum: String) : (IdentityState) -> IdentityState {
    /**
     * Stores the raw number as typed; any existing error state stays set.
     */
    override fun invoke(state: IdentityState) = state.copy(
        text = certPhoneNum,
    )
}

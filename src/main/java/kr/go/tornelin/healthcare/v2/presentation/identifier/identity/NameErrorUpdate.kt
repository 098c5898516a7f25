package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

/**
 * 이름 필드 유효성 오류가 있을 때 에러 상태와 메시지를 설정함
 */
internal object NameErrorUpdate : (IdentityState) -> IdentityState {
    /**
     * Replaces any earlier errorMessage; the entered text and other fields carry over unchanged.
     */
    override fun invoke(state: IdentityState) = state.copy(
        isError = true,
        errorMessage = StringValue.StringResource(R.string.cert_num_name_length_warning)
    )
}

package kr.go.tornelin.healthcare.v2.presentation.identifier.identity

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.core.common.StringValue

/**
 * 전화번호 입력값이 유효하지 않을 때 오류 상태와 메시지를 설정함
 */
internal object PhoneErrorUpdate : (IdentityState) -> IdentityState {

    /**
     * Overwrites any previous errorMessage; the entered number and other fields carry over
     * unchanged.
     */
    override fun invoke(state: IdentityState) = state.copy(
        isError = true,
        errorMessage = StringValue.StringResource(R.string.cert_num_phone_length_warning)
    )
}

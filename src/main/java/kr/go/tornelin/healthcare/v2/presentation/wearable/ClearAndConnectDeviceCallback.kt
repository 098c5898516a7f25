package kr.go.tornelin.healthcare.v2.presentation.wearable

/**
 * 연결 해제 결과를 무시하는 콜백
 */
internal object ClearAndConnectDeviceCallback : (Boolean) -> Unit{
    /**
     * It holds no state, so one shared instance serves every call.
     */
    override fun invoke(result: Boolean) {
        // 연결 해제 결과는 사용하지 않음
    }
}

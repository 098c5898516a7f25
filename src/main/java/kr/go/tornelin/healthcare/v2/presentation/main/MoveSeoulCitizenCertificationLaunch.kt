/*
 * Refreshes the Seoul citizen verifications first, then reads the shared verification status to
 * decide which main effect, if any, the view model sends.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus
import kr.go.tornelin.healthcare.v2.domain.stream.SeoulCitizenStateFlow

internal class MoveSeoulCitizenCertificationLaunch(
    private val viewModel: MainViewModel,
) {

    suspend fun execute() {
        viewModel.getSeoulCitizenVerifications()

        // APPROVED sends nothing, WAITING shows the waiting popup, and every other status launches
        // certification.
        when (SeoulCitizenStateFlow.citizenVerifyStatus.value) {
            CitizenVerifyStatus.APPROVED -> {}
            CitizenVerifyStatus.WAITING -> {
                viewModel.sendEffect(MainEffect.ShowCitizenVerifyStatusWaitingPopup)
            }
            else -> {
                viewModel.sendEffect(MainEffect.LaunchCitizenCertification)
            }
        }
    }
}

/*
 * One-shot navigation events the counseling list screen emits: open one counseling's detail, or
 * open the write screen.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.main

import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling

sealed interface HealthCounselingMainEffect {
    data class LaunchConsultDetail(val healthCounseling: HealthCounseling) : HealthCounselingMainEffect

    data object LaunchConsultWrite : HealthCounselingMainEffect
}

/*
 * Turns each login and verification pair from the source flow into the home reminder banner to
 * show, emitting one banner per upstream value.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus

internal class RemindBannerFlow(private val source: Flow<Pair<Boolean, CitizenVerifyStatus>>) : Flow<HomeRemindBanner> {
    override suspend fun collect(collector: FlowCollector<HomeRemindBanner>) {
        source.collect {
            val (isLoggedIn, verifyStatus) = it
            // Login is checked first, so (false, any status) gives LOGIN_REMIND and (true, a
            // status in SET_VISIBLE_VERIFY_STATUS) gives CITIZEN_CERTIFICATION_REMIND.
            val banner = when {
                isLoggedIn.not() -> HomeRemindBanner.LOGIN_REMIND
                HomeViewModel.SET_VISIBLE_VERIFY_STATUS.contains(verifyStatus) -> HomeRemindBanner.CITIZEN_CERTIFICATION_REMIND
                else -> HomeRemindBanner.INVISIBLE
            }
            // Repeated identical banners are emitted again, because this flow does not filter
            // duplicates.
            collector.emit(banner)
        }
    }
}

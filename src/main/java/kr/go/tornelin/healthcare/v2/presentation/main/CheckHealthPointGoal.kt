/*
 * Requests the health-info bottom sheet only when the goal point fetch succeeds with a value above
 * zero and a user is logged in.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

suspend fun MainViewModel.checkHealthPointGoal() {
    healthInfoRepository.getHealthInfoGoalPoint().getOrNull()?.let {
        if (it > 0 && LoginUtil.isLogin()) {
            sendFragmentEffect(FragmentEffect.ShowHealthInfoBottomSheet)
        }
    }
}

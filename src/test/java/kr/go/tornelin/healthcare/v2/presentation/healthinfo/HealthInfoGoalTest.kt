/*
 * Starts from the Record tab as a member. MainViewModel holds an Empty goal, so the
 * HealthInfoBottomSheet appears and its link starts HealthInfoActivity for a result. The goal
 * screen is driven through its height, weight and BMI fragments, each found while resumed and
 * advanced with typeAndNext, and then the completion fragment's point button is claimed. The
 * activity's result intent is handed back to the tab activity by hand, after which the view model
 * must hold Success for the goal.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.RecordTab
import kr.go.tornelin.healthcare.calendar.layOut
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoCompleteFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.popup.HealthInfoBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.bmi.HealthInfoSettingBmiFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.height.HealthInfoSettingHeightFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.weight.HealthInfoSettingWeightFragment
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import kr.go.tornelin.healthcare.v2.presentation.main.health.HealthInfoGoalState
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The goal prompt on the Record tab, then setting a BMI goal from height and weight and claiming its points. */
@RunWith(RobolectricTestRunner::class)
class HealthInfoGoalTest {
    /**
     * Searches the top-level fragments and their direct children, because the step fragments can
     * sit inside HealthInfoSettingFragment. Only a resumed fragment counts, so one that is being
     * replaced is passed over. layOut runs before each search.
     */
    private inline fun <reified F : Fragment> HealthInfoActivity.find(): F = StandIn.waitFor {
        layOut()
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it is F && it.isResumed } as F?
    }

    private fun Fragment.typeAndNext(value: String) {
        requireView().findViewById<EditText>(R.id.etHealthInfoSetting).setText(value)
        // The next button is waited on because it enables only once the typed value has been taken
        // in.
        StandIn.waitFor { requireView().findViewById<TextView>(R.id.tvNext).takeIf { it.isEnabled } }.performClick()
    }

    @Test
    fun promptSetGoalAndClaimPoints() {
        val tab = RecordTab(member = true)
        val main = ViewModelProvider(tab.activity)[MainViewModel::class.java]
        val sheet = StandIn.waitFor { tab.fm.findFragmentByTag(HealthInfoBottomSheet.TAG) as HealthInfoBottomSheet? }
        assertTrue(main.healthInfoGoal.value is HealthInfoGoalState.Empty)
        sheet.requireView().findViewById<TextView>(R.id.tvHealthInfo).performClick()
        val intent = StandIn.waitFor { shadowOf(tab.activity).nextStartedActivityForResult }

        val info = Robolectric.buildActivity(HealthInfoActivity::class.java, intent.intent).setup().get()
        info.findViewById<TextView>(R.id.tvHealthInfoStart).performClick()
        val setting = info.find<HealthInfoSettingFragment>()
        // A height of 300 is refused. The height fragment stays resumed and shows
        // health_info_setting_height_error, and it is found again to type 170.
        info.find<HealthInfoSettingHeightFragment>().typeAndNext("300")
        assertEquals(info.getString(R.string.health_info_setting_height_error),
            info.find<HealthInfoSettingHeightFragment>().requireView().findViewById<TextView>(R.id.tvError).text.toString())
        info.find<HealthInfoSettingHeightFragment>().typeAndNext("170")
        info.find<HealthInfoSettingWeightFragment>().typeAndNext("65")
        val bmi = info.find<HealthInfoSettingBmiFragment>()
        val list = bmi.requireView().findViewById<RecyclerView>(R.id.rvHealthInfoSettingSelectBmi)
        // Row 1 may be off-screen and have no view holder. Each poll scrolls, lays out and looks
        // again until the holder exists, and then that BMI choice is tapped.
        StandIn.waitFor { list.scrollToPosition(1); info.layOut(); list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        StandIn.waitFor { bmi.requireView().findViewById<TextView>(R.id.tvNext).takeIf { it.isEnabled } }.performClick()
        // The outer setting fragment found earlier must still be attached after the BMI step.
        assertTrue(setting.isAdded)

        // The reward dialog, tagged with its class's simple name, appears before the completion
        // fragment is checked.
        StandIn.waitFor { info.supportFragmentManager.findFragmentByTag(RewardPointDialog::class.java.simpleName) }
        val complete = info.find<HealthInfoCompleteFragment>()
        val button = StandIn.waitFor { complete.requireView().findViewById<TextView>(R.id.tvPointButton).takeIf { it.isEnabled } }
        // The typed 170 comes back formatted as the decimal 170.0.
        assertEquals("170.0", complete.requireView().findViewById<TextView>(R.id.tvHeightValue).text.toString())
        button.performClick()
        // The button turning disabled is the sign that the claim went through.
        StandIn.waitFor { if (!button.isEnabled) true else null }
        info.onBackPressedDispatcher.onBackPressed()
        assertTrue(info.isFinishing)
        // The tab activity receives the result intent that HealthInfoActivity set, the same way
        // Android would on return. The view model's goal state is read only after that.
        shadowOf(tab.activity).receiveResult(intent.intent, Activity.RESULT_OK, shadowOf(info).resultIntent)
        val goal = (main.healthInfoGoal.value as HealthInfoGoalState.Success).healthInfoGoal
        assertTrue(goal.isRewarded)
        assertFalse(goal.hasReceiveReward())
    }
}

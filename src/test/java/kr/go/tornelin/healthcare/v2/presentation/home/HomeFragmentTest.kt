/*
 * Opens MainActivity through HomeStart with a signed-in guest and checks the HomeFragment tagged
 * f0 against LocalServer's data. The tests cover the point total, the notice and menu counts,
 * reward rows, icon consent, the notice and update dialogs, and which screen each icon or reward
 * row starts, read through HomeStart.started. Rows are tapped with clickRow. The one test that
 * changes server data removes its banner in a finally block.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.assertRowsOnScreen
import kr.go.tornelin.healthcare.calendar.layOut
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.data.repository.AttendanceRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.alarm.AppNoticeSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.attendance.AttendanceActivity
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthInfoActivity
import kr.go.tornelin.healthcare.v2.presentation.home.adapter.HomeMenuAdapter
import kr.go.tornelin.healthcare.v2.presentation.home.adapter.HomeMenuFragment
import kr.go.tornelin.healthcare.v2.presentation.main.health.HealthInfoGoalState
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundActivity
import kr.go.tornelin.healthcare.v2.presentation.versionupdate.VersionUpdateDialog
import kr.go.tornelin.healthcare.v2.presentation.wearable.WearableActivity
import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.BannerItem
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.CommonNoticeBannerDialog
import kr.go.tornelin.healthcare.viewer.CommonMainWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.Home
import standin.server.LocalServer

/** The Home tab as MainActivity opens it, filled from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * A row that is off-screen has no view holder, so each poll scrolls, lays out and looks again
     * until the holder exists, and then taps it.
     */
    private fun RecyclerView.clickRow(i: Int) =
        StandIn.waitFor { scrollToPosition(i); layOut(); findViewHolderForAdapterPosition(i) }.itemView.performClick()

    @Test
    fun showsNoticesIconsRewardsAndPoints() {
        HomeStart.signedIn()
        // The check-in is posted through the repository on another thread before Home opens. The
        // attendance reward must then read COMPLETED, and the point total must read 10.
        HomeStart.call { AttendanceRepositoryImpl().postAttendance().getOrThrow() }
        val main = HomeStart.main()
        val home = HomeStart.home(main)
        val b = home.binding
        StandIn.waitFor { b.tvPoint.text.toString().takeIf { it == "10" } }
        // Three notices and one menu page are the counts the server data yields.
        StandIn.waitFor { b.rvNotice.adapter?.itemCount?.takeIf { it == 3 } }
        StandIn.waitFor { b.vpMenu.adapter?.itemCount?.takeIf { it == 1 } }
        val rewards = StandIn.waitFor { (b.rvPointBenefit.adapter as PointBenefitAdapter).currentList.takeIf { it.isNotEmpty() } }
        assertEquals(PointBenefitStatus.COMPLETED, rewards.single { it.type == PointBenefitType.ATTENDANCE }.status)
    }

    @Test
    fun iconNeedingConsentAsksOnceThenOpensItsPage() {
        HomeStart.signedIn()
        val main = HomeStart.main()
        val home = HomeStart.home(main)
        // f0 is the tag FragmentStateAdapter gives the page with item id 0, here the first menu
        // page inside Home's child fragment manager.
        val menu = StandIn.waitFor { home.childFragmentManager.findFragmentByTag("f0") as? HomeMenuFragment }
        menu.binding.rvMenu.clickRow(0)
        val sheet = StandIn.waitFor { home.childFragmentManager.findFragmentByTag("AgreeBottomSheet") as? AgreeBottomSheet }
        // OK stays disabled until the consent label is touched.
        assertFalse(sheet.binding.tvOk.isEnabled)
        sheet.touchText(sheet.binding.tvLabel.text)
        sheet.binding.tvOk.performClick()
        val page = HomeStart.started(main, CommonMainWebActivity::class.java)
        assertTrue(page.getStringExtra("EXTRA_URL")!!.endsWith("plus/web/survey"))
        // The consent is stored in AppPreference under HOME_ICON_AGREE_ID_1. The second tap below
        // depends on that stored value.
        assertTrue(StandIn.waitFor { AppPreference.getBoolean("HOME_ICON_AGREE_ID_1", false).takeIf { it } })

        menu.binding.rvMenu.clickRow(0)
        HomeStart.started(main, CommonMainWebActivity::class.java)
        // The second tap opens the page again, and any AgreeBottomSheet still present must be the
        // first one, not a new sheet.
        assertNull(home.childFragmentManager.findFragmentByTag("AgreeBottomSheet")?.takeIf { it !== sheet })
    }

    @Test
    fun noticeBannerPopsUpOnHome() {
        HomeStart.signedIn()
        // The banner with id 901 is added on the server. The finally block removes it so that
        // later tests see the default banners.
        LocalServer.addBanner(901, "HOME_NOTICE", "Clinic hours change")
        try {
            val main = HomeStart.main()
            HomeStart.home(main)
            StandIn.waitFor { main.supportFragmentManager.findFragmentByTag("CommonNoticeBannerDialog") as? CommonNoticeBannerDialog }
        } finally {
            Home.removeBanner(901)
        }
    }

    @Test
    fun twoNoticesShowInTheBannerPopup() {
        HomeStart.signedIn()
        val main = HomeStart.main()
        HomeStart.home(main)
        val notices = arrayOf(BannerItem(id = 1, expose = true, title = "Clinic hours change"), BannerItem(id = 2, expose = true, title = "Flu shots"))
        // Shows two exposed notices directly, without the server. The popup's ViewPager2 holds a
        // RecyclerView as its first child, and the number of laid-out pages in it must be at most
        // 3.
        CommonNoticeBannerDialog.newInstance(notices, BannerType.HOME_NOTICE).show(main.supportFragmentManager, "CommonNoticeBannerDialog")
        val popup = StandIn.waitFor { (main.supportFragmentManager.findFragmentByTag("CommonNoticeBannerDialog") as? CommonNoticeBannerDialog)?.takeIf { it.dialog?.isShowing == true } }
        val pages = StandIn.waitFor { (popup.binding.vpBanner.getChildAt(0) as RecyclerView).takeIf { it.childCount > 0 } }
        assertTrue(pages.childCount <= 3)
    }

    @Test
    fun suggestedUpdateShowsTheUpdateDialog() {
        HomeStart.signedIn()
        // The stored status asks for a suggested update. The dialog is then looked up under the
        // tag DialogStoreReviewBinding.
        AppPreference.edit().putString("VERSION_UPDATE_STATUS", "UPDATE_SUGGEST").commit()
        val main = HomeStart.main()
        HomeStart.home(main)
        StandIn.waitFor { main.supportFragmentManager.findFragmentByTag("DialogStoreReviewBinding") as? VersionUpdateDialog }
    }

    @Test
    fun attendanceShortcutOpensTheCheckIn() {
        HomeStart.signedIn()
        val main = HomeStart.main()
        val b = HomeStart.home(main).binding
        val rewards = StandIn.waitFor { (b.rvPointBenefit.adapter as PointBenefitAdapter).currentList.takeIf { it.isNotEmpty() } }
        // indexOfFirst finds the attendance row wherever the server places it in the list.
        b.rvPointBenefit.clickRow(rewards.indexOfFirst { it.type == PointBenefitType.ATTENDANCE })
        HomeStart.started(main, AttendanceActivity::class.java)
    }

    @Test
    fun nativeIconsAndBenefitsOpenTheirScreens() {
        HomeStart.signedIn()
        Member.signIn() // the watch and goal screens are for members; a guest is asked to sign in
        val main = HomeStart.main()
        val home = HomeStart.home(main)
        val menu = StandIn.waitFor { home.childFragmentManager.findFragmentByTag("f0") as? HomeMenuFragment }
        val icons = StandIn.waitFor { (menu.binding.rvMenu.adapter as? HomeMenuAdapter)?.currentList?.takeIf { it.isNotEmpty() } }
        for ((type, screen) in listOf(HomeIconItem.LaunchType.NATIVE_WATCH_CONNECT to WearableActivity::class.java,
                HomeIconItem.LaunchType.NATIVE_MENTAL_HEALTH to SoundActivity::class.java)) {
            menu.binding.rvMenu.clickRow(icons.indexOfFirst { it.launchType == type })
            HomeStart.started(main, screen)
        }
        // Waits for the goal state to load as Empty before the reward rows are tapped.
        StandIn.waitFor { main.viewModel.healthInfoGoal.value as? HealthInfoGoalState.Empty }
        val b = home.binding
        val rewards = StandIn.waitFor { (b.rvPointBenefit.adapter as PointBenefitAdapter).currentList.takeIf { it.isNotEmpty() } }
        for ((type, screen) in listOf(PointBenefitType.HEALTH_GOAL_SET to HealthInfoActivity::class.java,
                PointBenefitType.PUSH_SET to AppNoticeSettingActivity::class.java, PointBenefitType.WATCH_CONNECT to WearableActivity::class.java)) {
            b.rvPointBenefit.clickRow(rewards.indexOfFirst { it.type == type })
            HomeStart.started(main, screen)
        }
        // The survey and quiz rows both open the web screen, so they are told apart by the URL in
        // EXTRA_URL.
        for ((type, page) in listOf(PointBenefitType.SURVEY to URLInfo.surveyUrl, PointBenefitType.HEALTH_QUIZ to URLInfo.healthInformationUrl)) {
            b.rvPointBenefit.clickRow(rewards.indexOfFirst { it.type == type })
            assertEquals(page, HomeStart.started(main, CommonMainWebActivity::class.java).getStringExtra("EXTRA_URL"))
        }
    }

    @Test
    fun pointBenefitRowsShowOnAPhoneScreenBelowTheLoadedIcons() {
        HomeStart.signedIn()
        val main = HomeStart.main()
        val home = HomeStart.home(main)
        val menu = StandIn.waitFor { home.childFragmentManager.findFragmentByTag("f0") as? HomeMenuFragment }
        // Waits until every menu row's icon has a drawable, so the layout checked below reflects
        // the loaded icons.
        StandIn.waitFor { main.layOut(); menu.binding.rvMenu.children.toList().takeIf { rows -> rows.isNotEmpty() && rows.all { it.findViewById<ImageView>(R.id.ivIcon).drawable != null } } }
        StandIn.waitFor { home.binding.rvPointBenefit.adapter?.itemCount?.takeIf { it >= 2 } }
        main.layOut()
        // After a final layout, reward rows 0 and 1 must both be on screen.
        home.binding.rvPointBenefit.assertRowsOnScreen(0, 1)
    }
}

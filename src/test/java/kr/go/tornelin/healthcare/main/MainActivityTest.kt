/*
 * Exercises MainActivity for a guest signed in before each test. It covers the three bottom tabs
 * and their ViewPager2 pages, and points earned in a record dialog reaching Home and the menu web
 * page. It also covers a meal notification tap routed through SplashActivity to the record tab,
 * the battery prompt, and the login dialog after onboarding. waitForTab waits for a fragment of
 * the wanted type whose view exists, so tab checks run only after that tab is built.
 */
package kr.go.tornelin.healthcare.main

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import java.time.Instant
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.RecordFragment
import kr.go.tornelin.healthcare.calendar.RecordTab
import kr.go.tornelin.healthcare.calendar.touch
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.calendar.v
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.common.util.IntentKeyValue
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.splash.SplashActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.home.HomeFragment
import kr.go.tornelin.healthcare.v2.presentation.menu.MenuFragment
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen of a signed-in user: its tabs, the day's data from the server, notification taps, the battery prompt, the login prompt. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Sets Robolectric's clock to the current wall time, so time read through SystemClock
        // agrees with the real date DateUtil.getToday is compared against.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        StandIn.start()
        StandIn.signInGuest()
        // Both permissions are granted up front, so every test starts with step and notification
        // access already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * reified T lets the is check use the type argument. Requiring a view skips fragments that
     * exist but are not yet created.
     */
    private inline fun <reified T> MainActivity.waitForTab() =
        StandIn.waitFor { supportFragmentManager.fragments.firstOrNull { it is T && it.view != null } }

    @Test
    fun signedInUserSeesHomeRecordAndMoreTabs() {
        val main = main()
        main.waitForTab<HomeFragment>()
        // The user data loaded for the home screen is dated today.
        assertEquals(DateUtil.getToday(), StandIn.waitFor { main.viewModel.userData.value }.date)
        // Three children in the bottom navigation, one each for Home, Record and More.
        assertEquals(3, main.findViewById<ViewGroup>(R.id.bnlMainBottomNavigation).childCount)

        main.findViewById<View>(R.id.itemRecode).performClick()
        main.waitForTab<RecordFragment>()
        main.findViewById<View>(R.id.itemMenu).performClick()
        main.waitForTab<MenuFragment>()
        // More is the third pager page, index 2.
        assertEquals(2, main.findViewById<ViewPager2>(R.id.vpMainPage).currentItem)
    }

    @Test
    fun pointEarnedOnTheRecordTabShowsOnHomeAndTheMorePageIsAskedForIt() {
        // RecordTab brings its own MainActivity, reused here so the menu, the weight dialog and
        // Home all live on one screen.
        val tab = RecordTab()
        val main = tab.activity
        // Visiting More first creates the MenuFragment whose webView later receives the cash
        // update.
        main.window.decorView.touch(main.findViewById(R.id.itemMenu))
        val menu = main.waitForTab<MenuFragment>() as MenuFragment
        val weight = tab.openModal(Vaild.getNowDayTime(), "weight", "WEIGHT")
        StandIn.waitFor { weight.v<TextView>(R.id.btWeight).text.toString().takeIf { it.contains("10") } }
        weight.v<EditText>(R.id.etWeightInput).setText("66.5")
        // Touches the save button through its current label, which holds the point amount waited
        // for above.
        weight.touchText(weight.v<TextView>(R.id.btWeight).text)
        StandIn.waitFor { tab.fm.fragments.firstOrNull { it is RewardPointDialog } }

        main.window.decorView.touch(main.findViewById(R.id.itemHome))
        val home = main.waitForTab<HomeFragment>()
        // Home's point text must read 10 once the earned point reaches it.
        StandIn.waitFor { home.requireView().findViewById<TextView>(R.id.tvPoint).text.toString().takeIf { it == "10" } }
        // Advances the main looper by a second, so work posted with a delay runs before the next
        // tab switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.window.decorView.touch(main.findViewById(R.id.itemMenu))
        // Returning to More must make its web page get the changed-cash call, loaded as a
        // javascript: URL with true.
        StandIn.waitFor { shadowOf(menu.webView).lastLoadedUrl.takeIf { it == "javascript:window.getChangedUserCash(true)" } }
    }

    @Test
    fun mealsTapOnTheStepNotificationOpensTheRecordTab() {
        // START_VIEW set to NOTI_FOOD on SplashActivity's intent stands for the meal tap on the
        // step notification.
        val tap = Intent(app, SplashActivity::class.java)
            .putExtra(SeoulHealthForegroundService.START_VIEW, SeoulHealthForegroundService.NOTI_FOOD)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        // Splash passes the target on as NOTI_TO_RECORD = MEALS in the intent of the activity it
        // starts next.
        val next = StandIn.waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(RecordFragment.MEALS, next.getStringExtra(IntentKeyValue.NOTI_TO_RECORD))

        // That same intent starts MainActivity, which must open on the record tab at pager index
        // 1.
        val main = main(next)
        main.waitForTab<RecordFragment>()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.vpMainPage).currentItem)
    }

    @Test
    fun batteryPromptIsAScreenTheFirstTimeThenADialog() {
        val first = main()
        // With no earlier prompt, the first MainActivity starts BatteryAgreeActivity.
        assertEquals(BatteryAgreeActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        // Setting up the prompt screen once is what makes the second launch show the GpointDialog
        // fragment instead.
        Robolectric.buildActivity(BatteryAgreeActivity::class.java).setup()

        val second = main()
        assertNotNull(StandIn.waitFor { second.supportFragmentManager.findFragmentByTag("GpointDialog") })
    }

    @Test
    fun batteryPromptButtonOpensTheSystemSettingsScreen() {
        // A settings activity is registered for the exact intent the prompt sends, so the intent
        // has a target to resolve.
        val settings = ActivityInfo().apply { packageName = "com.android.settings"; name = "$packageName.RequestIgnoreBatteryOptimizations" }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + app.packageName)),
            ResolveInfo().apply { activityInfo = settings })
        val prompt = Robolectric.buildActivity(BatteryAgreeActivity::class.java).setup().get()
        prompt.findViewById<View>(R.id.tvBatteryBtnTitle).performClick()
        val next = shadowOf(prompt).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next.action)
        // The intent names this app through a package: URI.
        assertEquals("package:" + app.packageName, next.dataString)
        // The prompt closes itself after handing off to settings.
        assertTrue(prompt.isFinishing)
    }

    @Test
    fun guestFromOnboardingIsAskedToLogInInWords() {
        // EXTRA_ENTER_ROUTE_IS_ONBOARD true is the entry route that brings up the login dialog.
        val main = main(Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_ENTER_ROUTE_IS_ONBOARD, true))
        val dialog = StandIn.waitFor { main.supportFragmentManager.findFragmentByTag("LoginInducingDialogFragment")?.view }
        // Each of the four texts must be non-blank, so a missing or empty string resource fails
        // here.
        for (id in intArrayOf(R.id.tvTitle, R.id.tvMessage, R.id.tvOk, R.id.tvCancel))
            assertTrue(dialog.findViewById<TextView>(id).text.isNotBlank())
    }
}

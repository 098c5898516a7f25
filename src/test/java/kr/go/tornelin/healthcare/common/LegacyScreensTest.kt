/*
 * Opens each screen or dialog directly and checks one behaviour of each. ImageViewerActivity is
 * given two image URLs. EmojiBannerDialog and CommonUserCodeTransferDialog are hosted on a
 * LockScreenActivity. CommonAlarmDialog saves today-alarm rows through SQLiteDBHelperDao. Dialogs
 * report back through callbacks the tests pass in, and the alarm test counts database rows to tell
 * which saves went through.
 */
package kr.go.tornelin.healthcare.common

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.InfiniteViewPager
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.helper.TodayConfigurationVo
import kr.go.tornelin.healthcare.lock.LockScreenActivity
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.viewer.ImageViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.LocalServer

/** Screens nothing in the app starts, working when started: image viewer, emoji and user-code dialogs, the today-alarm editor. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A LockScreenActivity built without extras, used only as the window the dialogs attach to.
     */
    private fun host() = Robolectric.buildActivity(LockScreenActivity::class.java).setup().get()

    @Test
    fun imageViewerPagesItsImagesAndCloses() {
        StandIn.start()
        val base = LocalServer.BASE
        // TYPE_TWO_ITEM with URL_1 and URL_2, both pointing at media paths under the local
        // server's base URL.
        val intent = Intent(app, ImageViewerActivity::class.java).putExtra(ImageViewerActivity.TYPE, ImageViewerActivity.TYPE_TWO_ITEM)
            .putExtra("URL_1", base + "media/101.png").putExtra("URL_2", base + "media/102.png")
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        // Checked as at least two rather than exactly two, leaving room for the pager to report
        // more pages than images.
        assertTrue(viewer.findViewById<InfiniteViewPager>(R.id.view_pager).adapter!!.count >= 2)
        viewer.findViewById<View>(R.id.twoItemCloseImg).performClick()
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun emojiAndUserCodeDialogsAnswerTheirClicks() {
        val host = host()
        var picked: Pair<Int, Int>? = null
        // Two entries so the click below can target the second one. The callback records position
        // and drawable as a pair.
        val emoji = EmojiBannerDialog(host, arrayListOf(R.drawable.ic_launcher, R.drawable.ic_launcher)) { p, r -> picked = p to r }
        emoji.show()
        val list = emoji.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out the list by hand at 1080x600 gives it child views, so
        // getChildAt(1) has a row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.getChildAt(1).findViewById<View>(R.id.emoji_img).performClick()
        // The second emoji reports position 1 with its drawable, and picking it closes the dialog.
        assertEquals(1 to R.drawable.ic_launcher, picked)
        assertFalse(emoji.isShowing)

        var confirmed = false
        val code = CommonUserCodeTransferDialog(host).apply {
            setTitleText("Move your data", "Enter the code")
            setConfirmButton("OK") { _, _ -> confirmed = true }
        }
        code.show()
        assertEquals("Move your data", code.findViewById<TextView>(R.id.tvTitle).text)
        // The confirm callback is the one passed to setConfirmButton, so confirmed flips only if
        // the click reaches it.
        code.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(confirmed)
    }

    @Test
    fun todayAlarmEditorAddsANewTimeButNotAnEmptyOrRepeatedOne() {
        val host = host()
        val dao = SQLiteDBHelperDao(app)
        // Rows under key 2 before any save, so the later counts are relative and hold whatever
        // rows already exist.
        val before = dao.getTodayConfigurations(2).size
        // Opens a fresh dialog on vo, presses ok_text and reports whether the positive callback
        // ran. A refused save leaves it false.
        fun save(vo: TodayConfigurationVo): Boolean {
            var saved = false
            val dialog = CommonAlarmDialog(host, vo, host.findViewById(android.R.id.content))
            dialog.setPositiveButton("Save") { _, _ -> saved = true }
            dialog.show()
            dialog.findViewById<View>(R.id.ok_text).performClick()
            return saved
        }
        // 21:45 with mon and wen set is new, so it is saved and adds one row with those day flags.
        assertTrue(save(TodayConfigurationVo(21, 45, 1, 0, 1, 0, 1, 0, 0, 1, 2)))
        val rows = dao.getTodayConfigurations(2)
        assertEquals(before + 1, rows.size)
        assertTrue(rows.any { it.hour == 21 && it.time == 45 && it.mon == 1 && it.wen == 1 && it.tus == 0 })

        // 22:00 with every day flag 0 is refused. 21:45 again with mon set is refused as a repeat,
        // so the count stays at before + 1.
        assertFalse(save(TodayConfigurationVo(22, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2)))
        assertFalse(save(TodayConfigurationVo(21, 45, 1, 0, 0, 0, 0, 0, 0, 1, 2)))
        assertEquals(before + 1, dao.getTodayConfigurations(2).size)
    }
}

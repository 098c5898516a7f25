package kr.go.tornelin.healthcare.calendar

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Instant
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.data.preference.app.AppDatastore
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.Member
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Record tab as MainActivity opens it for a signed-in guest (or member), with the page's `wristdoctor` bridge. */
class RecordTab(member: Boolean = false) {
    val activity: MainActivity
    val fragment: RecordFragment
    val fm: FragmentManager get() = fragment.childFragmentManager

    init {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); throw e }
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        StandIn.start()
        freshRecordCache()
        if (member) Member.signIn() else StandIn.signInGuest()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.POST_NOTIFICATIONS)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("MAIN_MOVE_PAGE", "RECORD")
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        fragment = StandIn.waitFor {
            activity.layOut()
            activity.supportFragmentManager.fragments.firstOrNull { it is RecordFragment && it.view != null } as RecordFragment? }
    }

    val webView: WebView get() = fragment.requireView().findViewById(R.id.wvRecord)

    /** What the page does when a record is tapped: wristdoctor.openModal(date, type). */
    fun openModal(date: String, type: String, tag: String): DialogFragment {
        StandIn.waitFor { if (fm.findFragmentByTag(tag) == null) true else null }
        (shadowOf(webView).getJavascriptInterface("wristdoctor") as RecordFragment.RecordJavascriptInterface).openModal(date, type)
        return StandIn.waitFor { (fm.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.view != null } }
    }

    fun closed(tag: String) = StandIn.waitFor { if (fm.findFragmentByTag(tag) == null) true else null }
}

/**
 * The record cache as a new process has it. Its data store is process-wide, and an earlier test may have ended
 * while a write of it waited for the main looper, whose queued work Robolectric drops at a test's end: that store
 * takes no write after, so saving a cached record (today's weight) would never finish.
 */
private fun freshRecordCache() {
    val store = AppDatastore::class.java.getDeclaredField("appDataStore\$delegate").apply { isAccessible = true }.get(null)
    store.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(store, null)
    RecordRepositoryImpl::class.java.getDeclaredField("recordRepository").apply { isAccessible = true }.set(null, null)
}

/** A layout pass over the whole window, for pagers that make their pages on layout. */
fun Activity.layOut() = window.decorView.layOut()

fun View.layOut() {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** After [layOut]: the rows at [positions] stand one below the other, each as tall as its content, above the screen's bottom. */
fun RecyclerView.assertRowsOnScreen(vararg positions: Int) {
    var below = 0
    for (p in positions) {
        val row = findViewHolderForAdapterPosition(p)!!.itemView
        val top = IntArray(2).also { row.getLocationInWindow(it) }[1]
        row.measure(View.MeasureSpec.makeMeasureSpec(row.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals("row $p's height", row.measuredHeight, row.height)
        assertTrue("row $p starts at $top, above the row before it ($below)", top >= below)
        below = top + row.height
        assertTrue("row $p ends at $below, below the screen", below <= 1920)
    }
}

fun <V : View> DialogFragment.v(id: Int): V = requireView().findViewById(id)

/**
 * A user's touch on the shown [text]: the window laid out at phone size (360 x 640 dp), the text scrolled into view
 * as a user would scroll, then a finger down and up at its centre, dispatched through the window (the activity's or
 * dialog's dispatchTouchEvent), so it lands on whatever view stands there.
 */
fun Activity.touchText(text: CharSequence) = window.decorView.touchText(text)
fun Dialog.touchText(text: CharSequence) = window!!.decorView.touchText(text)
fun DialogFragment.touchText(text: CharSequence) = dialog!!.touchText(text)

fun View.touchText(text: CharSequence) {
    layOutAsPhone()
    touch(rootView.shownText(text.toString()) ?: throw AssertionError("'$text' is not shown"))
}

/** As [touchText], at the centre of [target] (a view of this window), such as an icon button. */
fun View.touch(target: View) {
    val (width, height) = layOutAsPhone()
    if (!target.isShown || target.width == 0 || target.height == 0)
        throw AssertionError("${if (target.id == View.NO_ID) target else target.resources.getResourceEntryName(target.id)} is not shown")
    target.requestRectangleOnScreen(Rect(0, 0, target.width, target.height), true)
    layOutAsPhone()
    val at = IntArray(2).also { target.getLocationInWindow(it) }
    val x = at[0] + target.width / 2f
    val y = at[1] + target.height / 2f
    assertTrue("the centre ($x, $y) lies off the $width x $height screen", x in 0f..width.toFloat() && y in 0f..height.toFloat())
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(down, down + if (action == MotionEvent.ACTION_UP) 80 else 0, action, x, y, 0)
        rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

private fun View.layOutAsPhone(): Pair<Int, Int> {
    val density = resources.displayMetrics.density
    val width = (360 * density).toInt()
    val height = (640 * density).toInt()
    rootView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    rootView.layout(0, 0, width, height)
    return width to height
}

private fun View.shownText(text: String): View? = when {
    !isShown || width == 0 || height == 0 -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownText(text) }
    else -> null
}

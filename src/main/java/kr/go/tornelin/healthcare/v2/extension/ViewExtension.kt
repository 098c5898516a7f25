/*
 * View helpers for debouncing clicks, scrolling a ScrollView or RecyclerView to a child or
 * position, showing the keyboard and finding a view's lifecycle scope. The ScrollView scroll waits
 * for the next global layout, so positions are measured after layout.
 */
package kr.go.tornelin.healthcare.v2.extension

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

fun View.setOnSingleClickListener(delay: Long = 500L, block: (View) -> Unit) {
    // The listener captures this value, so each call keeps its own timestamp. A click less than
    // delay ms after the last accepted click is ignored; with 500 ms, a tap 300 ms later is
    // dropped.
    var previousClickedTime = 0L
    setOnClickListener {
        val currentClickedTime = System.currentTimeMillis()
        if (currentClickedTime - previousClickedTime >= delay) {
            block(it)
            previousClickedTime = currentClickedTime
        }
    }
}

private fun ScrollView.computeDistanceToView(view: View): Int {
    val viewLocation = IntArray(2)

    view.getLocationOnScreen(viewLocation)
    val scrollLocation = IntArray(2)
    getLocationOnScreen(scrollLocation)
    // Adds the current scroll offset to the view's on-screen distance from the ScrollView's top.
    // For example, scrollY 100, view at 400 and ScrollView at 150 give 350.
    return abs(scrollY + viewLocation[1] - scrollLocation[1])
}

fun ScrollView.scrollToView(view: View) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val y = computeDistanceToView(view)
            smoothScrollTo(0, y)
            // The listener removes itself, so the scroll runs once, on the first layout after the
            // call.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/**
 * 자판 올리기
 */
fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * View의 LifecycleCoroutineScope 반환 함수
 */
val View.viewLifecycleScope: LifecycleCoroutineScope?
    get() = ViewTreeLifecycleOwner.get(this)?.lifecycleScope

/**
 * 리사이클러뷰의 특정 위치의 아이템에 포커스 맞추고 상단에 위치시키기 위한 함수
 */
fun RecyclerView.scrollToPositionTop(position: Int) {
    val linearLayoutManager = layoutManager as? LinearLayoutManager

    val topSmoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START aligns the target item's top with the top of the list.
            return SNAP_TO_START
        }
    }
    topSmoothScroller.targetPosition = position
    // Nothing happens unless the layout manager is a LinearLayoutManager.
    linearLayoutManager?.startSmoothScroll(topSmoothScroller)
}

/*
 * Adds extension helpers for reading Parcelable extras from an Intent or a Bundle in a way that
 * depends on the Android version. It also adds a click listener that ignores repeat clicks within
 * a time window.
 */
package kr.go.tornelin.healthcare.v2.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View

import kr.go.tornelin.healthcare.R

/**
 * Compat 버전
 */
fun <T> Intent.getParcelable(key: String, clazz: Class<T>): T? {
    // From API 33 (TIRAMISU) the typed overload is used. Below that, the older untyped getter is
    // used and its result is cast to T.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            getParcelableExtra(key, clazz)
        else ->
            getParcelableExtra<Parcelable>(key) as? T
    }
}

/**
 * Compat 버전
 */
fun <T: Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            getParcelable(key, clazz)
        else ->
            getParcelable(key) as? T?
    }
}

/**
 * 연속 클릭 방지를 위해 setOnClickListener() 대체
 */
fun View.setSafeOnClickListener(debounceTime: Long = 500L, onSafeClick: (View) -> Unit) {
    // The tick vibration plays on every click, including clicks the debounce then drops.
    setOnClickListener { v ->
        CommonUtil.performHapticFeedbackTick()
        // The last accepted click time is stored in the view's own tag, so each view debounces
        // separately. With no tag, the value 0 lets the first click through. With 500 ms, a click
        // 300 ms after an accepted one is ignored and does not restart the window.
        val lastClickTime = v.getTag(R.id.last_click_time) as? Long ?: 0L
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
            return@setOnClickListener
        }
        v.setTag(R.id.last_click_time, SystemClock.elapsedRealtime())
        onSafeClick(v)
    }
}

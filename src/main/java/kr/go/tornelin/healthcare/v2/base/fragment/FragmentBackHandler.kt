/*
 * Contract for main pager fragments: report their type, allow back by default, and expose WebView
 * back navigation.
 */
package kr.go.tornelin.healthcare.v2.base.fragment

import kr.go.tornelin.healthcare.v2.presentation.main.MainViewPagerAdapter

interface FragmentBackHandler {
    fun getFragmentType(): MainViewPagerAdapter.MainFragmentType

    fun isBackPressedEnable(): Boolean = true

    fun webViewCanGoBack(): Boolean

    fun webViewGoBack()

    fun handleWebViewBack() {}
}

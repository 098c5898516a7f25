/*
 * Maps a pager position to its fragment type by enum order, so 1 gives RECORD while 5 or -1 give
 * HOME.
 */
@file:JvmName("MainViewPagerAdapterKt")

package kr.go.tornelin.healthcare.v2.presentation.main

import kr.go.tornelin.healthcare.v2.presentation.main.MainViewPagerAdapter.MainFragmentType

/**
 * Position에서 MainFragmentType으로 변환
 */
fun Int.toMainFragmentType(): MainFragmentType {
    return MainFragmentType.entries.getOrNull(this) ?: MainFragmentType.HOME
}

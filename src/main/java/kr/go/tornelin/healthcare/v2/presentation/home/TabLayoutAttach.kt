package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** One indicator tab per page of the pager, following its current page. */
fun TabLayout.attachTo(pager: ViewPager2) = TabLayoutMediator(this, pager) { _, _ -> }.attach()

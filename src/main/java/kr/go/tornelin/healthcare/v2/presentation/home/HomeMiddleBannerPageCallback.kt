package kr.go.tornelin.healthcare.v2.presentation.home

import androidx.viewpager2.widget.ViewPager2
import kr.go.tornelin.healthcare.v2.presentation.home.adapter.HomeMiddleBannerAdapter

/**
 * 홈 중앙 배너 페이지 변화에 따라
 * - 현재 페이지 번호 UI 갱신
 * - 사용자 상호작용 상태 추적
 * - 자동 스크롤 재시작 / 중지
 * 를 담당하는 ViewPager2 페이지 변화 콜백 클래스.
 */
internal class HomeMiddleBannerPageCallback(
    private val homeMiddleBannerAdapter: HomeMiddleBannerAdapter,
    private val fragment: HomeFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        val bannerSize = homeMiddleBannerAdapter.currentList.size
        // This guard keeps the modulo below from dividing by zero when the list is empty.
        if (bannerSize == 0) return

        // Maps any pager position onto a real banner index, e.g. position 7 with 3 banners gives
        // page 1.
        val realPage = position % bannerSize
        fragment.updateMiddleBannerPageNumber(realPage, bannerSize)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        fragment.isUserInteractingInMiddleBanner =
            state != ViewPager2.SCROLL_STATE_IDLE

        // Stopping first makes every settle restart auto-scroll from a fresh start.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            fragment.stopAutoMiddleBanner()
            fragment.startAutoMiddleBanner()
        } else {
            fragment.stopAutoMiddleBanner()
        }
    }
}

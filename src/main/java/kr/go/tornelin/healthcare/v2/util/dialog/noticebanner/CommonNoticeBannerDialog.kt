/*
 * Shows a dialog that pages through the notice banners passed in its arguments, with a tab
 * indicator, a close button and a skip-today button. newInstance writes the arguments, and banners
 * and bannerType reread them from the bundle on every access. Views are set up once in
 * onViewCreated. A coroutine on the view lifecycle scope advances the pager every three seconds:
 * it stops on pause and whenever the pager leaves the idle state, and restarts once the pager is
 * idle again. Every dismissal reports the skip choice and banner type to the activity-scoped
 * MainViewModel.
 */
package kr.go.tornelin.healthcare.v2.util.dialog.noticebanner

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.databinding.DialogNoticeBannerBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType
import kr.go.tornelin.healthcare.v2.extension.getParcelableArrayExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import timber.log.Timber

class CommonNoticeBannerDialog : BaseViewBindingDialogFragment<DialogNoticeBannerBinding>() {

    private val viewModel : MainViewModel by activityViewModels()

    /**
     * Set only by the skip button and read in onDismiss, so a plain close reports false.
     */
    private var isNotShowAgain = false
    private var autoScrollJob: Job? = null
    /**
     * True only while the user drags the pager. The auto-scroll loop skips its tick while this is
     * set.
     */
    private var isUserInteracting : Boolean = false

    /**
     * Falls back to ETC when there are no arguments or the key is missing.
     */
    private val bannerType : BannerType
        get() = arguments?.getString(ARG_BANNER_TYPE, "ETC")?.let { BannerType.fromString(it) } ?: BannerType.ETC
    /**
     * Empty when there are no arguments or the key is missing.
     */
    private val banners : Array<BannerItem>
        get() = arguments?.getParcelableArrayExtraOrNull(ARG_BANNERS, BannerItem::class.java) ?: emptyArray()

    override fun setBinding(layoutInflater: LayoutInflater): DialogNoticeBannerBinding = DialogNoticeBannerBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onPause() {
        super.onPause()
        stopAutoBanner()
    }

    override fun onDestroyView() {
        // Cancels the loop before the view is torn down, so it no longer touches binding.
        autoScrollJob?.cancel()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from the close button, the skip button or any other
        // path.
        viewModel.closeNoticeBanner(isNotShowAgain, bannerType)
    }

    private fun initViews() {
        with(binding) {
            // The indicator tabs are built before the pager gets its callback, so tab selections
            // from the callback find their tabs.
            initSkipButton(this)
            initCloseButton(this)
            initIndicator(this)
            initBanner(this)
        }
    }

    //region 각 뷰 초기화
    /**
     * 배너 초기화
     */
    private fun initBanner(binding: DialogNoticeBannerBinding) {
        binding.vpBanner.adapter = CommonNoticeBannerAdapter(banners.toMutableList())
        {
            viewModel.onClickBanner(it, bannerType)
        }
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The modulo maps a pager position back to a tab index. With 3 banners, position 4
                // selects tab 1.
                binding.tlIndicator.getTabAt(position % banners.size)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Going idle restarts the loop with a full delay, so a manual swipe gets three
                // seconds before the next auto move. Dragging or settling stops the loop.
                isUserInteracting = state == ViewPager2.SCROLL_STATE_DRAGGING
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    stopAutoBanner()
                    startAutoBanner()
                } else {
                    stopAutoBanner()
                }
            }
        })

        // A single banner or none gets no auto-scroll at first.
        if (banners.size > 1) {
            initAutoScroll()
        }
    }

    /**
     * 배너 인덱스 초기화
     */
    private fun initIndicator(binding: DialogNoticeBannerBinding) {
        with(binding.tlIndicator) {
            removeAllTabs()
            repeat(banners.size) {
                addTab(newTab())

                // The TabLayout's first child holds the tab views. Disabling them makes the
                // indicator display-only.
                val viewGroup = binding.tlIndicator.getChildAt(0) as? ViewGroup
                val tab = viewGroup?.getChildAt(it)
                tab?.isClickable = false
                tab?.isEnabled = false
            }
            // Hidden for zero or one banner.
            visibility = if (banners.size > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 오늘 하루 그만보기 버튼 초기화
     */
    private fun initSkipButton(binding: DialogNoticeBannerBinding) {
        binding.tvNotShowAgain.setOnClickListener {
            isNotShowAgain = true

            // Duplicate ids collapse in the set.
            val ids = banners.map {
                it.id.toString()
            }.toSet()

            Timber.v(" • ids : $ids")
            viewModel.setBannerSkipToday(ids)
            dismissAllowingStateLoss()
        }
    }

    /**
     * 닫기 버튼 초기화
     */
    private fun initCloseButton(binding: DialogNoticeBannerBinding) {
        binding.tvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
    //endregion

    //region 자동 스크롤 초기화
    private fun initAutoScroll() {
        // Cancels any earlier loop so only one runs at a time.
        autoScrollJob?.cancel()
        autoScrollJob = viewLifeCycleScope.launch {
            while (isActive) {            // 프래그먼트가 살아있는동안
                delay(AUTO_SCROLL_DELAY)
                // The continue waits another full delay before trying again.
                if (isUserInteracting) continue

                // Any failure inside is swallowed, so the loop goes on. With 3 items at position
                // 2, next is 0, and the pager jumps back without animation. Other moves animate.
                runCatching {
                    with(binding.vpBanner) {
                        adapter?.let { adapter ->
                            val next = (currentItem + 1) % adapter.itemCount
                            setCurrentItem(next, next != 0)
                        }
                    }
                }
            }
        }
    }

    private fun startAutoBanner() {
        // stopAutoBanner nulls the job, so after a stop this always starts a new loop.
        if (autoScrollJob?.isActive != true) {
            initAutoScroll()
        }
    }

    private fun stopAutoBanner() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }
    //endregion

    companion object {
        const val TAG = "CommonNoticeBannerDialog"
        private const val ARG_BANNERS = "ARG_BANNERS"
        private const val ARG_BANNER_TYPE = "ARG_BANNER_TYPE"
        private const val AUTO_SCROLL_DELAY = 3_000L

        /**
         * The banner type is stored by name and read back through BannerType.fromString.
         */
        fun newInstance(
            banners: Array<BannerItem>,
            type: BannerType
        ): CommonNoticeBannerDialog = CommonNoticeBannerDialog().apply {
            arguments = bundleOf(
                ARG_BANNERS to banners,
                ARG_BANNER_TYPE to type.name,
            )
        }
    }

}

/*
 * Shows a tabbed video screen: a horizontal category list sits above a ViewPager whose tab titles
 * come from VodViewPagerAdapter, and the list type comes from the launching intent. onCreate wires
 * the views and launches the flow collectors before it gives VodViewModel the type and asks it to
 * load. Category taps go up to the view model, and the category lists it emits come back down into
 * the same adapter. Favorite or history edit events lock pager swiping. While the pager is locked,
 * the tab listener sends any tab change back to the last position it recorded while swiping was
 * allowed.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityVodBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodCategoryAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodViewPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodContentType
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class VodActivity : BindActivity<ActivityVodBinding>(), AppBarLayout {
    companion object {
        const val EXTRA_TYPE = "EXTRA_TYPE"

        /**
         * Builds the launch intent; the contentType string is read back later by _contentType.
         */
        fun newIntent(context: Context, contentType: String): Intent {
            return Intent(context, VodActivity::class.java).apply {
                putExtra(EXTRA_TYPE, contentType)
            }
        }
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.clAppBar // 앱바

    /**
     * Falls back to VodContentType.V1's tag when the intent or the extra is missing; being lazy,
     * it is read on first use in onCreate.
     */
    private val _contentType: String by lazy { intent?.getStringExtra(EXTRA_TYPE) ?: VodContentType.V1.tag } // 목록 타입
    private val viewModel: VodViewModel by viewModels()

    /**
     * Written only while the pager accepts user input, so during edit mode it holds the tab the
     * user must stay on.
     */
    private var _lastSelectedTabPosition: Int = 0 // 현재 클릭된 탭 위치

    override fun setBinding(layoutInflater: LayoutInflater): ActivityVodBinding {
        Timber.v("setBinding")
        return ActivityVodBinding.inflate(layoutInflater)
    }

    /*----------------------------------------------
        # 앱바
     ----------------------------------------------*/
    override fun initAppBarLayout() {
        setAppBarHeight(48)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)

        setStatusBarWhiteColor()
        // Views and collectors are set up before the type is assigned and getVodInfo is called, so
        // its results already have consumers.
        initAppBarLayout()
        initViews()
        collectData()
        collectState()

        Timber.v("contentType : $_contentType")
        viewModel.type = _contentType
        viewModel.getVodInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy : $onTabSelectedListener")
        try {
            // Detaches the listener added in initViews; any exception here is logged and not
            // rethrown.
            binding.tlTab.removeOnTabSelectedListener(onTabSelectedListener)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun initViews() {
        Timber.v("initViews")
        binding.rvCategory.layoutManager = LinearLayoutManager(this@VodActivity, LinearLayoutManager.HORIZONTAL, false)
        // The callback gets the whole category list with its select flags, gives a haptic tick and
        // forwards the list to the view model; the result returns through updateVodCategoryData
        // into updateUiCategory.
        binding.rvCategory.adapter = VodCategoryAdapter { items ->
            CommonUtil.performHapticFeedbackTick()

            val size = items.size
            val select = items.map { it.select }
            Timber.i("카테고리 데이터 방출(액티비티) -> $size, $select")
            viewModel.sendVodCategoryData(items)
        }


        val adapter = VodViewPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Each tab's label is adapter.tabItems at the page index, so tabItems needs an entry for
        // every page.
        TabLayoutMediator(binding.tlTab, binding.viewPager) { tab, position ->
            tab.text = adapter.tabItems[position]
        }.attach()

        // onTabSelectedListener is declared further down, but property initializers run at
        // construction, before onCreate calls this.
        binding.tlTab.addOnTabSelectedListener(onTabSelectedListener)
    }

    private fun collectState() {
        viewModel.updateVodSubFragmentEvent.flowWithLifecycle(lifecycle).onEach {
            // Edit-mode events for favorites or history lock swiping and disable the tab layout,
            // and list-mode events undo both; any other event leaves the current state unchanged.
            if (it is VodSubFragmentEvent.MoveVodFavoriteEditFragment || it is VodSubFragmentEvent.MoveVodHistoryEditFragment) {
                // 서브 프래그먼트에서 편집 모드 화면에서 스크롤 금지
                Timber.v("뷰페이저 스크롤 금지")
                binding.viewPager.isUserInputEnabled = false
                try {
                    binding.tlTab.isEnabled = false
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            else if (it is VodSubFragmentEvent.MoveVodHistoryListFragment || it is VodSubFragmentEvent.MoveVodFavoriteListFragment) {
                // 서브 프래그먼트에서 목록 모드에서 스크롤 허용
                Timber.v("뷰페이저 스크롤 허용")
                binding.viewPager.isUserInputEnabled = true
                try {
                    binding.tlTab.isEnabled = true
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }.launchIn(lifecycleScope)

        viewModel.updateServerRequestError.flowWithLifecycle(lifecycle).onEach {
            // Uses 10 when the error carries no code; the dialog's callback finishes the activity.
            showErrorDialog(it.errorCode ?: 10) { finish() }
        }.launchIn(lifecycleScope)
    }

    private fun collectData() {
        viewModel.updateDataTitle.flowWithLifecycle(lifecycle).onEach {
            setAppBarTitleText(it)
        }.launchIn(lifecycleScope)

        viewModel.updateVodCategoryData.flowWithLifecycle(lifecycle).onEach { items ->
            Timber.d("카테고리 데이터 수신(액티비티) --> ${items.size}")

            // Empty emissions are skipped, so the categories already shown stay on screen.
            if (items.isEmpty()) return@onEach

            updateUiCategory(items)
        }.launchIn(lifecycleScope)
    }


    /*----------------------------------------------
        # UI 업데이트
     ----------------------------------------------*/
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // While swiping is allowed, selecting a tab only records its position; a null tab
            // returns without changing it.
            if (binding.viewPager.isUserInputEnabled) {
                _lastSelectedTabPosition = tab?.position ?: return
                return
            } else {
                Timber.v("onTabSelected tab : ${tab?.id}, ${tab?.text}, ${tab?.position}")

                if (tab == null) return
                // Example: locked on tab 1 with the last position at 1, the user taps tab 2. That
                // shows the not_used_delete_mode toast, and 100 ms later the pager moves back to
                // 1. This fires onTabSelected again with position 1, which matches and only logs.
                if (tab.position == _lastSelectedTabPosition) {
                    Timber.v("현재 위치로 복귀")
                } else {
                    if (_lastSelectedTabPosition == 1) getString(R.string.not_used_delete_mode).showToast(SHCPApplication.instance)
                    else if (_lastSelectedTabPosition == 2) getString(R.string.not_used_cancel_mode).showToast(SHCPApplication.instance)

                    lifecycleScope.launch {
                        delay(100)
                        binding.viewPager.setCurrentItem(_lastSelectedTabPosition, true)
                    }
                }
            }
        }

        // Only logs the tab; the recorded position is not changed here.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            Timber.v("onTabUnselected tab : ${tab?.id}, ${tab?.text}, ${tab?.position}")
            tab?.position
        }

        override fun onTabReselected(tab: TabLayout.Tab?) { }
    }

    private fun updateUiCategory(categoryItems: List<VodInfoResponse.VodCategory>) {
        // Nothing is submitted unless the adapter is a VodCategoryAdapter; toList hands submitList
        // a new list instance instead of the emitted one.
        if (binding.rvCategory.adapter is VodCategoryAdapter) (binding.rvCategory.adapter as VodCategoryAdapter)
            .submitList(categoryItems.toList())
    }
}

/*
 * Hosts a ViewPager2 with a TabLayout and locks or unlocks paging according to navigation events
 * from a view model shared with the activity. During initial view setup, initViews wires the
 * adapter, the tab titles and the selection listener, and collectData starts listening for events.
 * Edit events turn off swiping, and list events turn it back on. While swiping is off, any tab the
 * user picks is reverted to the last recorded position, and a toast is shown depending on which
 * tab that was. The listener and the event collector share _lastSelectedTabPosition and the
 * pager's isUserInputEnabled flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundViewPagerAdapter
import timber.log.Timber

class SoundTabFragment: BaseFragment<FragmentSoundTabBinding>() {

    companion object {
        fun newInstance() = SoundTabFragment()
    }

    /**
     * The tab the user last reached while paging was allowed; while locked it is the position
     * every selection is pulled back to.
     */
    private var _lastSelectedTabPosition = 0

    /**
     * This view model is scoped to the activity, so events raised by the fragments inside the
     * pages reach this host.
     */
    private val _activityViewModel by activityViewModels<SoundViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundTabBinding {
        return FragmentSoundTabBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        collectData()
    }

    /**
     * The listener object belongs to the fragment and outlives the view, so it is detached before
     * the binding goes away.
     */
    override fun onDestroyView() {
        try {
            binding.tlTab.removeOnTabSelectedListener(onTabSelectedListener)
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onDestroyView()
        Timber.v("onDestroyView")
    }

    private fun initViews() {
        val adapter = SoundViewPagerAdapter(requireActivity())
        binding.viewPager.adapter = adapter
        // Tab labels come from the adapter's tabItems, indexed by page position.
        TabLayoutMediator(
            binding.tlTab, binding.viewPager
        ) { tab, position ->
            tab.text = adapter.tabItems[position]
        }.attach()
        binding.tlTab.addOnTabSelectedListener(onTabSelectedListener)
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // isUserInputEnabled doubles as the lock flag; collectData sets it to false for edit
            // events and to true for list events.
            if (binding.viewPager.isUserInputEnabled) {
                tab?.let {
                    _lastSelectedTabPosition = it.position
                }
            } else {
                Timber.v("onTabSelected tab : ${tab?.id}, ${tab?.text?.toString()}, ${tab?.position}")
                tab?.let {
                    // This also stops the revert loop: the delayed setCurrentItem selects the
                    // stored tab again, which lands here and returns.
                    if (it.position == _lastSelectedTabPosition) {
                        Timber.v("현재 위치로 복귀")
                        return
                    }
                    // Position 1 shows the delete-mode message and position 2 the cancel-mode
                    // message; position 0 shows none.
                    if (_lastSelectedTabPosition == 1) {
                        getString(R.string.not_used_delete_mode).showToast(SHCPApplication.getInstance())
                    } else if (_lastSelectedTabPosition == 2) {
                        getString(R.string.not_used_cancel_mode).showToast(SHCPApplication.getInstance())
                    }
                    // Tab switching is locked while editing: move back to the previous tab
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The revert is delayed by 100 ms so it runs after this selection callback
                        // has returned instead of re-entering it.
                        delay(100L)
                        binding.viewPager.setCurrentItem(_lastSelectedTabPosition, true)
                    }
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            Timber.v("onTabUnselected tab : ${tab?.id}, ${tab?.text?.toString()}, ${tab?.position}")
            when (tab?.position) {
                0 -> {

                }
                1 -> {

                }
                2 -> {

                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    private fun collectData() {
        // flowWithLifecycle only lets events through while the fragment is at least STARTED. Any
        // event type other than the four listed is ignored.
        _activityViewModel.updateEventNaviTab.flowWithLifecycle(lifecycle).onEach {
            // 각 탭별 이벤트 처리
            when (it) {
                is NaviTabFragmentEvent.MoveSoundHistoryEditFragment,
                is NaviTabFragmentEvent.MoveSoundFavoriteEditFragment -> {
                    // Edit 화면 이동인 경우 뷰 페이저 이동 막기
                    Timber.v("뷰페이저 스크롤 금지")
                    binding.viewPager.isUserInputEnabled = false
                    try {
                        // The tab strip is disabled along with the pager. onTabSelected still
                        // handles selections that get through by reverting them.
                        binding.tlTab.setEnabled(false)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                is NaviTabFragmentEvent.MoveSoundHistoryListFragment,
                is NaviTabFragmentEvent.MoveSoundFavoriteListFragment -> {
                    // 리스트 화면 이동인 경우 뷰 페이저 이동 풀기
                    Timber.v("뷰페이저 스크롤 허용")
                    binding.viewPager.isUserInputEnabled = true
                    try {
                        binding.tlTab.setEnabled(true)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                else -> { }
            }
        }.launchIn(lifecycleScope)
    }
}

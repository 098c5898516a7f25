/*
 * Shows the health counseling list screen: a paged list fed by the view model, plus an app bar, a
 * write button and empty and error views. onCreate builds the views first, then collects the view
 * model's paging data, load state and one-shot effects. Item and button clicks go to the view
 * model, which answers with effects that open the detail or write screen. Adapter load-state
 * changes go back to the view model, which emits the load state that decides which view is
 * visible. An OK result from the write screen refreshes the adapter so the list reloads.
 */
package kr.go.tornelin.healthcare.v2.presentation.counselings.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityHealthCounselingMainBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.presentation.counselings.detail.HealthCounselingsDetailActivity
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsWriteActivity
import timber.log.Timber

class HealthCounselingMainActivity :
    BindActivity<ActivityHealthCounselingMainBinding>(),
    AppBarLayout {

    /**
     * Read from binding on each access, so it can only be used once the layout binding exists.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.clAppBar

    private val viewModel: HealthCounselingsViewModel by viewModels()

    override fun setBinding(layoutInflater: LayoutInflater): ActivityHealthCounselingMainBinding {
        Timber.v("setBinding")
        return ActivityHealthCounselingMainBinding.inflate(layoutInflater)
    }


    override fun initAppBarLayout() {
        setAppBarHeight(48)
        setAppBarTitleText(R.string.health_counselings_main_appbar_title)
        addMenuToLeft(
            AppBarMenu.IconStyle(R.drawable.ic_back, onClick = { onBackPressedDispatcher.onBackPressed() })
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        initViews()
        // initViews must run first: collectState finds the adapter by casting the RecyclerView's
        // adapter, and with no adapter set the cast gives null and that page is dropped.
        collectState()
        collectEffect()
    }

    private fun initViews() {
        initAppBarLayout()
        initRecyclerView()
        initFloatingButton()
    }


    private fun initRecyclerView() = with(binding.rvHealthConsult) {
        // Every load-state change of the adapter is forwarded together with the current item
        // count.
        val adapter = HealthCounselingListAdapter { healthConsult ->
            viewModel.onClickConsultListItem(healthConsult)
        }.also { adapter ->
            // 페이징 로딩 상태 전달
            adapter.addLoadStateListener { state ->
                viewModel.onLoadStateChanged(state, adapter.itemCount)
            }
        }
        this.adapter = adapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.shape_rect1_eeeeee)?.let {
                setDrawable(it)
            }
        }
        addItemDecoration(divider)
    }


    private fun initFloatingButton() {
        binding.clConsultWrite.setOnClickListener {
            viewModel.onClickConsultWrite()
        }
    }

    /**  ViewModel 의 상태 수집 */
    private fun collectState() {
        lifecycleScope.launch {
            // collectLatest matters because submitData suspends while a PagingData is active, so a
            // new PagingData cancels the previous submission instead of waiting behind it.
            viewModel.items
                .flowWithLifecycle(lifecycle)
                .collectLatest { pagingData ->
                    (binding.rvHealthConsult.adapter as? HealthCounselingListAdapter)?.submitData(pagingData)
                }
        }

        // flowWithLifecycle collects only while the activity is at least STARTED and restarts
        // collection when it returns there.
        viewModel.loadState.flowWithLifecycle(lifecycle)
            .onEach { state ->
                Timber.v("load state : $state")
                with(binding) {
                    // At most one of the three views is visible at a time; for example Empty shows
                    // gEmpty and hides the list and the error text, and a state of any other type
                    // hides all three.
                    gEmpty.isVisible = (state is HealthCounselingLoadState.Empty)
                    rvHealthConsult.isVisible = (state is HealthCounselingLoadState.Default)
                    tvError.isVisible = (state is HealthCounselingLoadState.Error)
                }
            }
            .launchIn(lifecycleScope)
    }

    /** ViewModel 의 이벤트 수집 */
    private fun collectEffect() {
        // Unlike the state flows, effects are collected without flowWithLifecycle, so collection
        // lasts as long as lifecycleScope.
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is HealthCounselingMainEffect.LaunchConsultDetail -> {
                        navigateToConsultDetail(effect.healthCounseling)
                    }
                    is HealthCounselingMainEffect.LaunchConsultWrite -> {
                        navigateToConsultWrite()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }


    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the result API requires.
     */
    private val launchConsultWrite = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val adapter = binding.rvHealthConsult.adapter as? HealthCounselingListAdapter
            // Refreshing reloads the paged data from the start; a cancelled or failed write leaves
            // the list as it is.
            adapter?.refresh()
        }
    }

    /** Intent 로 건강상담 상세 진입 */
    private fun navigateToConsultDetail(healthCounseling: HealthCounseling) {
        Timber.v(" • navigateToConsultDetail : $healthCounseling")
        // Started without a result callback, so returning from the detail screen does not refresh
        // the list.
        startActivity(HealthCounselingsDetailActivity.newIntent(this, healthCounseling))
    }

    /** Intent 로 건강상담 작성 진입 */
    private fun navigateToConsultWrite() {
        launchConsultWrite.launch(Intent(this, HealthCounselingsWriteActivity::class.java))
    }

}

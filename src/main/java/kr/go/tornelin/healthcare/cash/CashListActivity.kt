/*
 * Shows a points history screen: a header row with tabs and a date range, followed by a paged
 * list. onCreate registers back handling, sets up the app bar and builds a ConcatAdapter with the
 * header adapter at index 0 and the paged list adapter at index 1. It then collects the view
 * model's header flow and paging flow. Header selections and list load-state changes go back to
 * CashListViewModel, and its emissions are pushed into the two child adapters, which are looked up
 * by index.
 */
package kr.go.tornelin.healthcare.cash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityCashListBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.cashlist.CashListHeaderAdapter
import kr.go.tornelin.healthcare.v2.presentation.cashlist.CashListRecyclerAdapter
import kr.go.tornelin.healthcare.v2.presentation.cashlist.CashListViewModel
import timber.log.Timber

class CashListActivity : BindActivity<ActivityCashListBinding>(), AppBarLayout {

    companion object {
        /**
         * These indices must match the order in which initRecyclerViewAdapter adds the child
         * adapters, since collectState finds each adapter by position.
         */
        private const val HEADER_POSITION = 0
        private const val CASH_LIST_POSITION = 1
    }

    private val viewModel: CashListViewModel by viewModels()

    private fun addBackPressedDispatcherCallback() {
        onBackPressedDispatcher.addCallback {
            // When this activity is alone in its task, MainActivity is started before finishing,
            // so the main screen remains behind it.
            if (isTaskRoot) {
                Intent(this@CashListActivity, MainActivity::class.java).let { startActivity(it) }
            }
            finish()
        }
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.clAppBar

    override fun initAppBarLayout() {
        setAppBarHeight(height = 44)
        setAppBarTitleText(titleRes = R.string.cash_list_appbar_title)

        // The back icon goes through the dispatcher, so it runs the same callback as the system
        // back action.
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back,
                onClick = { onBackPressedDispatcher.onBackPressed() },
            ),
        )
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityCashListBinding {
        return ActivityCashListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addBackPressedDispatcherCallback()

        initView()
        collectState()
    }

    private fun initView() {
        initAppBarLayout()
        setStatusBarWhiteColor(this)
        initRecyclerViewAdapter()
    }

    private fun initRecyclerViewAdapter() {
        binding.rvCashList.apply {
            itemAnimator = null
            adapter = ConcatAdapter().apply {
                CashListHeaderAdapter(this@CashListActivity).apply {
                    setOnTabSelectedListener { viewModel.onClickPointTab(it) }
                    setOnDateSelectedListener { viewModel.changePointLogDuration(it) }
                    addAdapter(this)
                }
                CashListRecyclerAdapter().apply {
                    // Reports the paging adapter's current item count on every load-state change,
                    // for example zero after a refresh that returned nothing.
                    addLoadStateListener {
                        viewModel.onLoadingStateChanged(itemCount)
                    }
                    addAdapter(this)
                }
            }
        }
    }

    private fun collectState() {
        viewModel.cashListHeader
            .flowWithLifecycle(lifecycle)
            .onEach { header ->
                (binding.rvCashList.adapter as? ConcatAdapter)?.apply {
                    adapters.getOrNull(index = HEADER_POSITION)?.let { adapter ->
                        (adapter as? CashListHeaderAdapter)?.submitList(listOf(header))
                    }
                }
            }
            .launchIn(lifecycleScope)

        lifecycleScope.launch {
            // If pointListFlow is null, nothing is collected and the list stays empty.
            // collectLatest cancels the previous suspended submitData when a new PagingData
            // arrives.
            viewModel.pointListFlow?.collectLatest { pagingData ->
                (binding.rvCashList.adapter as? ConcatAdapter)?.apply {
                    Timber.v(" • pointListFlow : $pagingData")
                    adapters.getOrNull(index = CASH_LIST_POSITION)?.let { adapter ->
                        (adapter as? CashListRecyclerAdapter)?.submitData(pagingData)
                    }
                }
            }
        }
    }

}

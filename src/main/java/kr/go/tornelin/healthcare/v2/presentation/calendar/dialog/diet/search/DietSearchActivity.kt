/*
 * Runs a screen for searching diet items, choosing them with counts and units, adding items by
 * hand and saving the selection. onCreate calls initViews before the collectors start, so both
 * RecyclerViews already have their adapters when the first state arrives; the collectors look
 * adapters up with safe casts and would otherwise skip updates without any error. UI events go to
 * DietSearchViewModel, state flows update visibility and lists, and one-shot effects open dialogs
 * or close the screen with RESULT_OK. newIntent writes the extras that the view model reads under
 * its own keys.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.appbar.AppBarLayout as MaterialAppBarLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityDietSearchBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.add.DietDirectAddDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.CountUnit
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.DietItem
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.model.SearchResultDietItem
import timber.log.Timber

class DietSearchActivity :
    BindActivity<ActivityDietSearchBinding>(),
    AppBarLayout {

    companion object {
        /**
         * Every extra is always written, so the view model finds all three keys; with the default
         * argument the diet list is stored as an empty array, not left out.
         */
        fun newIntent(
            context: Context,
            type: String,
            date: String,
            dietList: List<DietItem> = emptyList(),
        ): Intent = Intent(context, DietSearchActivity::class.java).apply {
            putExtra(DietSearchViewModel.EXTRA_DIET_LIST, dietList.toTypedArray())
            putExtra(DietSearchViewModel.EXTRA_TYPE, type)
            putExtra(DietSearchViewModel.EXTRA_DATE, date)
        }
    }

    /**
     * The AppBarLayout helpers called in initAppBarLayout work on this binding, so they must run
     * only after the binding has been inflated.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.appbar

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.diet_search_title)
        setAppBarTitleTextColor(R.color.c_333333)
        setAppBarBackgroundColor(R.color.white)
        setAppBarHeight(48)
        addMenuToLeft(AppBarMenu.IconStyle(iconRes = R.drawable.ic_back, onClick = ::finish))
    }

    /**
     * A positive direction passed to canScrollVertically asks whether the list can still scroll
     * toward its end.
     */
    private val SCROLL_DIRECTION_DOWN: Int = 1

    private val TAG_DIET_ADD_DIALOG = "DIET_ADD_DIALOG"

    private val viewModel by viewModels<DietSearchViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): ActivityDietSearchBinding {
        return ActivityDietSearchBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setStatusBarWhiteColor()
        initViews()

        collectState()
        collectEffect()
    }

    /**
     * Tapping outside the focused view hides the keyboard and clears focus. The event is passed to
     * super in every case, so the tap still reaches its target. A null event is treated as a touch
     * at 0,0.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val v: View? = currentFocus

        if (v != null) {
            val outRect = Rect()
            v.getGlobalVisibleRect(outRect)

            val x = ev?.x?.toInt() ?: 0
            val y = ev?.y?.toInt() ?: 0

            if (!outRect.contains(x, y)) {
                hideKeyboard()
                v.clearFocus()
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both RecyclerViews must get their adapters here, before collectState runs, because the
     * collectors find the adapters through safe casts.
     */
    private fun initViews() {
        initAppBarLayout()
        initSearchRecyclerView()
        initDietRecyclerView()
        initButtons()
        initEditText()
        initGuideline()
        initAppBarDragCallback()
    }

    /**
     * The app bar can be dragged only while the result list still has content below the visible
     * part. For example, if three results all fit on screen, canScrollVertically returns false and
     * dragging is refused. The setup does nothing if the layout params or the behavior are not of
     * the expected types.
     */
    private fun initAppBarDragCallback() {
        ((binding.ablAppBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? MaterialAppBarLayout.Behavior)?.setDragCallback(
            object : MaterialAppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: MaterialAppBarLayout): Boolean {
                    return binding.rvSearchResult.canScrollVertically(SCROLL_DIRECTION_DOWN)
                }
            },
        )
    }

    private fun initGuideline() {
        binding.apply {
            // Aligns the guideline with the app bar once its height is measured
            ablAppBarLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val appBarHeight = ablAppBarLayout.height

                    val params = glAppBarLayout.layoutParams as? ConstraintLayout.LayoutParams
                    params?.guideBegin = appBarHeight
                    glAppBarLayout.layoutParams = params

                    // The listener removes itself after the first layout pass, so the guideline is
                    // set once and does not follow later changes in the app bar height.
                    ablAppBarLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun collectState() {
        // distinctUntilChanged stops the same text from being written back, which would reset the
        // field while the user is editing. The cursor is placed at the end, and a null value gives
        // position 0.
        viewModel.searchText
            .flowWithLifecycle(lifecycle)
            .distinctUntilChanged()
            .onEach {
                binding.etSearch.run {
                    setText(it)
                    setSelection(it.orEmpty().length)
                }
            }
            .launchIn(lifecycleScope)

        // Both this collector and the totalCount collector set the result list's visibility, so
        // whichever emits last decides it.
        viewModel.visibleCount
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.gSearchCount.visibility = if (it) View.VISIBLE else View.GONE
                binding.rvSearchResult.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)

        // Traced through the code: null shows "-" and hides the list, 0 shows "0" and hides it,
        // and 12 shows "12" and shows the list.
        viewModel.totalCount
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.tvSearchResultCount.text = it?.toString() ?: "-"
                Timber.w("count : $it")

                if (it == null) {
                    binding.rvSearchResult.visibility = View.GONE
                } else {
                    binding.rvSearchResult.visibility = if (it != 0) View.VISIBLE else View.GONE
                }
            }
            .launchIn(lifecycleScope)

        // Unlike the other collectors, this one is not tied to the started state; it runs until
        // lifecycleScope is cancelled. collectLatest cancels a pending submitData when new
        // PagingData arrives. The result adapter is searched for inside the ConcatAdapter because
        // withLoadStateFooter wrapped it.
        lifecycleScope.launch {
            viewModel.searchDietsPagingFlow.collectLatest {
                (binding.rvSearchResult.adapter as? ConcatAdapter)?.adapters
                    ?.filterIsInstance<DietSearchResultAdapter>()
                    ?.firstOrNull()
                    ?.submitData(it)
            }
        }

        viewModel.visibleEmpty
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.gEmpty.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)

        // The button row is shown only when at least one item is selected. Decorations are
        // invalidated after the list diff is applied, so DietItemDecoration recomputes offsets for
        // the new positions.
        viewModel.selectedDietItems
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.llButton.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                (binding.rvDiet.adapter as? DietListAdapter )?.submitList(it) { binding.rvDiet.invalidateItemDecorations() }
            }
            .launchIn(lifecycleScope)

        viewModel.visibleError
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.tvError.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)

        viewModel.visibleLoading
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.lavLoading.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Each effect is handled by a when over its type, so a new DietSearchEffect subtype must be
     * given a branch here.
     */
    private fun collectEffect() {
        viewModel.effect
            .flowWithLifecycle(lifecycle)
            .onEach {
                when (it) {
                    is DietSearchEffect.ShowErrorDialog -> showSaveError(it.errorCode)
                    is DietSearchEffect.SuccessExit -> finishResultOk()
                    is DietSearchEffect.ShowAddDietDialog -> showAddDietDialog()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * withLoadStateFooter returns a ConcatAdapter with the result adapter first and the footer
     * after it, and that ConcatAdapter becomes the list's adapter. Every load state change is sent
     * to the view model.
     */
    private fun initSearchRecyclerView() {
        binding.rvSearchResult.apply {
            adapter = DietSearchResultAdapter(
                actionListener = object : DietSearchResultAdapter.DietItemActionListener {
                    override fun onChecked(item: SearchResultDietItem, isChecked: Boolean) {
                        viewModel.onCheckedChanged(item, isChecked)
                    }

                    override fun onCountChanged(item: SearchResultDietItem, count: Float) {
                        viewModel.onCountChanged(item, count)
                    }

                    override fun onCountUnitChanged(item: SearchResultDietItem, countUnit: CountUnit) {
                        viewModel.onCountUnitChanged(item, countUnit)
                    }
                }
            ).apply {
                addLoadStateListener {
                    viewModel.onLoadStateChanged(it)
                }

            }.withLoadStateFooter(DietSearchLoadStateAdapter())

            itemAnimator = null

            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // If the drawable cannot be resolved, the divider keeps its default drawable.
                    ContextCompat.getDrawable(context, R.drawable.shape_rect1_eeeeee)?.let { dr -> setDrawable(dr) }
                }
            )
        }
    }

    private fun initDietRecyclerView() {
        binding.rvDiet.apply {
            // Closing a chip passes that item to the view model, which decides the new selection.
            adapter = DietListAdapter { viewModel.onChipClose(it) }
            itemAnimator = null
            addItemDecoration(DietItemDecoration())
        }
    }

    private fun initEditText() {
        // Only the IME search action is handled and consumed by returning true; any other action
        // returns false and gets the default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    viewModel.onSearchEditor(binding.etSearch.text.toString())
                    hideKeyboard()
                    true
                }

                else -> false
            }
        }
    }

    private fun initButtons() {
        with(binding) {
            tvAddDiet.setOnClickListener {
                viewModel.onDietAddClick()
            }

            // A click is accepted only if at least 500 ms have passed since the last accepted
            // click. For example, clicks at 1000 and 1300 ms accept only the first, and a third at
            // 1600 ms is accepted. The timestamp starts at 0, so the first click always passes,
            // and it changes only on accepted clicks.
            tvSearch.setOnClickListener(
                object : View.OnClickListener {
                    private val DEBOUNCE_TIME: Long = 500L
                    private var previousClickedTime: Long = 0

                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()

                        if (currentTime - previousClickedTime >= DEBOUNCE_TIME) {
                            viewModel.onSearchEditor(binding.etSearch.text.toString())
                            this@DietSearchActivity.hideKeyboard()

                            previousClickedTime = currentTime
                        }
                    }
                }
            )

            tvSave.setOnClickListener {
                viewModel.onSaveClick()
            }
        }
    }

    private fun showAddDietDialog() {
        // Any dialog already shown under the tag is dismissed first, so at most one add dialog
        // exists at a time.
        hideAddDietDialog()

        DietDirectAddDialog().apply {
            setAddDietListener(
                object : DietDirectAddDialog.DirectAddDietListener {
                    override fun onDirectAddDiet(dietName: String, dietKcal: Int, count: Float) {
                        viewModel.onDirectAddDiet(dietName, dietKcal, count)
                    }
                },
            )
        }.showAllowingStateLoss(supportFragmentManager, TAG_DIET_ADD_DIALOG)
    }

    private fun hideAddDietDialog() {
        supportFragmentManager.findFragmentByTag(TAG_DIET_ADD_DIALOG)?.let {
            (it as? DietDirectAddDialog)?.dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog's OK button retries the save through the same view model call that the save
     * button uses.
     */
    private fun showSaveError(errorCode: Int) {
        this.showErrorDialog(
            errorCode = errorCode,
            okListener = { viewModel.onSaveClick() },
        )
    }

    /**
     * Only a result code is returned, with no data Intent, so the caller must reload whatever it
     * needs itself.
     */
    private fun finishResultOk() {
        setResult(RESULT_OK)
        finish()
    }
}

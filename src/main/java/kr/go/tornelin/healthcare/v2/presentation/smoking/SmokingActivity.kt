/*
 * Shows the user's smoking alarms as a list and opens a bottom sheet to create or edit one.
 * onCreate styles the status bar, builds the app bar and views, then observes the view model's
 * alarm list. Each emission switches between the empty view and the list, updates the count and
 * feeds the adapter. The floating button and list items both go through createAlarm, which caps
 * new alarms at 20 and never stacks a second sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.content.Context
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toToast
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivitySmokingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import timber.log.Timber

/**
 * Hilt generates Hilt_SmokingActivity on top of BindActivity, which is why the class extends that
 * generated type.
 */
@AndroidEntryPoint(BindActivity::class)
class SmokingActivity : Hilt_SmokingActivity<ActivitySmokingBinding>(), AppBarLayout {

    companion object {
        fun newIntent(context: Context) = Intent(context, SmokingActivity::class.java)
    }

    private var _dialog: CommonTwoButtonDialog? = null

    @Inject
    lateinit var smokingDao: SmokingDao

    private val _viewModel: SmokingViewModel by viewModels()

    /**
     * Built lazily on first access; tapping a row passes that Smoking to createAlarm so it opens
     * for editing.
     */
    private val _smokingAdapter: SmokingAdapter by lazy {
        SmokingAdapter {
            Timber.v("SmokingAdapter clicked : $it")
            createAlarm(it)
        }
    }

    /**
     * Gives the AppBarLayout helpers the included app bar view they act on.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.clAppBar
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivitySmokingBinding {
        return ActivitySmokingBinding.inflate(layoutInflater)
    }

    override fun initAppBarLayout() {
        setAppBarHeight(48)
        setAppBarTitleText("금연 알람시계")
        // Back goes through onBackPressedDispatcher so any registered back callbacks still run.
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back,
                onClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.v("onCreate")

        // 상태바
        setStatusBarWhiteColor(this)

        initAppBarLayout()

        initViews()

        observeData()
    }

    private fun observeData() {
        _viewModel.select.observe(this) { arr ->
            Timber.v("alarm list : ${arr.size}")

            binding.clEmpty.isVisible = arr.isEmpty()
            binding.clAlarm.isVisible = !arr.isEmpty()

            // For example, three alarms show as "3개".
            binding.tvCount.text = "${arr.size}개"

            // On an empty list the adapter keeps its previous items, but they stay out of sight
            // because clAlarm is hidden.
            if (arr.isEmpty()) return@observe

            arr.forEach {
                Timber.v("👉 $it")
            }

            _smokingAdapter.submitList(arr)
        }
    }

    private fun initViews() {

        Timber.v("initViews")

        binding.fab.setOnClickListener {
            createAlarm()
        }

        binding.rvAlarm.adapter = _smokingAdapter

    }

    /**
     * 알람 작성 BottomSheet
     */
    fun createAlarm(smoking: Smoking? = null) {
        lifecycleScope.launch {
            // At 20 or more alarms, only a new alarm (null smoking) is refused with a toast;
            // editing an existing one still opens the sheet. With 20 saved, the button shows the
            // toast and a row tap opens the editor.
            if (_viewModel.count() >= 20) {
                if (smoking == null) {
                    " 알람시계는 20개까지 생성가능합니다".toToast(this@SmokingActivity)
                    return@launch
                }
            }

            // If a sheet with this tag is already attached, for example after a double tap,
            // nothing more is shown.
            if (supportFragmentManager.findFragmentByTag(SmokingBottomSheet.TAG) != null) return@launch

            // Null means a new alarm, so Smoking.create() supplies a fresh record.
            val bottomSheet = SmokingBottomSheet.newInstance(smoking ?: Smoking.create())
            bottomSheet.setListener(object : SmokingBottomSheet.Listener {
                override fun click(smoking: Smoking) {
                    Timber.v("clicked : $smoking")
                }
            })
            // Allowing state loss lets the sheet show even if the coroutine resumes after the
            // activity's state was saved.
            bottomSheet.showAllowingStateLoss(supportFragmentManager, SmokingBottomSheet.TAG)
        }
    }

}

/*
 * Shows the daily attendance screen and lets the user check in for reward points. The view model
 * exposes two flows. Status updates redraw the title, description, button and image, and one-shot
 * effects trigger dialogs and the activity result. A tap on the attendance button calls
 * sendAttendance on the view model, and the outcome comes back through the effect flow. The button
 * is enabled only while attendance is not yet complete, so the status flow alone controls whether
 * another check-in can be sent.
 */
package kr.go.tornelin.healthcare.v2.presentation.attendance

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityAttendanceBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog

class AttendanceActivity : BindActivity<ActivityAttendanceBinding>(), AppBarLayout {

    private val viewModel: AttendanceViewModel by viewModels()

    /**
     * The AppBarLayout helpers, such as the title and menu setters, act on the app bar included in
     * this screen's own binding.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.clAppBar

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.attendance_appbar_title)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityAttendanceBinding =
        ActivityAttendanceBinding.inflate(layoutInflater)

    /**
     * Each collector is launched once here. The status collector then drives every later redraw,
     * so the views need no manual refresh after a check-in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        initAppBarLayout()
        initViews()
        collectState()
        collectEffect()
    }

    private fun collectState() {
        // flowWithLifecycle stops collecting when the activity drops below STARTED and restarts it
        // on return, so the latest status is rendered again after the screen comes back.
        viewModel.attendanceStatus
            .flowWithLifecycle(lifecycle)
            .onEach { status ->
                setAttendanceText(status.completeAttendance)
                setAttendanceButton(status.receivablePoint, status.completeAttendance)
                setAttendanceImage(status.imageUrl, status.completeAttendance)
            }
            .launchIn(lifecycleScope)
    }

    private fun collectEffect() {
        // No lifecycle gate is applied here, so effects are collected for the whole life of
        // lifecycleScope, including while the screen is in the background.
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is AttendanceEffect.Error -> showErrorDialog()
                    is AttendanceEffect.NetworkError -> showErrorDialog(effect.errorCode)
                    is AttendanceEffect.ShowAttendanceSuccess -> {
                        // The result is set before the popup, so a caller that started this screen
                        // for a result sees RESULT_OK whenever the activity later finishes.
                        setResult(Activity.RESULT_OK)
                        showPointPopup(effect.point)
                    }
                    is AttendanceEffect.None -> {}
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showPointPopup(point: Int) {
        val dialog = RewardPointDialog()
        dialog.apply {
            setPoint(point)
            setMessageId(R.string.attendance_point_popup_message)
            setOkListener(R.string.ok)
        }.showAllowingStateLoss(supportFragmentManager)
    }

    private fun initViews() = with(binding) {
        tvAttendanceButton.setOnClickListener {
            viewModel.sendAttendance()
        }
    }

    private fun setAttendanceButton(point: Int, completeAttendance: Boolean) = with(binding) {
        // Completion takes priority over the point value. For example, point 10 with
        // completeAttendance false shows the formatted text with 10, while point 10 with
        // completeAttendance true shows the completed text.
        val buttonText = when {
            completeAttendance -> getString(R.string.attendance_positive_button_text_complete)
            point == 0 -> getString(R.string.attendance_positive_button_default_text)
            else -> getString(R.string.attendance_positive_button_text, point)
        }

        with(tvAttendanceButton) {
            text = buttonText
        }
        // Once attendance is complete the button is disabled, which blocks a second sendAttendance
        // from this screen.
        setAttendanceEnabled(!completeAttendance)
    }

    private fun setAttendanceText(completeAttendance: Boolean) = with(binding) {
        val titleText = when {
            completeAttendance -> getString(R.string.attendance_title_complete)
            else -> getString(R.string.attendance_title_not_yet)
        }

        val descriptionText = when {
            completeAttendance -> getString(R.string.attendance_description_complete)
            else -> getString(R.string.attendance_description_not_yet)
        }
        with(tvAttendanceTitle) {
            text = titleText
        }
        with(tvDescription) {
            text = descriptionText
        }
    }

    /**
     * enabled true means the button can still be pressed; false makes it grey and
     * unclickable.
     */
    private fun setAttendanceEnabled(enabled: Boolean) = with(binding) {
        with(tvAttendanceButton) {
            visibility = View.VISIBLE
            val bgResId = when {
                enabled -> R.drawable.shape_rect8_007ca3
                else -> R.drawable.shape_rect8_dddddd
            }
            setBackgroundResource(bgResId)
            isEnabled = enabled
        }
    }

    private fun setAttendanceImage(imageUrl: String, completeAttendance: Boolean) = with(binding) {
        with(ivDailyPoint) {
            visibility = View.VISIBLE


            // The image depends only on completeAttendance, with one drawable for done and another
            // for not yet.
            if (completeAttendance) binding.ivDailyPoint.setImageResource(R.drawable.img_daily_point_done)
            else binding.ivDailyPoint.setImageResource(R.drawable.img_daily_point_notyet)
        }
    }


}

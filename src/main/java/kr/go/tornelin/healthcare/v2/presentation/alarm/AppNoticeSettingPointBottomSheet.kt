/*
 * Shows a bottom sheet that offers to turn on push notifications, with a point reward when one is
 * given. The point comes in through the fragment arguments and only changes the button text.
 * Pressing the button turns push receiving on through the view model it shares with the host
 * activity, then closes the sheet. The close icon only closes the sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentAppPushSettingPointBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class AppNoticeSettingPointBottomSheet :
    BindBottomSheetDialogFragment<FragmentAppPushSettingPointBottomsheetBinding>() {

    /**
     * This is scoped to the activity, so setPushReceive reaches the same instance that the
     * settings screen observes.
     */
    private val activityViewModel: AppNoticeSettingViewModel by activityViewModels()


    companion object {
        const val TAG = "AppPushSettingPointBottomSheet"
        const val POINT = "point"

        // The point is stored in the arguments so that it is still there when the fragment is
        // recreated.
        fun newInstance(point: Int): AppNoticeSettingPointBottomSheet {

            val bundle = Bundle().apply {
                putInt(POINT, point)
            }

            val appPushSettingPointBottomSheet = AppNoticeSettingPointBottomSheet()
            appPushSettingPointBottomSheet.arguments = bundle
            return appPushSettingPointBottomSheet
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentAppPushSettingPointBottomsheetBinding {
        return FragmentAppPushSettingPointBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {

        // If the arguments are missing, or they have no POINT key, the point is 0 and the sheet
        // shows the default button text.
        val point = arguments?.getInt(POINT) ?: 0

        with(binding) {


            // For example, a point of 100 is put into the positive string, while 0 or a negative
            // value selects the default string.
            tvPushReceiveButton.text = if (point > 0) getString(
                R.string.all_alarm_point_bottomsheet_positive,
                point
            ) else getString(R.string.all_alarm_point_bottomsheet_positive_default)
            tvPushReceiveButton.setOnClickListener {
                activityViewModel.setPushReceive(true)
                // dismissAllowingStateLoss still closes the sheet if the host has already saved
                // its state.
                dismissAllowingStateLoss()
            }

            ivClose.setOnClickListener {
                this@AppNoticeSettingPointBottomSheet.dismissAllowingStateLoss()
            }


        }
    }
}

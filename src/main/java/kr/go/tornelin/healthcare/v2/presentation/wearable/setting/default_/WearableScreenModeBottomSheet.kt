/*
 * Shows a bottom sheet with two choices, landscape and portrait, and highlights whichever one the
 * sheet currently holds. Tapping either option replaces the held choice and redraws both rows, and
 * the OK button then closes the sheet. No arguments are read, so the choice lives only in this
 * fragment and always starts as LAND.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentWearableScreenModeBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class WearableScreenModeBottomSheet :
    BindBottomSheetDialogFragment<FragmentWearableScreenModeBottomsheetBinding>() {

    /**
     * The held selection is not restored from arguments or saved state, so a recreated sheet shows
     * LAND again.
     */
    private var screenModeType = ScreenModeType.LAND

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableScreenModeBottomsheetBinding {
        return FragmentWearableScreenModeBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // This draws the starting selection once; after that, only the click listeners call
        // refreshView.
        refreshView()
    }

    private fun initViews() {
        binding.tvLand.setOnClickListener {
            screenModeType = ScreenModeType.LAND
            refreshView()
        }
        binding.tvPortrait.setOnClickListener {
            screenModeType = ScreenModeType.PORTRAIT
            refreshView()
        }
        binding.tvOk.setOnClickListener {
            if (activity is WearableDefaultSettingActivity) {
                (activity as WearableDefaultSettingActivity).run {
                }
            }
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both rows are updated on each call so that exactly one is marked; updating only the tapped
     * row would leave the old one highlighted.
     */
    private fun refreshView() {
        setUpChecked(binding.tvLand, screenModeType == ScreenModeType.LAND)
        setUpChecked(binding.tvPortrait, screenModeType == ScreenModeType.PORTRAIT)
    }

    /**
     * A row is marked by its background color and a check icon in the right-hand slot; passing 0
     * as the drawable id removes the icon, so unchecking clears it.
     */
    private fun setUpChecked(textView: TextView, isChecked: Boolean) {
        textView.setBackgroundColor(
            if (isChecked) textView.resources.getColor(
                R.color.c_ebf5f8,
                null
            ) else textView.resources.getColor(R.color.c_ffffff, null)
        )
        textView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isChecked) R.drawable.ic_check_main else 0,
            0
        )
    }

    enum class ScreenModeType {
        LAND,
        PORTRAIT
    }

    companion object {
        const val TAG = "WearableTimeDisplayBottomSheet"

        fun newInstance(): WearableScreenModeBottomSheet {
            return WearableScreenModeBottomSheet()
        }
    }
}

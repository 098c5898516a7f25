/*
 * Lets the user pick a left or right WristPosition in a bottom sheet and sends the choice to the
 * hosting settings activity. The current position arrives as a string argument from newInstance.
 * onViewCreated turns it into a WristPosition, using LEFT when no value comes back. Tapping a row
 * only updates the held position and redraws both rows; OK calls requestWristScreenChange on the
 * activity and then dismisses the sheet.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.model.WristPosition
import kr.go.tornelin.healthcare.databinding.FragmentWearableWriteScreenChangeBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class WearableWristScreenChangeBottomSheet :
    BindBottomSheetDialogFragment<FragmentWearableWriteScreenChangeBottomsheetBinding>() {

    /**
     * The position starts as LEFT and is replaced from the arguments in onViewCreated before any
     * row is drawn.
     */
    private var wrist: WristPosition = WristPosition.LEFT

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableWriteScreenChangeBottomsheetBinding {
        return FragmentWearableWriteScreenChangeBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the argument is read in onViewCreated, it is applied again whenever the view is
        // recreated, which discards any unconfirmed tap.
        wrist =
            arguments?.getString(BUNDLE_KEY_POSITION)?.let { WristPosition.fromValue(it) } ?: WristPosition.LEFT
        initViews()
        refreshView()
    }

    private fun initViews() {
        binding.tvLeft.setOnClickListener {
            wrist = WristPosition.LEFT
            refreshView()
        }
        binding.tvRight.setOnClickListener {
            wrist = WristPosition.RIGHT
            refreshView()
        }
        binding.tvOk.setOnClickListener {
            (activity as? WearableDefaultSettingActivity)?.requestWristScreenChange(wrist)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both rows are refreshed together so that only the held position shows as checked.
     */
    private fun refreshView() {
        setUpChecked(binding.tvLeft, wrist == WristPosition.LEFT)
        setUpChecked(binding.tvRight, wrist == WristPosition.RIGHT)
    }

    /**
     * A checked row gets the tinted background and a right-hand check icon; 0 as the drawable id
     * removes the icon.
     */
    private fun setUpChecked(textView: TextView, isChecked: Boolean) {
        textView.setBackgroundColor(
            if (isChecked) textView.resources.getColor(R.color.c_ebf5f8, null) else textView.resources.getColor(
                R.color.c_ffffff,
                null
            )
        )
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isChecked) R.drawable.ic_check_main else 0, 0)
    }

    companion object {
        const val TAG = "WearableWristScreenChangeBottomSheet"
        private const val BUNDLE_KEY_POSITION = "position"

        /**
         * The value is stored under the position key and parsed with WristPosition.fromValue when
         * the view is created.
         */
        fun newInstance(value: String): WearableWristScreenChangeBottomSheet {
            return WearableWristScreenChangeBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_POSITION, value)
                }
            }
        }
    }
}

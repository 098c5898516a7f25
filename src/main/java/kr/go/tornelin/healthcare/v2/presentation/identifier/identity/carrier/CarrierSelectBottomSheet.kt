/*
 * A bottom sheet that lists the carrier string array resource vertically and reports the chosen
 * carrier through a listener. The caller must set the listener with setCarrierSelectListener. The
 * listener is held only in a field and is not saved in arguments or state, so a recreated sheet
 * has none.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.carrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentCarrierSelectBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment

class CarrierSelectBottomSheet : BindBottomSheetDialogFragment<FragmentCarrierSelectBottomsheetBinding>() {

    companion object {
        const val TAG = "CarrierSelectBottomSheet"
        fun newInstance() = CarrierSelectBottomSheet()
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentCarrierSelectBottomsheetBinding.inflate(layoutInflater)

    /**
     * Stays null until it is set. A selection made without a listener only dismisses the sheet.
     */
    private var onCarrierSelectListener: ((Int, String) -> Unit)? = null

    // 리스너 설정
    fun setCarrierSelectListener(listener: (Int, String) -> Unit) {
        onCarrierSelectListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // Rows keep the resource array's order, so the position passed to the listener indexes
        // into that array.
        val carrierList = resources.getStringArray(R.array.carrier).toList()

        binding.rvCarrier.apply {
            layoutManager = LinearLayoutManager(context)
            // On a tap, the listener runs first and then the sheet closes.
            // dismissAllowingStateLoss does not throw if the state was already saved.
            adapter = CarrierSelectAdapter(onCarrierSelect = {position, item ->
                // 선택 리스너 호출
                onCarrierSelectListener?.invoke(position, item)
                dismissAllowingStateLoss()
            }).apply {
                submitList(carrierList)
            }
        }
    }

}

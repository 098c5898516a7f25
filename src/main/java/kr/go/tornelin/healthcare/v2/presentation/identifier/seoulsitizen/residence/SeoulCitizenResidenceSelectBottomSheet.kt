/*
 * Shows a bottom sheet that lists residences and lets the user pick one. Taps on a row go to the
 * sheet-scoped view model, which updates the list it emits back to the adapter. The confirm button
 * passes that view model's current residence to the activity-scoped certification view model and
 * closes the sheet. The title follows the activity's screen type.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentResidenceSelectBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationScreenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationViewModel

class SeoulCitizenResidenceSelectBottomSheet :
    BindBottomSheetDialogFragment<FragmentResidenceSelectBottomsheetBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentResidenceSelectBottomsheetBinding.inflate(layoutInflater)

    /**
     * Shared with the hosting activity, so the confirmed choice outlives this sheet, while
     * viewModel holds only the pending choice.
     */
    private val activityViewModel: SeoulCitizenCertificationViewModel by activityViewModels()
    private val viewModel: SeoulCitizenResidenceViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before collection starts: the safe cast in collectState yields
        // null otherwise, and emitted lists would be silently dropped.
        initViews()
        collectState()
    }

    private fun collectState() {
        // Each emitted list replaces the adapter's contents, so selection changes arrive as a new
        // list with the flags updated, not as direct row edits.
        viewModel.residences.flowWithLifecycle(viewLifeCycle)
            .onEach {
                (binding.rvResidence.adapter as? SeoulCitizenResidenceSelectAdapter)?.submitList(it)
            }
            .launchIn(viewLifeCycleScope)

        activityViewModel.screenType.flowWithLifecycle(viewLifeCycle)
            .onEach {
                // Only RESIDENCE gets the residence title; every other screen type falls through
                // to the living title.
                binding.tvTitle.text = when (it) {
                    SeoulCitizenCertificationScreenType.RESIDENCE -> getString(R.string.seoul_citizen_residence_bottomsheet_title)
                    else -> getString(R.string.seoul_citizen_living_bottomsheet_title)
                }
            }
            .launchIn(viewLifeCycleScope)
    }

    private fun initViews() {
        initRecyclerViewAdapter()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.tvResidenceSelectButton.setOnClickListener {
            // Sends whatever viewModel.residence holds at tap time, even if the user never tapped
            // a row.
            activityViewModel.setResidence(viewModel.residence)
            dismissAllowingStateLoss()
        }
    }

    private fun initRecyclerViewAdapter() {
        binding.rvResidence.apply {
            // Without an item animator, RecyclerView does not animate rows when a new list flips
            // their selected state.
            itemAnimator = null
            adapter = SeoulCitizenResidenceSelectAdapter().apply {
                setOnResidenceSelectListener {
                    viewModel.selectResidence(it)
                }
            }
            layoutManager = LinearLayoutManager(context)
        }
    }

    companion object {
        fun newInstance(): SeoulCitizenResidenceSelectBottomSheet {
            return SeoulCitizenResidenceSelectBottomSheet()
        }
    }
}

/*
 * Shows two choices and, on a tap, tells the activity-scoped view model to switch to the residence
 * or living certification screen. The fragment only inflates its layout and wires both click
 * listeners once the view exists. Which screen is showing is kept in the shared view model, not
 * here.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels

import kr.go.tornelin.healthcare.databinding.FragmentSeoulSelectScreenFragmentBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationScreenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationViewModel

class SeoulCitizenSelectFragment : BaseFragment<FragmentSeoulSelectScreenFragmentBinding>() {
    /**
     * Scoped to the host activity, so the screen type set here reaches whatever observes that same
     * view model.
     */
    private val activityViewModel: SeoulCitizenCertificationViewModel by activityViewModels()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSeoulSelectScreenFragmentBinding {
        return FragmentSeoulSelectScreenFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        binding.clResidenceType.setOnClickListener {
            activityViewModel.updateScreenType(SeoulCitizenCertificationScreenType.RESIDENCE)
        }

        binding.clLivingType.setOnClickListener {
            activityViewModel.updateScreenType(SeoulCitizenCertificationScreenType.LIVING)
        }
    }
}

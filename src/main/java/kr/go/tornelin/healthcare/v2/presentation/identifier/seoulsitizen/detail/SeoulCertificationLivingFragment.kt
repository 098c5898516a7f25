/*
 * Shows a living-based certification screen: a certificate-file child fragment above three tabs
 * for the student, employee and self-employed types. A tap only writes the type into the
 * activity-scoped view model. The view model's selectedCitizenType flow then marks the matching
 * tab, so the highlight comes from the view model and not from the click. onViewCreated places the
 * child, wires the clicks, then starts collecting.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentSeoulCitizenCertLivingBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationViewModel
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.certificate.SeoulCitizenCertFileFragment

class SeoulCertificationLivingFragment : BaseFragment<FragmentSeoulCitizenCertLivingBinding>() {

    /**
     * Scoped to the host activity, so the instance and its selection are shared with other
     * fragments of that activity that use this view model.
     */
    private val activityViewModel by activityViewModels<SeoulCitizenCertificationViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSeoulCitizenCertLivingBinding =
        FragmentSeoulCitizenCertLivingBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
        initViews()
        collectState()
    }

    private fun initFragment() {
        childFragmentManager.beginTransaction().apply {
            // The file fragment is used whatever type is selected; replace removes whatever
            // already sits in this container before adding the new child.
            replace(binding.fcvSeoulCitizenCertification.id, SeoulCitizenCertFileFragment())
            commit()
        }
    }

    private fun collectState() {
        // flowWithLifecycle stops collection when the given lifecycle drops below STARTED and
        // restarts it when the lifecycle returns.
        activityViewModel.selectedCitizenType.flowWithLifecycle(viewLifeCycle).onEach {
            updateCitizenView(it)
        }.launchIn(viewLifeCycleScope)
    }

    private fun initViews() {
        binding.apply {
            tvStudent.setOnClickListener {
                activityViewModel.selectCitizenType(SeoulCitizenType.STUDENT)
            }

            tvEmployee.setOnClickListener {
                activityViewModel.selectCitizenType(SeoulCitizenType.EMPLOYEE)
            }

            tvSelfEmployed.setOnClickListener {
                activityViewModel.selectCitizenType(SeoulCitizenType.SELF_EMPLOYED)
            }
        }
    }

    /**
     * At most one tab is selected. STUDENT marks only tvStudent, while a type outside these three,
     * such as KOREAN, clears all three.
     */
    private fun updateCitizenView(it: SeoulCitizenType) {
        binding.apply {
            tvStudent.isSelected = it == SeoulCitizenType.STUDENT
            tvEmployee.isSelected = it == SeoulCitizenType.EMPLOYEE
            tvSelfEmployed.isSelected = it == SeoulCitizenType.SELF_EMPLOYED
        }
    }
}

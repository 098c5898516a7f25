/*
 * Shows a residence-based certification screen with Korean, foreigner and overseas-Korean tabs
 * above a child container whose content depends on the tab. Clicks send the type to the
 * activity-scoped view model. Each value emitted by its selectedCitizenType flow both swaps the
 * child screen and marks the tab. Korean and foreigner use the ID-number certificate fragment, and
 * any other type uses the certificate-file fragment.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentSeoulCitizenCertResidenceBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationViewModel
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.certificate.SeoulCitizenCertFileFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.certificate.SeoulCitizenCertWithIdNumberFragment

class SeoulCertificationResidenceFragment :
    BaseFragment<FragmentSeoulCitizenCertResidenceBinding>() {

    /**
     * Activity-scoped, so the selection is shared with other fragments of the same activity that
     * use this view model.
     */
    private val activityViewModel by activityViewModels<SeoulCitizenCertificationViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSeoulCitizenCertResidenceBinding =
        FragmentSeoulCitizenCertResidenceBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
        initViews()
        collectState()
    }

    private fun initFragment() {
        childFragmentManager.beginTransaction().apply {
            // The starting child matches the Korean and foreigner case; updateScreenType later
            // keeps it or replaces it.
            replace(
                binding.fcvCertification.id,
                SeoulCitizenCertWithIdNumberFragment()
            )
            commit()
        }
    }

    private fun collectState() {
        // Collection pauses below STARTED; every emitted type drives the child swap first, then
        // the tab highlight.
        activityViewModel.selectedCitizenType.flowWithLifecycle(viewLifeCycle).onEach {
            updateScreenType(it)
            updateCitizenView(it)
        }.launchIn(viewLifeCycleScope)
    }

    private fun initViews() {
        binding.apply {
            tvLocal.setOnClickListener {
                activityViewModel.selectCitizenType(SeoulCitizenType.KOREAN)
            }

            tvForeigner.setOnClickListener {
                activityViewModel.selectCitizenType(SeoulCitizenType.FOREIGNER)
            }

            tvOverseasKorean.setOnClickListener {
                activityViewModel.selectCitizenType(SeoulCitizenType.OVERSEAS_KOREAN)
            }
        }
    }

    // Swaps the child certificate screen only when the required type differs from the shown one
    private fun updateScreenType(citizenType: SeoulCitizenType) {
        childFragmentManager.beginTransaction().apply {
            // This is null when the container holds nothing, so null?.javaClass differs from any
            // class and a replace follows.
            val currentFragment =
                childFragmentManager.findFragmentById(binding.fcvCertification.id)

            val fragment = when (citizenType) {
                // A new instance is built on every emission, but it is only added when its class
                // differs from the current child.
                SeoulCitizenType.KOREAN, SeoulCitizenType.FOREIGNER -> SeoulCitizenCertWithIdNumberFragment()
                else -> SeoulCitizenCertFileFragment()
            }

            // Comparing classes keeps the shown child on same-screen moves. Going from KOREAN to
            // FOREIGNER leaves the ID-number fragment as it is, while going from FOREIGNER to
            // OVERSEAS_KOREAN replaces it with the file fragment.
            if (currentFragment?.javaClass != fragment.javaClass) {
                replace(binding.fcvCertification.id, fragment)
            }

            commit()
        }
    }

    /**
     * Exactly one tab is selected for KOREAN, FOREIGNER or OVERSEAS_KOREAN; any other type, such
     * as STUDENT, leaves all three unselected.
     */
    private fun updateCitizenView(it: SeoulCitizenType) {
        binding.apply {
            tvLocal.isSelected = it == SeoulCitizenType.KOREAN
            tvForeigner.isSelected = it == SeoulCitizenType.FOREIGNER
            tvOverseasKorean.isSelected = it == SeoulCitizenType.OVERSEAS_KOREAN
        }
    }
}

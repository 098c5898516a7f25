/*
 * Shows a confirmation layout with no behaviour of its own; its only member inflates the layout's
 * view binding.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail

import android.view.LayoutInflater
import kr.go.tornelin.healthcare.databinding.FragmentSeoulConfirmFragmentBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment

class SeoulCitizenCertificationConfirmFragment :
    BaseFragment<FragmentSeoulConfirmFragmentBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSeoulConfirmFragmentBinding =
        FragmentSeoulConfirmFragmentBinding.inflate(layoutInflater)
}

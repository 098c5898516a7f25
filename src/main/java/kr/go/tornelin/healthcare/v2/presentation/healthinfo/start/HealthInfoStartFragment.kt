/*
 * Shows the opening screen of the health info flow and passes a tap on the start text to
 * `onClickStart` on `HealthInfoViewModel`. The view model is scoped to the host activity, so this
 * fragment shares one instance with the activity and any sibling fragments that react to the
 * start.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels

import kr.go.tornelin.healthcare.databinding.FragmentHealthInfoStartBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthInfoViewModel

class HealthInfoStartFragment : BaseFragment<FragmentHealthInfoStartBinding>() {

    /**
     * Scoped to the activity rather than this fragment, so the click reaches the same view model
     * the host observes.
     */
    private val activityViewModel by activityViewModels<HealthInfoViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoStartBinding {
        return FragmentHealthInfoStartBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only after the view exists, because `binding` is read here.
        initViews()
    }

    private fun initViews() {
        binding.tvHealthInfoStart.setOnClickListener {
            activityViewModel.onClickStart()
        }
    }

    companion object {
        fun newInstance(): HealthInfoStartFragment {
            return HealthInfoStartFragment()
        }
    }
}

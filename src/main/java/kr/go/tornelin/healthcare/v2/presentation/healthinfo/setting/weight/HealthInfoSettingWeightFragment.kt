/*
 * Shows the weight step of a health-info setting flow, using a height-and-weight layout and a view
 * model owned by the parent fragment. Each edit of the text field goes to the view model through
 * setWeight. The view model's isWeightButtonEnabled flow turns the Next button on or off, and its
 * effect flow shows or hides the error text. onViewCreated must run initSharedViewModel before the
 * other init steps, because they all read the lateinit viewModel.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.weight

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentHealthInfoSettingHeightAndWeightBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.core.common.DecimalDigitsInputFilter
import kr.go.tornelin.healthcare.v2.extension.focusAndShowKeyboard
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingEffect
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.HealthInfoSettingViewModel

class HealthInfoSettingWeightFragment :
    BaseFragment<FragmentHealthInfoSettingHeightAndWeightBinding>() {
    private lateinit var viewModel: HealthInfoSettingViewModel

    companion object {
        fun newInstance(): HealthInfoSettingWeightFragment {
            return HealthInfoSettingWeightFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoSettingHeightAndWeightBinding {
        return FragmentHealthInfoSettingHeightAndWeightBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If parentFragment is null, viewModel is never assigned, and the next steps throw
        // UninitializedPropertyAccessException when they read it.
        initSharedViewModel()
        initViews()
        collectState()
        collectEffect()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the field regains focus and the keyboard reopens each time
        // the fragment comes back to the front.
        focusAndShowKeyboard(binding.etHealthInfoSetting)
    }

    // The view model is shared with the parent fragment
    private fun initSharedViewModel() {
        parentFragment?.let {
            // Scoping the provider to the parent fragment gives each child fragment of that parent
            // the same view model instance, so the weight and the step navigation are shared.
            viewModel = ViewModelProvider(it).get(HealthInfoSettingViewModel::class.java)
        }
    }

    private fun initViews() {
        binding.apply {
            initHealthInfoEditText(this)
            tvHealthInfoSettingType.text = getString(R.string.health_info_setting_weight)
            tvUnit.text = getString(R.string.health_info_setting_weight_unit)
            tvBefore.isVisible = true
            tvBefore.setOnClickListener { viewModel.onClickWeightBefore() }
            tvNext.setOnClickListener { viewModel.onClickWeightNext() }
        }
    }

    private fun collectState() {
        // flowWithLifecycle, at its default STARTED state, stops collecting while the view is
        // stopped, so the button is never updated on a stopped view.
        viewModel.isWeightButtonEnabled
            .flowWithLifecycle(viewLifeCycle)
            .onEach { binding.tvNext.isEnabled = it }
            .launchIn(viewLifeCycleScope)
    }

    private fun collectEffect() {
        viewModel.effect
            .flowWithLifecycle(viewLifeCycle)
            .onEach {
                // Effects other than InvalidWeight and RemoveError are ignored by this fragment.
                when (it) {
                    is HealthInfoSettingEffect.InvalidWeight -> {
                        val errorMessage = getString(R.string.health_info_setting_weight_error)
                        showErrorText(errorMessage)
                    }
                    is HealthInfoSettingEffect.RemoveError -> hideErrorText()
                    else -> {}
                }
            }
            .launchIn(viewLifeCycleScope)
    }


    private fun initHealthInfoEditText(binding: FragmentHealthInfoSettingHeightAndWeightBinding) {
        binding.etHealthInfoSetting.apply {
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change sends the whole current text to the view model, not the changed
                    // range.
                    viewModel.setWeight(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // The listener is added before this call, so restoring the stored weight also calls
            // setWeight with that value.
            setText(viewModel.weight.value)
            setHint(R.string.health_info_setting_weight_hint)
            // Allow at most one digit after the decimal point
            filters = arrayOf(DecimalDigitsInputFilter(1))
            requestFocus()
        }
    }


    private fun showErrorText(errorMessage: String) {
        binding.apply {
            tvError.isVisible = true
            tvError.text = errorMessage
            // A different stroke drawable marks the field as invalid. hideErrorText puts back the
            // d8d8d8 stroke.
            etHealthInfoSetting.setBackgroundResource(R.drawable.shape_rect_8_stroke1_ff000000)
        }
    }

    private fun hideErrorText() {
        binding.apply {
            // Only the visibility changes; the last error message stays in tvError until
            // showErrorText replaces it.
            tvError.isVisible = false
            etHealthInfoSetting.setBackgroundResource(R.drawable.shape_rect_8_stroke1_d8d8d8)
        }
    }
}

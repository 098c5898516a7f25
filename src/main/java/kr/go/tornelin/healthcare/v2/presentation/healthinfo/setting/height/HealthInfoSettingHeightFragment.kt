/*
 * Provides the height step of the health-info setup, using a view model shared with the parent
 * fragment. Each edit in the text field is passed to setHeight. The isHeightButtonEnabled flow
 * turns the Next button on or off. InvalidHeight and RemoveError effects show or hide the error
 * text and border. Next calls onClickHeightNext, leaving validation and navigation to the view
 * model.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting.height

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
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

class HealthInfoSettingHeightFragment : BaseFragment<FragmentHealthInfoSettingHeightAndWeightBinding>() {

    // Shared with the parent fragment that hosts the setting steps
    private lateinit var viewModel: HealthInfoSettingViewModel

    override fun setBinding(layoutInflater: LayoutInflater): FragmentHealthInfoSettingHeightAndWeightBinding =
        FragmentHealthInfoSettingHeightAndWeightBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the later steps all read the lateinit viewModel.
        initSharedViewModel()
        initViews()
        collectState()
        collectEffect()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this step focuses the field and opens the keyboard
        // again.
        focusAndShowKeyboard(binding.etHealthInfoSetting)
    }
    
    private fun initSharedViewModel() {
        val parent = parentFragment ?: return
        // Scoped to the parent, so all setting steps see the same instance and the entered height
        // outlives this fragment.
        viewModel = ViewModelProvider(parent).get(HealthInfoSettingViewModel::class.java)
    }
    
    private fun initViews() {
        with(binding) {
            tvHealthInfoSettingType.setText(R.string.health_info_setting_height)
            tvUnit.setText(R.string.health_info_setting_height_unit)

            initHeightEditText(this)

            tvNext.setOnClickListener {
                viewModel.onClickHeightNext()
            }
        }
    }
    
    private fun collectState() {
        // flowWithLifecycle collects only while the view lifecycle is active, so binding is
        // touched only while the view exists.
        viewModel.isHeightButtonEnabled
            .flowWithLifecycle(viewLifeCycle)
            .onEach { isHeightButtonEnabled ->
                binding.tvNext.isEnabled = isHeightButtonEnabled
            }
            .launchIn(viewLifeCycleScope)
    }
    
    private fun collectEffect() {
        viewModel.effect.flowWithLifecycle(viewLifeCycle)
            .onEach {
                // The effect stream is shared by every step, so effects meant for other steps fall
                // to else and are ignored.
                when (it) {
                    is HealthInfoSettingEffect.InvalidHeight -> {
                        showErrorText(getString(R.string.health_info_setting_height_error))
                    }
                    is HealthInfoSettingEffect.RemoveError -> {
                        hideErrorText()
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifeCycleScope)
    }
    
    private fun showErrorText(errorMessage: String) {
        with(binding) {
            tvError.visibility = View.VISIBLE
            tvError.text = errorMessage
            // Swaps the field to the error-stroke shape, which hideErrorText undoes.
            etHealthInfoSetting.setBackgroundResource(R.drawable.shape_rect_8_stroke1_ff000000)
        }
    }
    
    private fun hideErrorText() {
        with(binding) {
            tvError.visibility = View.GONE
            etHealthInfoSetting.setBackgroundResource(R.drawable.shape_rect_8_stroke1_d8d8d8)
        }
    }

    private fun initHeightEditText(binding: FragmentHealthInfoSettingHeightAndWeightBinding) {
        binding.etHealthInfoSetting.apply {
            // Assigning the array replaces any filters already on the field with this single one.
            filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(1))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends the raw text on every change, including partial or empty input; the
                    // view model decides whether it is valid.
                    viewModel.setHeight(s.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            // The watcher is already attached, so restoring the stored height also passes it back
            // through setHeight.
            setText(viewModel.height.value)
            setHint(R.string.health_info_setting_height_hint)
            requestFocus()
        }
    }

    companion object {
        /**
         * Takes no arguments, because all state comes from the parent-scoped view model.
         */
        fun newInstance() = HealthInfoSettingHeightFragment()
    }
}

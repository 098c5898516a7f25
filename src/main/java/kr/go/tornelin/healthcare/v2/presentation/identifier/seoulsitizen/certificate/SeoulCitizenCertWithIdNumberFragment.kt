/*
 * Shows a form for certifying a Seoul citizen with a name, an ID number split into two fields, a
 * residence and an agreement checkbox, and keeps it in step with a view model shared by the whole
 * activity. Each text watcher and click listener writes input into that view model. Flows
 * collected for the view's lifetime push error flags, labels and the chosen residence back into
 * the views. One-off effects from the view model can reload the fields, move focus or hide the
 * keyboard.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.certificate

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentSeoulCitizenCertWithIdNumberBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.focusAndShowKeyboard
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationEffect
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationViewModel
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenType
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.administrative.AdministrativeActivity
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.residence.SeoulCitizenResidenceSelectBottomSheet
import java.util.regex.Pattern

/**
 * Holds no form state of its own: every value lives in the activity-scoped view model, so other
 * screens of the same activity see the same input.
 */
class SeoulCitizenCertWithIdNumberFragment : BaseFragment<FragmentSeoulCitizenCertWithIdNumberBinding>() {

    private val activityViewModel by activityViewModels<SeoulCitizenCertificationViewModel>()

    companion object {
        // Each is matched against one character at a time, so a `*` class accepts a character only
        // if it is in the set. The foreigner variant adds Latin letters and the space, so "Kim1"
        // filters to "Kim".
        private val KOREAN_PATTERN =
            Pattern.compile("^[ㄱ-ㅣ가-힣\\u318D\\u119E\\u11A2\\u2022\\u2025a\\u00B7\\uFE55]*\$")
        private val KOREAN_ENGLISH_PATTERN =
            Pattern.compile("^[ㄱ-ㅣ가-힣a-zA-Z \\u318D\\u119E\\u11A2\\u2022\\u2025a\\u00B7\\uFE55]*\$")
        fun newInstance() = SeoulCitizenCertWithIdNumberFragment()
    }

    override fun setBinding(layoutInflater: LayoutInflater) = FragmentSeoulCitizenCertWithIdNumberBinding.inflate(layoutInflater)

    /**
     * Views and listeners are set up before any flow is collected, so the first state and effect
     * emissions find a finished layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        collectState()
        collectEffect()
    }

    private fun collectEffect() {
        activityViewModel.effect
            .flowWithLifecycle(viewLifeCycle)
            .onEach {
                when (it) {
                    // Reloads the fields from the view model. The text watchers are attached by
                    // now, so each `setText` writes the same value straight back.
                    SeoulCitizenCertificationEffect.Reset -> {
                        initValues()
                        focusAndShowKeyboard(binding.etName)
                    }
                    SeoulCitizenCertificationEffect.FocusIdLastNumber -> focusAndShowKeyboard(binding.etIdentityLastNumber)
                    SeoulCitizenCertificationEffect.HideKeyboard -> hideKeyboard()
                    else -> {}
                }
            }.launchIn(viewLifeCycleScope)
    }

    private fun collectState() {
        activityViewModel.isNameError
            .flowWithLifecycle(viewLifeCycle)
            .onEach { binding.tvNameError.visibility = if (it) View.VISIBLE else View.GONE }
            .launchIn(viewLifeCycleScope)
        activityViewModel.selectedCitizenType
            .flowWithLifecycle(viewLifeCycle)
            .onEach {
                // Foreigners get the registration-number label and every other type gets the
                // identity-number label, updated whenever the selected type changes.
                binding.tvIdentityNumber.text = getString(
                    when (it) {
                        SeoulCitizenType.FOREIGNER -> R.string.seoul_citizen_register_number
                        else -> R.string.seoul_citizen_identity_number
                    }
                )
            }
            .launchIn(viewLifeCycleScope)
        activityViewModel.apply {
            // The first-number and last-number flags both drive one error label, so the latest
            // emission from either decides whether it is visible.
            isFirstIdNumberError.flowWithLifecycle(viewLifeCycle)
                .onEach {
                    binding.tvIdentityNumberError.visibility = if (it) View.VISIBLE else View.GONE
                }.launchIn(viewLifeCycleScope)
            isLastIdNumberError.flowWithLifecycle(viewLifeCycle)
                .onEach {
                    binding.tvIdentityNumberError.visibility = if (it) View.VISIBLE else View.GONE
                }.launchIn(viewLifeCycleScope)
        }
        activityViewModel.isResidenceError
            .flowWithLifecycle(viewLifeCycle)
            .onEach { binding.tvResidenceError.visibility = if (it) View.VISIBLE else View.GONE }
            .launchIn(viewLifeCycleScope)
        activityViewModel.residence
            .flowWithLifecycle(viewLifeCycle)
            .onEach {
                binding.tvResidenceSelector.text = it
                // The text colour changes only for a non-empty residence, so an empty value keeps
                // whatever colour the label already has. Without a context the colour step is
                // skipped for that emission.
                if (it.isNotEmpty()) {
                    binding.tvResidenceSelector.setTextColor(
                        ContextCompat.getColor(context ?: return@onEach, R.color.c_333333)
                    )
                }
            }
            .launchIn(viewLifeCycleScope)
        // Collected against the fragment's own lifecycle and scope, unlike the other flows, which
        // use the view's.
        activityViewModel.isAdministrativeIsAgreeError
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.tvAdministrativeError.visibility = if (it) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)
    }

    /**
     * `initValues` runs before any listener is attached, so restoring saved text here does not
     * echo values back into the view model.
     */
    private fun initViews() {
        binding.run {
            initValues()
            etName.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keep only the characters allowed for the selected citizen type
                    val filtered = if (activityViewModel.selectedCitizenType.value == SeoulCitizenType.FOREIGNER) {
                        text.toString().filter { KOREAN_ENGLISH_PATTERN.matcher(it.toString()).matches() }
                    } else {
                        text.toString().filter { KOREAN_PATTERN.matcher(it.toString()).matches() }
                    }
                    // Replacing the text fires this watcher again, but the second call sees text
                    // that is already filtered and does not reset it. `setName` still runs on both
                    // calls with the same value.
                    if (text.toString() != filtered) {
                        etName.setText(filtered)
                        // Puts the cursor at the end, since `setText` would otherwise leave it at
                        // the start.
                        etName.setSelection(filtered.length)
                    }
                    activityViewModel.setName(filtered)
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            etIdentityFirstNumber.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Raw text is passed on unchecked; the view model reports validity back
                    // through the error flags.
                    activityViewModel.setFirstIdNumber(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            etIdentityLastNumber.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    activityViewModel.setLastIdNumber(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            etIdentityLastNumber.setOnEditorActionListener { _, _, _ ->
                etIdentityLastNumber.clearFocus()
                hideKeyboard()
                // Returning true consumes the editor action, so the default keyboard action does
                // not run.
                true
            }
            tvResidenceSelector.setOnClickListener {
                hideKeyboard()
                // Passing null as the tag means repeated taps can stack several sheets.
                SeoulCitizenResidenceSelectBottomSheet.newInstance().show(childFragmentManager, null)
            }
            tvAdministrativeTitle.setOnClickListener {
                // Toggling the checkbox fires its change listener, so tapping the title updates
                // the view model as well.
                cbAdministrativeAgree.isChecked = !cbAdministrativeAgree.isChecked
            }
            ivAdministrativeArrow.setOnClickListener {
                val context = context ?: return@setOnClickListener
                startActivity(Intent(context, AdministrativeActivity::class.java))
            }
            cbAdministrativeAgree.setOnCheckedChangeListener { _, isChecked ->
                activityViewModel.isAdministrativeIsAgree = isChecked
            }
        }
    }

    private fun initValues() {
        binding.apply {
            etName.setText(activityViewModel.name.value)
            etIdentityFirstNumber.setText(activityViewModel.firstIdNumber.value)
            etIdentityLastNumber.setText(activityViewModel.lastIdNumber.value)
            // Setting the checkbox fires its listener once it is attached, which writes the same
            // value back.
            cbAdministrativeAgree.isChecked = activityViewModel.isAdministrativeIsAgree
        }
    }
}

/*
 * A dialog for adding a food by hand: the user types a name and optional calories and picks a
 * count, and Add reports these to the DirectAddDietListener, then closes the dialog. Validation
 * only requires a non-blank name. Typing in the name field clears its error styling, and typing in
 * the kcal field shows or hides the count controls. The listener must be registered with
 * setAddDietListener before Add is tapped, otherwise the dialog closes without reporting anything.
 * The dialog width is applied in onResume, once the dialog window exists.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.diet.search.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.DialogDietDirectAddBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard

class DietDirectAddDialog : BaseViewBindingDialogFragment<DialogDietDirectAddBinding>() {

    interface DirectAddDietListener {
        fun onDirectAddDiet(dietName: String, dietKcal: Int, count: Float)
    }

    /**
     * Null until setAddDietListener is called, and only one listener is kept.
     */
    private var listener: DirectAddDietListener? = null

    override fun setBinding(layoutInflater: LayoutInflater): DialogDietDirectAddBinding {
        return DialogDietDirectAddBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume and is skipped when the fragment has no context.
        context?.let { DialogUtil.dialogWidthPercent(it, dialog) }
    }

    private fun initViews() {
        initEditText()
        initAddButton()
        initCloseButton()
    }

    private fun initEditText() {
        // 식품명 입력
        binding.apply {
            etDietNameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                // Any edit restores the normal background and hides the error, even if the text is
                // still blank. The blank check runs again only when Add is tapped.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    updateErrorState(etDietNameInput, tvDietNameError, false)
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            etDietKcalInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    updateServingsVisibleState()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun initAddButton() {
        binding.tvAdd.setOnClickListener {
            val dietName = binding.etDietNameInput.text
            val dietKcal = binding.etDietKcalInput.text
            val count = binding.csvCount.currentValue

            // isNullOrBlank treats a name of only spaces like an empty one, so it shows the error
            // instead of adding the food.
            val isError = dietName.isNullOrBlank()
            if (isError) {
                updateErrorState(binding.etDietNameInput, binding.tvDietNameError, isError)
            } else {
                // Kcal text that does not parse as an Int, such as empty text or a number beyond
                // Int range, is sent as 0. For example, "250" gives 250 and "" gives 0. The count
                // is read even when its view is hidden.
                listener?.onDirectAddDiet(dietName.toString(), dietKcal.toString().toIntOrNull() ?: 0, count)
                hideKeyboard()
                dismiss()
            }
        }
    }

    private fun initCloseButton() {
        binding.ivDialogClose.setOnClickListener {
            // The close button hides the keyboard the same way Add does before dismissing, and it
            // reports nothing to the listener.
            hideKeyboard()
            dismiss()
        }
    }

    private fun updateErrorState(inputEditText: EditText, errorTextView: TextView, isError: Boolean) {
        inputEditText.setBackgroundResource(
            if (isError) R.drawable.shape_rect_8_stroke1_ff000000
            else R.drawable.selector_rect8_555555_dialog
        )
        errorTextView.visibility = if (isError) View.VISIBLE else View.GONE
    }

    /**
     * The count and unit controls appear once kcal has at least one character; for example, "0"
     * shows them and clearing the field hides them. This runs only on edits, so their first
     * visibility comes from the layout.
     */
    private fun updateServingsVisibleState() {
        binding.apply {
            val hasKcal = etDietKcalInput.text.length > 0
            csvCount.visibility = if (hasKcal) View.VISIBLE else View.GONE
            scbCountUnit.visibility = if (hasKcal) View.VISIBLE else View.GONE
        }
    }

    /**
     * Call this before the user can tap Add, since the Add handler reads the listener at click
     * time.
     */
    fun setAddDietListener(listener: DirectAddDietListener) {
        this.listener = listener
    }
}

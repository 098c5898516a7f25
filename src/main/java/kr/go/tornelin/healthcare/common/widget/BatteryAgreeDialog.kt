/*
 * Shows a dialog with a partly bold message and one agree button. Tapping the button runs the
 * listener from setPositiveListener, if one was set, and then dismisses the dialog. The view
 * binding exists only between onCreateView and onDestroyView. The width is adjusted through
 * DialogUtil on each resume.
 */
package kr.go.tornelin.healthcare.common.widget

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.DialogBatteryAgreeBinding

class BatteryAgreeDialog : DialogFragment() {

    private var _binding: DialogBatteryAgreeBinding? = null
    /**
     * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private var positiveListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // This runs before the fragment's view is placed in the dialog, which
        // Window.requestFeature requires.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        _binding = DialogBatteryAgreeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
    }

    override fun onResume() {
        super.onResume()

        context?.let {
            DialogUtil.dialogWidthPercent(it, dialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initViews() {
        binding.apply {
            setMessage()
            tvBatteryAgree.text = getString(R.string.battery_agree_button_title)
        }
    }

    private fun initListener() {
        binding.apply {
            tvBatteryAgree.setOnClickListener {
                // The listener is optional, and the dialog is dismissed either way.
                positiveListener?.invoke()
                dismiss()
            }
        }
    }

    private fun setMessage() {
        val text = SpannableStringBuilder(getString(R.string.battery_agree_sub_title))
        val bold = StyleSpan(Typeface.BOLD)
        try{
            // Bolds characters from index 28 up to, but not including, 44 of the resource string.
            // If the string is too short, setSpan throws and the message is shown without bold.
            text.setSpan(bold, 28, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }catch (e: Exception){
            //do nothing
        }
        binding.tvMessageText.text = text
    }

    /**
     * This is a plain field, so a recreated dialog has no listener until it is set again.
     */
    fun setPositiveListener(listener: () -> Unit) {
        positiveListener = listener
    }

}

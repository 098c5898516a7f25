/*
 * Lets the user pick which weekdays repeat, as seven booleans from Monday to Sunday, and hands the
 * choice back through a Listener. newInstance packs the starting flags into the arguments bundle,
 * and _list reads them back lazily. initViews wires one toggle per day: each flips the view's
 * selected state, copies it into _list and refreshes the OK button through changeUiOk. OK passes a
 * copy of _list to the listener and closes the dialog, while the close icon closes it without
 * calling the listener.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.databinding.DialogSmokingRepeatBinding
import kr.go.tornelin.healthcare.v2.util.dialog.BaseRecordDialog

class SmokingRepeatDialog : BaseRecordDialog<DialogSmokingRepeatBinding>() {
    companion object {
        private const val EXTRA_REPEAT = "EXTRA_REPEAT"

        /**
         * initViews reads indexes 0 to 6, so the list needs at least seven entries.
         */
        fun newInstance(list: List<Boolean>): SmokingRepeatDialog {
            SmokingRepeatDialog().apply {
                arguments = Bundle().apply {
                    putBooleanArray(EXTRA_REPEAT, list.toBooleanArray())
                }
                return this
            }
        }

        const val TAG: String = "SmokingRepeatDialog"
    }

    interface Listener {
        fun click(list: List<Boolean>)
    }

    /**
     * Set through setListener and read only when OK is tapped; if it is null, the choice is
     * dropped.
     */
    private var _listener: Listener? = null

    // one flag per weekday, Monday first
    private val _list: MutableList<Boolean> by lazy {
        // Without arguments, all seven days start off.
        arguments?.getBooleanArray(EXTRA_REPEAT)?.toMutableList()
                ?: mutableListOf(
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false
                )
    }

    fun setListener(listener: Listener) {
        _listener = listener
    }

    override fun setBinding(layoutInflater: LayoutInflater): DialogSmokingRepeatBinding {
        return DialogSmokingRepeatBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * The click listeners are set before the replay at the end, because the replay relies on
     * performClick running them.
     */
    private fun initViews() {
        binding.tvMon.setOnClickListener {
            binding.tvMon.isSelected = !binding.tvMon.isSelected
            _list[0] = binding.tvMon.isSelected
            changeUiOk()
        }
        binding.tvTue.setOnClickListener {
            binding.tvTue.isSelected = !binding.tvTue.isSelected
            _list[1] = binding.tvTue.isSelected
            changeUiOk()
        }
        binding.tvWed.setOnClickListener {
            binding.tvWed.isSelected = !binding.tvWed.isSelected
            _list[2] = binding.tvWed.isSelected
            changeUiOk()
        }
        binding.tvThurs.setOnClickListener {
            binding.tvThurs.isSelected = !binding.tvThurs.isSelected
            _list[3] = binding.tvThurs.isSelected
            changeUiOk()
        }
        binding.tvFri.setOnClickListener {
            binding.tvFri.isSelected = !binding.tvFri.isSelected
            _list[4] = binding.tvFri.isSelected
            changeUiOk()
        }
        binding.tvSat.setOnClickListener {
            binding.tvSat.isSelected = !binding.tvSat.isSelected
            _list[5] = binding.tvSat.isSelected
            changeUiOk()
        }
        binding.tvSun.setOnClickListener {
            binding.tvSun.isSelected = !binding.tvSun.isSelected
            _list[6] = binding.tvSun.isSelected
            changeUiOk()
        }
        binding.tvOk.setOnClickListener {
            // toList hands over a snapshot, so later toggles do not change what the listener
            // received.
            _listener?.click(_list.toList())
            dismissAllowingStateLoss()
        }
        binding.ivDialogClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Each preset day is replayed as a click: the view goes from unselected to selected, _list
        // keeps true and changeUiOk runs. For [true,false,false,false,false,true,false], Mon and
        // Sat end up selected and OK is enabled.
        if (_list[0]) {
            binding.tvMon.performClick()
        }
        if (_list[1]) {
            binding.tvTue.performClick()
        }
        if (_list[2]) {
            binding.tvWed.performClick()
        }
        if (_list[3]) {
            binding.tvThurs.performClick()
        }
        if (_list[4]) {
            binding.tvFri.performClick()
        }
        if (_list[5]) {
            binding.tvSat.performClick()
        }
        if (_list[6]) {
            binding.tvSun.performClick()
        }
    }

    /**
     * OK stays enabled while any day is selected; unselecting the last one disables it.
     */
    private fun changeUiOk() {
        binding.tvOk.isEnabled = binding.tvMon.isSelected
                || binding.tvTue.isSelected
                || binding.tvWed.isSelected
                || binding.tvThurs.isSelected
                || binding.tvFri.isSelected
                || binding.tvSat.isSelected
                || binding.tvSun.isSelected
    }
}

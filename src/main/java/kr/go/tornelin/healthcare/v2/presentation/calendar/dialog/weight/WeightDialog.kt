/*
 * Shows a dialog for entering a weight for a chosen date. It checks the value and passes it to
 * WeightDialogViewModel, whose flows set the input text, the save button's label and whether that
 * button is enabled. onViewCreated sets the date from the arguments, then starts the effect
 * listener, sets up the views and collects the state flows, all bound to the view lifecycle. After
 * a successful send, the value is written to local SQLite and a notification update is broadcast.
 * Then the dialog either asks the view model for points, whose result opens RewardPointDialog, or
 * shows a save or edit toast and closes.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.weight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogWeightBinding
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycleScope
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.CalendarDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordSendType
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.button.RecordButtonType
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordWeightState
import kr.go.tornelin.healthcare.v2.util.dialog.BaseRecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import org.joda.time.LocalDate

class WeightDialog : BaseRecordDialog<DialogWeightBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater): DialogWeightBinding {
        return DialogWeightBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment, so it survives configuration changes along with the dialog's
     * instance.
     */
    private val viewModel by viewModels<WeightDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initDate runs only when isViewModelKept returns false, so otherwise the date already in
        // the view model is left unchanged.
        if (!isViewModelKept(savedInstanceState)) initDate()
        initListener()
        initView()
        collectState()
    }

    // 전달받은 날짜로 초기 날짜 설정, 없으면 오늘 날짜
    private fun initDate() {
        // LocalDate.toString gives yyyy-MM-dd, the same form that newInstance callers and the
        // calendar picker supply.
        val date = arguments?.getString(ARGUMENT_DATE) ?: LocalDate.now().toString()
        viewModel.updateSelectedDate(date)
    }

    override fun getIsPointReceived(): Boolean {
        return viewModel.isPointReceived
    }

    override fun getIsDataChanged(): Boolean {
        return viewModel.isWeightChanged
    }

    private fun collectState() {
        with(viewModel) {
            initWeightValue.flowWithLifecycle(getViewLifeCycle())
                .onEach(::setWeight)
                .launchIn(getViewLifeCycleScope())

            // point.value is read only when the button type emits, so a later change to the points
            // alone does not relabel the button.
            weightButtonType.flowWithLifecycle(getViewLifeCycle())
                .onEach { binding.btWeight.text = getButtonText(it, point.value) }
                .launchIn(getViewLifeCycleScope())

            weightButtonEnabled.flowWithLifecycle(getViewLifeCycle())
                .onEach(::setButtonEnabled)
                .launchIn(getViewLifeCycleScope())
        }
    }


    private fun initListener() {
        with(viewModel) {
            // weightEffect carries one-off results of send, load and point requests, unlike the
            // state flows collected in collectState.
            weightEffect.flowWithLifecycle(getViewLifeCycle())
                .onEach {
                    when (it) {
                        is RecordWeightState.SuccessSendWeight -> {
                            handleWeightSendSuccess()
                            showToastWithWeightState(it)
                        }

                        is RecordWeightState.Error -> {
                            showErrorDialog(it.errorCode) {
                                // The retry action reloads the weight for whatever date is shown
                                // in the date text view at that moment.
                                getWeight(binding.tvWeightDateDetail.text.toString())
                            }
                        }

                        is RecordWeightState.SuccessSubmitPoint -> showPointPopup(it.point)
                        else -> {}
                    }
                }
                .launchIn(getViewLifeCycleScope())
        }
    }

    private fun showToastWithWeightState(successSendWeight: RecordWeightState.SuccessSendWeight) {
        val context = context ?: return
        // 포인트 ***점을 적립 받아야 하는 경우
        if (successSendWeight.isPoint) viewModel.putUserPoint()
        else {
            when (successSendWeight.recordSendType) {
                RecordSendType.EDIT -> {
                    getString(R.string.edit_success).showToast(context)
                    dismissAllowingStateLoss()
                }

                else -> {
                    getString(R.string.save_success).showToast(context)
                    dismissAllowingStateLoss()
                }
            }
        }
    }



    private fun initView() {
        binding.apply {
            initClickListener()
            editTextListener()
            // The label is set with 5 points at first and is replaced when weightButtonType emits
            // after collectState starts.
            btWeight.text = getString(R.string.calendar_save_point_get_text, 5)
            tvWeightDateDetail.text = viewModel.getSelectDate()
        }
    }

    private fun initClickListener() {
        with(binding) {
            // 저장하기 버튼 클릭
            btWeight.setOnClickListener {
                // Empty or non-numeric text returns early, before the keyboard is hidden.
                val weightInput = etWeightInput.text.toString().toDoubleOrNull() ?: return@setOnClickListener
                // The bounds are inclusive: 19.9 shows the error text, while 20.0 and 250.0 are
                // sent.
                if (weightInput < 20 || weightInput > 250) tvWeightError.visibility = View.VISIBLE
                else {
                    val date = tvWeightDateDetail.text.toString()
                    tvWeightError.visibility = View.GONE
                    viewModel.sendWeight(date, weightInput)
                }
                (context as? Activity)?.hideKeyboard(root)
            }

            tvWeightDateDetail.setOnClickListener {
                // Checking the tag keeps a second tap from stacking another calendar while one is
                // open.
                val fragment = childFragmentManager.findFragmentByTag(CALENDAR_TAG)
                if (fragment != null) return@setOnClickListener
                CalendarDialog().apply {
                    setInitDate(this@WeightDialog.getDay())
                    setPositiveListener { year, month, day ->
                        val date = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month, day)
                        tvWeightDateDetail.text = date
                        this@WeightDialog.viewModel.updateSelectedDate(date)
                    }
                    dialog?.apply {
                        setCanceledOnTouchOutside(false)
                        setCancelable(false)
                    }
                    this@WeightDialog.childFragmentManager
                        .beginTransaction()
                        .add(this@apply, CALENDAR_TAG)
                        .commitAllowingStateLoss()
                }
            }
            ivDialogClose.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    // 소수점 이하는 한 자리까지만 입력되도록 제한
    private fun editTextListener(): TextWatcher {
        // Input such as 72.35 is cut to 72.3 and the cursor moves to the end. setText runs this
        // listener again with the shortened text.
        return binding.etWeightInput.doOnTextChanged { text, _, _, _ ->
            val content = text.toString()
            val parts = content.split(".")
            if (parts.size > 1 && parts[1].length > 1) {
                binding.etWeightInput.setText(parts[0] + "." + parts[1].substring(0, 1))
                binding.etWeightInput.setSelection(binding.etWeightInput.text.length)
            }
            // An unparsable value, such as the empty string after clearing the field, does not
            // update the view model.
            val weightNumber = content.toDoubleOrNull() ?: return@doOnTextChanged
            viewModel.updateWeight(weightNumber)
        }
    }

    /**
     * The button's drawable changes together with its enabled state, so a disabled button also
     * looks inactive.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        with(binding.btWeight) {
            isEnabled = enabled
            setBackgroundResource(if (enabled) R.drawable.shape_rect8_007ca3 else R.drawable.shape_rect8_dddddd)
        }
    }

    private fun handleWeightSendSuccess() {
        val binding = binding
        val context = context ?: return
        // The date is stored with its dashes removed, giving yyyyMMdd, together with the raw text
        // of the input field rather than the parsed number.
        SQLiteDBHelperDao(context).updateConfiguration(
            1,
            viewModel.getSelectDate().replace("-", ""),
            5,
            binding.etWeightInput.text.toString()
        )

        // The broadcast goes out through LocalBroadcastManager, so only receivers in this app's
        // process get UPDATE_NOTIFICATION.
        Intent(SeoulHealthForegroundService.UPDATE_NOTIFICATION).also { intent ->
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private fun showPointPopup(point: Int) {
        RewardPointDialog().apply {
            setPoint(point)
            setMessageId(R.string.weight_point_popup_description)
            setOkListener(R.string.ok)
            // The reward popup is added to the parent fragment manager so it stays on screen after
            // this dialog is dismissed on the next line.
            showAllowingStateLoss(this@WeightDialog.parentFragmentManager)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Only one format argument is supported. Strings are resolved through the binding's context,
     * so this works only while the view exists.
     */
    private fun getString(@StringRes resourceId: Int, formatArgs: Any? = null): String {
        return if (formatArgs != null) {
            binding.root.context.getString(resourceId, formatArgs)
        } else {
            binding.root.context.getString(resourceId)
        }
    }

    /**
     * Unparsable date text falls back to today, so the calendar always opens on a valid day.
     */
    private fun getDay(): Day {
        return try {
            LocalDate.parse(binding.tvWeightDateDetail.text.toString()).let {
                Day(it.year, it.monthOfYear, it.dayOfMonth)
            }
        } catch (e: Exception) {
            LocalDate.now().let {
                Day(it.year, it.monthOfYear, it.dayOfMonth)
            }
        }
    }

    private fun setWeight(weight: Double) {
        binding.etWeightInput.setText(
            when (weight) {
                // A weight of 0.0 is shown as an empty field instead of the text 0.0.
                0.0 -> ""
                else -> {
                    weight.toString()
                }
            }
        )
    }

    private fun getButtonText(type: RecordButtonType, point: Int): String {
        return when (type) {
            // Only the POINT label takes the point count as a format argument; the other button
            // types use plain strings.
            RecordButtonType.POINT -> getString(type.stringResId, point)
            else -> getString(type.stringResId)
        }
    }

    companion object {
        private const val ARGUMENT_DATE = "ARGUMENT_DATE"
        private const val CALENDAR_TAG = "CALENDAR_TAG"

        /**
         * The date goes into the arguments and is read by initDate. It should be in yyyy-MM-dd
         * form, because it is shown as is and parsed by getDay.
         */
        fun newInstance(date: String) = WeightDialog().apply {
            arguments = bundleOf(
                ARGUMENT_DATE to date
            )
        }
    }
}

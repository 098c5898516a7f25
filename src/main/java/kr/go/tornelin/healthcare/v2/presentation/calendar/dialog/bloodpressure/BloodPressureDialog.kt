/*
 * Runs a dialog for recording systolic pressure, diastolic pressure and pulse for one date, with
 * BloodPressureViewModel holding the state. On a fresh view model it first seeds the date from the
 * fragment argument, or from Vaild.nowTime when there is none. The view model's state flows then
 * drive the date label, the three fields, the save button's text and enabled flag, and the error
 * display. Its effect flow dismisses the dialog, opens the calendar, shows toasts or shows retry
 * popups. Edits flow back the other way: each filtered field is parsed to an Int or null and
 * passed to the view model.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodpressure

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogBloodPressureBinding
import kr.go.tornelin.healthcare.v2.core.common.RangeInputFilter
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.CalendarDialog
import kr.go.tornelin.healthcare.v2.util.dialog.BaseRecordDialog
import org.joda.time.LocalDate

class BloodPressureDialog : BaseRecordDialog<DialogBloodPressureBinding>() {

    companion object {
        private const val CALENDAR_TAG = "CALENDAR_TAG"
        private const val ARGUMENT_DATE = "ARGUMENT_DATE"
        private const val MAX_LENGTH = 3
        private val RANGE_PRESSURE = 1..299
        private val RANGE_HEART_RATE = 1..199

        /**
         * The date is stored under ARGUMENT_DATE so that initDate can read it back after the
         * fragment is created.
         */
        fun newInstance(date: String) = BloodPressureDialog().apply {
            val args = Bundle()
            args.putString(ARGUMENT_DATE, date)
            arguments = args
        }
    }

    /**
     * Scoped to this fragment, so the view model and its values survive a configuration change of
     * the dialog.
     */
    private val viewModel by viewModels<BloodPressureViewModel>()

    override fun getIsDataChanged(): Boolean = viewModel.dataChanged

    override fun setBinding(layoutInflater: LayoutInflater): DialogBloodPressureBinding {
        return DialogBloodPressureBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The date is seeded only when the view model is new, so a retained view model is not
        // handed the argument date again over the user's choice.
        if (!isViewModelKept(savedInstanceState)) initDate()
        // Listeners are attached before collection starts, so text pushed from state also passes
        // through the TextWatcher and reaches the view model again.
        initViews()
        collectState()
        collectEffect()
    }

    private fun initViews() {
        initDateView()
        initPressureValueView()
        initHeartRateView()
        initSaveButton()
        initCloseButton()
    }

    private fun initDate() {
        val date = arguments?.getString(ARGUMENT_DATE) ?: Vaild.nowTime
        viewModel.onSelectedDate(date)
    }

    /**
     * flowWithLifecycle collects each flow only while the view lifecycle is at least STARTED, and
     * launchIn ties every collector to the view's scope, ending it when the view is destroyed.
     */
    private fun collectState(): Job {
        viewModel.currentDate
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { date -> binding.tvBloodPressureDateDetail.text = date }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currentSystolic
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { pressure -> setTextString(binding.etBloodPressureSystolic, pressure?.toString() ?: "") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currentDiastolic
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { pressure -> setTextString(binding.etBloodPressureDiastolic, pressure?.toString() ?: "") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currentPulse
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { pulse -> setTextString(binding.etBloodPressurePulse, pulse?.toString() ?: "") }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.buttonText
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { buttonText->
                binding.tvBloodPressureSave.text = buttonText.asString(context)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A true value shows the error label and puts red outlines on both pressure fields; false
        // restores the normal background.
        viewModel.isNotSystolicMoreThanDiastolic
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isNotMoreThan ->
                binding.tvBloodPressureError.isVisible = isNotMoreThan
                setError(binding.etBloodPressureSystolic, isNotMoreThan)
                setError(binding.etBloodPressureDiastolic, isNotMoreThan)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        return viewModel.enabledButton
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { isEnabled -> binding.tvBloodPressureSave.isEnabled = isEnabled }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun collectEffect() {
        // Unlike the state flows, effects are not gated by flowWithLifecycle, so they are handled
        // for as long as the view scope lives.
        viewModel.effect
            .onEach { effect ->
                when(effect) {
                    is BloodPressureEffect.DismissDialog -> dismissAllowingStateLoss()
                    is BloodPressureEffect.ShowCalendarDialog -> showCalendarDialog()
                    is BloodPressureEffect.ShowToast -> showToast(effect.string)
                    is BloodPressureEffect.ShowErrorPopup -> {
                        // The popup's callback runs the retry action that the view model packed
                        // into the effect.
                        showErrorDialog(effect.errorCode) { effect.retryAction() }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initCloseButton() {
        binding.ivDialogClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun initDateView() {
        binding.tvBloodPressureDateDetail.setOnClickListener {
            viewModel.onClickDate()
        }
    }

    private fun initPressureValueView() {
        // Both pressure fields share this one filter array, the digit limit plus the pressure
        // range filter.
        val filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(MAX_LENGTH),
            RangeInputFilter(RANGE_PRESSURE)
        )

        binding.etBloodPressureSystolic.setUpEditText(filters) { text -> viewModel.onChangeSystolic(text) }
        binding.etBloodPressureDiastolic.setUpEditText(filters) { text -> viewModel.onChangeDiastolic(text) }
    }

    private fun initHeartRateView() {
        val filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(MAX_LENGTH),
            RangeInputFilter(RANGE_HEART_RATE)
        )
        binding.etBloodPressurePulse.setUpEditText(filters) { text -> viewModel.onChangeHeartRate(text) }
    }

    private fun initSaveButton() {
        binding.tvBloodPressureSave.setOnClickListener {
            hideKeyboard()
            viewModel.onClickSaveButton()

        }
    }

    private fun EditText.setUpEditText(
        filter: Array<InputFilter>,
        changedListener: (Int?) -> Unit,
    ) {
        // Assigning the array replaces any filters the layout set on the field.
        this.filters = filter
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // close the keyboard once the maximum number of digits is entered
                if (s.toString().length == MAX_LENGTH) this@BloodPressureDialog.hideKeyboard()
                // A blank or non-numeric field gives null, so "" becomes null and "120" becomes
                // 120.
                changedListener.invoke(s.toString().toIntOrNull())
            }
        })
    }

    /**
     * setText fires the field's TextWatcher. Moving the selection keeps the cursor after the last
     * digit, at index 3 for "120".
     */
    private fun setTextString(editText: EditText, str: String) {
        editText.setText(str)
        editText.setSelection(editText.text.length)
    }

    private fun setError(editText: EditText, isError: Boolean) {
        // The error state is shown only by swapping the field's background drawable.
        editText.setBackgroundResource(
            if (isError) R.drawable.shape_rect8_ffffff_stroke1_ff0000
            else R.drawable.selector_rect8_555555_dialog
        )
    }

    private fun showCalendarDialog() {
        // If a calendar is already attached under CALENDAR_TAG, nothing happens, which stops
        // repeated taps from stacking calendars.
        if (childFragmentManager.findFragmentByTag(CALENDAR_TAG) != null) return

        val calendarDialog = CalendarDialog().apply {
            setInitDate(getDay())
            // The picked day is formatted with the record_date string and returned through
            // onSelectedDate, which is the same entry point that initDate uses.
            setPositiveListener { year, month, day ->
                viewModel.onSelectedDate(getString(R.string.record_date, year, month, day))
            }
            setNegativeListener {}
            dialog?.run {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }
        // A state-loss commit still lets the calendar open if an effect arrives after the state
        // has been saved.
        childFragmentManager.beginTransaction().add(calendarDialog, CALENDAR_TAG).commitAllowingStateLoss()
    }

    private fun getDay(): Day {
        // The current date string is parsed by Joda's LocalDate.parse, which expects an ISO form
        // such as yyyy-MM-dd.
        return try {
            val date = viewModel.currentDate.value
            Day(LocalDate.parse(date))
        } catch (e: Exception) {
            CLog.e(e.stackTraceToString())
            Day(LocalDate.now())
        }
    }

    private fun showToast(stringValue: StringValue) {
        // The StringValue is resolved against the current context and shown through the toToast
        // extension in KotlinExtensions.
        with(KotlinExtensions) {
            stringValue.asString(context).toToast(requireContext())
        }
    }
}

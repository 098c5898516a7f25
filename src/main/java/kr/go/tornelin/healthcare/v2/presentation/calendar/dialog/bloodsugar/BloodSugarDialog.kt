package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toToast
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogBloodSugarBinding
import kr.go.tornelin.healthcare.v2.core.common.RangeInputFilter
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.extension.dp
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.CalendarDialog
import kr.go.tornelin.healthcare.v2.util.dialog.BaseRecordDialog
import org.joda.time.LocalDate

/**
 * Record dialog for one blood sugar measurement: date, meridiem, hour, minute, measurement state
 * and value. User edits go from the views to BloodSugarViewModel, and state collectors write the
 * values back into the views. One-off actions such as toasts, the calendar picker, error popups
 * and dismissal come through a separate effect flow.
 */
class BloodSugarDialog : BaseRecordDialog<DialogBloodSugarBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation; isViewModelKept in
     * onViewCreated decides whether the date must be seeded again.
     */
    private val viewModel: BloodSugarViewModel by viewModels()

    /**
     * Lazy because binding only exists after the view is created. The hide-keyboard touch listener
     * scans these inputs and clears focus on the first focused one.
     */
    private val editTextList: List<EditText> by lazy {
        listOf(
            binding.etBloodSugarHour,
            binding.etBloodSugarMinute,
            binding.etInputBloodSugar,
        )
    }

    companion object {
        private const val TIME_MAX_LENGTH = 2
        /**
         * Indexes into R.array.record_meridiem, which the meridiem spinner, its state collector
         * and getSameTimeErrorMessage all share, so AM must be the first entry.
         */
        private const val AM_POSITION = 0
        private const val PM_POSITION = 1
        /**
         * Three digits is the length of the largest allowed value, 499.
         */
        const val BLOOD_SUGAR_MAX_LENGTH = 3

        /**
         * Passed to RangeInputFilter for the hour field; the minute and value ranges below go to
         * their own fields the same way.
         */
        private val HOUR_RANGE = IntRange(0, 24)
        private val MINUTE_RANGE = IntRange(0, 59)
        val BLOOD_SUGAR_RANGE = IntRange(1, 499)

        private const val ARGUMENT_DATE = "ARGUMENT_DATE"
        private const val ARGUMENT_TIME_STATE = "ARGUMENT_TIME_STATE"
        private const val CALENDAR_TAG = "CALENDAR_TAG"
        /**
         * The date string always goes into the arguments; the time state goes in under its enum
         * name only when one is given.
         */
        fun newInstance(
            date: String,
            timeState: BloodSugarTimeState? = null,
        ) = BloodSugarDialog().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_DATE, date)
                timeState?.let { putString(ARGUMENT_TIME_STATE, it.name) }
            }
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater) = DialogBloodSugarBinding.inflate(layoutInflater)

    /**
     * BaseRecordDialog asks this; the answer is read from the view model's current
     * viewState.dataChanged.
     */
    override fun getIsDataChanged(): Boolean = viewModel.viewState.dataChanged

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the date only when the view model is new, so a kept view model's chosen date is
        // not overwritten by the argument.
        if (!isViewModelKept(savedInstanceState)) initDate()
        initViews()
        // initViews registers the listeners before the collectors start. A setText or setSelection
        // from a collector therefore fires those listeners and feeds the value back to the view
        // model. distinctUntilChanged on each field stops an unchanged value from being written
        // again.
        collectState()
        collectEffect()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the dialog returns from the background.
        viewModel.updateNow()
    }

    private fun initDate() {
        // With no date argument, Vaild.getNowTime() is used instead.
        val initDate = arguments?.getString(ARGUMENT_DATE) ?: Vaild.getNowTime()
        viewModel.onSelectedDate(initDate)
    }

    private fun initViews() {
        initTouchListener()
        initDateView()
        initTimeView()
        initStateSpinner()
        initInputBloodSugarView()
        initSaveButton()
        initCloseButton()
    }

    /**
     * Each collector maps the state to one field and is bound with flowWithLifecycle. It pauses
     * while the view is stopped and is cancelled with the view scope.
     */
    private fun collectState() {
        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { BloodSugarViewState.createDateText(it, requireContext()) }
            .distinctUntilChanged()
            .onEach { binding.tvBloodSugarDateDetail.text = it }
            .launchIn(viewLifeCycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { BloodSugarViewState.createDateText(it, requireContext()) }
            .distinctUntilChanged()
            .onEach { binding.tvBloodSugarDateDetail.text = it }
            .launchIn(viewLifeCycleScope)

        // true selects position 0 (AM); false selects position 1 (PM).
        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { it.currentIsAm }
            .distinctUntilChanged()
            .onEach { binding.spinnerBloodSugarMeridiem.setSelection(if (it) AM_POSITION else PM_POSITION) }
            .launchIn(viewLifeCycleScope)

        // The pair also holds the numeric hour, so the text is rewritten when either the number or
        // its string changes; only the string is shown.
        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { Pair(it.currentHour, it.currentHourString) }
            .distinctUntilChanged()
            .onEach { (_, hour) -> setHourEditTextString(hour) }
            .launchIn(viewLifeCycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { it.currentMinutesString }
            .distinctUntilChanged()
            .onEach {
                // After setText the cursor moves to the end, so typing continues after the digits
                // already shown; for "5" the selection becomes 1.
                binding.etBloodSugarMinute.apply {
                    setText(it)
                    setSelection(binding.etBloodSugarMinute.text.length)
                }
            }
            .launchIn(viewLifeCycleScope)

        // The enum ordinal is used as the spinner position, so BloodSugarTimeState order must
        // match R.array.record_blood_sugar_state.
        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { it.currentTimeState }
            .distinctUntilChanged()
            .onEach { binding.spinnerBloodSugarState.setSelection(it.ordinal) }
            .launchIn(viewLifeCycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { it.currentBloodSugarValue }
            .distinctUntilChanged()
            .onEach {
                // A null value clears the field instead of showing "null".
                binding.etInputBloodSugar.apply {
                    setText(it?.toString() ?: "")
                    setSelection(binding.etInputBloodSugar.text.length)
                }
            }
            .launchIn(viewLifeCycleScope)

        // The StringValue is resolved against the fragment context each time the label changes.
        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { it.buttonText }
            .distinctUntilChanged()
            .onEach { binding.tvBloodSugarSave.text = it.asString(context) }
            .launchIn(viewLifeCycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { it.savedButtonEnabled }
            .distinctUntilChanged()
            .onEach { binding.tvBloodSugarSave.isEnabled = it }
            .launchIn(viewLifeCycleScope)

        // The pair holds the error flag and an optional saved entry: first is its time state,
        // second is its log data.
        viewModel.state
            .flowWithLifecycle(viewLifeCycle)
            .map { Pair(it.isSameTimeError, it.sameTimeSavedLog) }
            .distinctUntilChanged()
            .onEach { (isError, savedTimeToData) ->
                binding.tvBloodSugarError.apply {
                    // The error view is hidden whenever isSameTimeError is false.
                    isGone = isError.not()
                    text =
                        if (isError && savedTimeToData != null)
                            getSameTimeErrorMessage(
                                savedTimeState = savedTimeToData.first,
                                savedLog = savedTimeToData.second,
                            ).asString(context)
                        else ""
                }
                savedTimeToData?.let {
                    binding.tvBloodSugarError.text = getSameTimeErrorMessage(
                        savedTimeState = it.first,
                        savedLog = it.second,
                    ).asString(context)
                }
            }.launchIn(viewLifeCycleScope)
    }

    /**
     * Effects are collected in the view lifecycle scope without flowWithLifecycle, so they are
     * handled as long as the view exists, even while it is stopped.
     */
    private fun collectEffect() {
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is BloodSugarEffect.ShowCalendarDialog -> showCalendarDialog()
                    is BloodSugarEffect.ShowToast -> showToast(effect.string)
                    is BloodSugarEffect.DismissDialog -> dismissAllowingStateLoss()
                    is BloodSugarEffect.ShowErrorPopup -> {
                        // The error dialog gets an empty callback, so closing it does nothing
                        // more.
                        showErrorDialog(effect.errorCode) { }
                    }
                    is BloodSugarEffect.RefreshHour -> setHourEditTextString(viewModel.viewState.currentHourString)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun initTouchListener() {
        // Only direct children of clBloodSugar that are not EditText get the listener; nested
        // views do not.
        binding.clBloodSugar.children
            .filter { it !is EditText }
            .forEach { setHideKeyboardTouchListener(it) }
    }

    private fun initDateView() {
        binding.tvBloodSugarDateDetail.setOnClickListener {
            viewModel.onClickDate()
        }
    }

    private fun initTimeView() {
        initMeridiemSpinner()
        initHourEditText()
        initMinuteEditText()
    }

    private fun initMeridiemSpinner() {
        binding.spinnerBloodSugarMeridiem.apply {
            // getSpinnerAdapter returns null when no activity is attached; the adapter is then
            // null and the dropdown layout call is skipped.
            adapter = getSpinnerAdapter(
                R.array.record_meridiem,
                R.layout.item_blood_sugar_spinner_start,
            )?.apply {
                // The closed spinner uses the start-aligned item layout and the open list uses the
                // centered one.
                setDropDownViewResource(R.layout.item_blood_sugar_spinner_center)
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Any position other than 0 counts as PM.
                    viewModel.onSelectMeridiem(position == AM_POSITION)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun initHourEditText() {
        binding.etBloodSugarHour.apply {
            // Input is capped at two characters, and HOUR_RANGE (0..24) is handed to
            // RangeInputFilter.
            filters = arrayOf(
                InputFilter.LengthFilter(TIME_MAX_LENGTH),
                RangeInputFilter(HOUR_RANGE),
            )
            // After each edit the parsed hour goes to changeHour; empty or non-numeric text gives
            // null.
            addTextChangedListener(
                afterTextChanged = {
                    viewModel.changeHour(it.toString().toIntOrNull())
                }
            )
            // On focus loss the current text is parsed again and sent to focusChangeHour.
            setOnFocusChangeListener { _, isFocused ->
                if (isFocused.not()) {
                    viewModel.focusChangeHour(this.text.toString().toIntOrNull())
                }
            }
        }
    }

    private fun initMinuteEditText() {
        binding.etBloodSugarMinute.apply {
            filters = arrayOf(
                InputFilter.LengthFilter(TIME_MAX_LENGTH),
                RangeInputFilter(MINUTE_RANGE),
            )
            addTextChangedListener(
                afterTextChanged = {
                    viewModel.changeMinute(it.toString().toIntOrNull())
                }
            )
            setOnFocusChangeListener { _, isFocused ->
                if (isFocused.not()) {
                    // Unlike the hour, no value is passed; the view model works from its own
                    // minute state.
                    viewModel.focusChangeMinute()
                }
            }
        }
    }

    private fun initStateSpinner() {
        binding.spinnerBloodSugarState.apply {
            // No dropdown resource is set, so ArrayAdapter uses the centered item layout for both
            // the closed view and the list.
            adapter = getSpinnerAdapter(
                R.array.record_blood_sugar_state,
                R.layout.item_blood_sugar_spinner_center,
            )
            initSpinnerPopupBackgroundDrawable(this)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The raw position is passed on; it matches the ordinal mapping used by the
                    // state collector.
                    viewModel.selectTimeState(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun initSpinnerPopupBackgroundDrawable(spinner: Spinner) {
        // Deferred until the view is attached so that its context is available
        binding.tvBloodSugarSave.apply {
            post {
                context?.let { context ->
                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_rect8_ffffff_stroke1_ececec
                    )
                    // The popup background is inset 8dp at the top and 86dp at the bottom, with no
                    // side insets.
                    spinner.setPopupBackgroundDrawable(InsetDrawable(
                        drawable,
                        0,
                        8.dp(),
                        0,
                        86.dp()
                    ))
                }
            }
        }
    }

    private fun initInputBloodSugarView() {
        binding.etInputBloodSugar.apply {
            filters = arrayOf(
                InputFilter.LengthFilter(BLOOD_SUGAR_MAX_LENGTH),
                RangeInputFilter(BLOOD_SUGAR_RANGE),
            )
            // Unlike hour and minute, this reacts in onTextChanged; clearing the field sends null.
            addTextChangedListener(
                onTextChanged = { text, _, _, _ -> viewModel.changeBloodSugar(text.toString().toIntOrNull()) }
            )
        }
    }

    private fun initSaveButton() {
        binding.tvBloodSugarSave.setOnClickListener {
            viewModel.onClickSaveButton()
        }
    }

    private fun initCloseButton() {
        binding.ivDialogClose.setOnClickListener {
            // The close button dismisses directly, without asking the view model first.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns null when the fragment has no activity.
     */
    private fun getSpinnerAdapter(
        @ArrayRes textArrayResId: Int,
        @LayoutRes textViewResId: Int
    ): ArrayAdapter<CharSequence>? = activity?.let {
        ArrayAdapter.createFromResource(
            it,
            textArrayResId,
            textViewResId
        )
    }

    /**
     * Shared by the hour collector and the RefreshHour effect. Sets the text and puts the cursor
     * at its end.
     */
    private fun setHourEditTextString(hourString: String) = binding.etBloodSugarHour.apply {
        setText(hourString)
        setSelection(binding.etBloodSugarHour.text.length)
    }

    private fun showCalendarDialog() {
        // Does nothing if a calendar is already added under CALENDAR_TAG, so repeated clicks
        // cannot stack dialogs.
        if (childFragmentManager.findFragmentByTag(CALENDAR_TAG) != null) return

        val calendarDialog = CalendarDialog().apply {
            // getDay falls back to today when the current date cannot be parsed.
            setInitDate(getDay())
            // Month and day are zero-padded to two digits, so month 3 and day 5 become "03" and
            // "05" in the year-month-day string.
            setPositiveListener { year, month, day ->
                viewModel.onSelectedDate(String.format("%d-%02d-%02d", year, month, day))
            }
            setNegativeListener { }
            dialog?.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }
        }

        // commitAllowingStateLoss lets the transaction go through even if the fragment state was
        // already saved.
        childFragmentManager.beginTransaction()
            .add(calendarDialog, CALENDAR_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * The text is resolved with a nullable context, but the toast needs requireContext and throws
     * when detached.
     */
    private fun showToast(value: StringValue) = value.asString(context).toToast(requireContext())

    /**
     * Any exception from parsing currentDate, such as a bad format, falls back to today's date.
     */
    private fun getDay(): Day = try {
        Day(LocalDate.parse(viewModel.viewState.currentDate))
    } catch (e: Exception) {
        Day(LocalDate.now())
    }

    private fun getSameTimeErrorMessage(
        savedTimeState: BloodSugarTimeState,
        savedLog: BloodSugarData.BloodSugarLogData
    ): StringValue {
        // When detached there is no context for resources, so an empty value is returned.
        val context = context ?: return StringValue.Empty
        // Picks the meridiem label by savedLog.isAm; if the array lacks that index, an empty
        // string is used.
        val meridiem = context.resources
            .getStringArray(R.array.record_meridiem)
            .let { if (savedLog.isAm) it.getOrNull(AM_POSITION) else it.getOrNull(PM_POSITION) }
            .orEmpty()

        val stateText = savedTimeState.getStringText(context)

        // Format arguments in order: meridiem label, hour, minute, state text.
        return StringValue.StringResource(
            R.string.record_blood_sugar_error_same_time,
            meridiem,
            savedLog.hour,
            savedLog.minute,
            stateText,
        )
    }

    // Touching outside the inputs clears their focus and hides the keyboard
    private fun setHideKeyboardTouchListener(view: View) {
        // Acts only on ACTION_DOWN: clears focus from the first focused input and hides the
        // keyboard. Returning false leaves the touch to the view's normal handling.
        view.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                editTextList.firstOrNull { it.hasFocus() }
                    ?.clearFocus()
                hideKeyboardFromView(binding.root)
            }
            false
        }
    }

    /**
     * Uses the root's window token with flags 0; does nothing if the context is null or the
     * service is not an InputMethodManager.
     */
    private fun hideKeyboardFromView(view: View) = (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/*
 * Shows a calendar inside a dialog, optionally starting at a preset day, and reports the chosen
 * year, month and day when the confirm view is tapped. Callers should set the listeners and
 * initial date before the view is built, because initDate is read only while the view is being set
 * up. The stored positive listener reads the calendar's selection through the binding at click
 * time. Both buttons run their listener, if one is set, and then dismiss.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.common.widget.calendar.widget.CollapsibleCalendar
import kr.go.tornelin.healthcare.databinding.DialogCalendarBinding

/**
 * 다이얼로그
 */
class CalendarDialog : DialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: DialogCalendarBinding? = null
    /**
     * Throws if used outside that window, so listeners must not read it after the view is gone.
     */
    private val binding get() = _binding!!

    private var positiveListener: (() -> Unit)? = null
    private var negativeListener: (() -> Unit)? = null
    private var initDate: Day? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // dialog may be null here, and then no window styling is applied.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return DialogCalendarBinding.inflate(inflater, container, false)
            .apply { _binding = this }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initCalendarView()
        initViews()
        initListener()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the width is set again whenever the dialog returns to the
        // foreground.
        context?.let { context -> DialogUtil.dialogWidthPercent(context, dialog) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed layout is not kept alive.
        _binding = null
    }

    // 달력초기 설정
    private fun initCalendarView() = binding.run {
        cbDialogCalendar.params = CollapsibleCalendar.Params(
            0,
            0,
        )
        // 초기 날짜설정
        initDate?.let {
            cbDialogCalendar.setInitDate(it)
        }
        // Called after the optional start date so the calendar redraws with it.
        cbDialogCalendar.setReload()
    }

    // 뷰생성시 필요한 setter
    private fun initViews() = binding.run {
    }

    private fun initListener() = binding.run {
        tvCalendarOk.setOnClickListener {
            positiveListener?.let { it() }
            dismiss()
        }

        tvCalendarCancel.setOnClickListener {
            negativeListener?.let { it() }
            dismiss()
        }
    }

    // positive 리스너 (선택된 년, 월, 일 전달)
    fun setPositiveListener(listener: (year: Int?, month: Int?, day: Int?) -> Unit) {
        // The selection is read on tap rather than on setup; with no selected day the caller gets
        // three nulls.
        positiveListener = {
            val date = binding.cbDialogCalendar.getSelectedDay()
            listener(date?.year, date?.month, date?.day)
        }
    }

    // negative 리스너
    fun setNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }

    // 초기 날짜 설정
    fun setInitDate(day: Day) {
        // Has effect only if called before onViewCreated runs.
        initDate = day
    }
}

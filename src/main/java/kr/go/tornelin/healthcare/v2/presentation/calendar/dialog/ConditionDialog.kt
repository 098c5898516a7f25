/*
 * Builds the mood-entry panel shown inside a RecordDialog: the user picks one of five emoji, may
 * add text, and saves it for a date chosen from a calendar picker. createDialog starts two
 * collectors on ConditionManager flows. The UnInitialized state wires the views and fetches the
 * record for the shown date. The fetched record becomes the baseline kept in
 * previousSelectedCondition and previousEnteredText, and the save button is enabled only when the
 * current emoji or text differs from that baseline. Saving posts or puts depending on whether the
 * baseline has an emotion; success updates the baseline, marks dataChanged, dismisses the host
 * dialog, and the close listener reports that flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogConditionBinding
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserCondition
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.ConditionManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordConditionState
import kr.go.tornelin.healthcare.v2.util.dialog.record.Components
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogTag
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordOnCloseDataListener
import org.joda.time.LocalDate

/**
 * Owns no dialog itself; it supplies a layout and drives it through ConditionManager's state
 * flows, so createDialog must be called before anything appears or reacts.
 */
class ConditionDialog(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val supportFragmentManager: FragmentManager,
    private val conditionManager: ConditionManager,
    private val date: String,
) {
    /**
     * Lazy so that inflation happens on first use, which is the createDialog call, and every
     * handler below shares this one view tree.
     */
    private val binding by lazy { DialogConditionBinding.inflate(layoutInflater) }

    /**
     * Emotion currently picked, stored as an EmojiStatus name or the fetched emotion string, and
     * sent on save.
     */
    private var selectCondition: String? = null
    /**
     * Baseline emotion of the saved record for the shown date; null means nothing is saved yet, so
     * saving posts instead of puts.
     */
    private var previousSelectedCondition: String? = null
    /**
     * Baseline text of the saved record, compared against the input to decide whether the text has
     * changed.
     */
    private var previousEnteredText : String? = null

    /**
     * Set only when the shown date equals the date passed in, to the emotion fetched or saved for
     * that date.
     */
    private var todayCondition: String? = null

    private var isConditionSelected = false
    /**
     * Becomes true after any successful post or put and stays true; it is passed to the close
     * listener.
     */
    private var dataChanged = false

    /**
     * Non-cancelable so the user cannot dismiss it while a request is in flight; each result state
     * dismisses it.
     */
    private val progressDialog: ProgressBasicDialog by lazy {
        ProgressBasicDialog(context).apply {
            setCanceledOnTouchOutside(false); setCancelable(false)
        }
    }

    companion object {
        private const val TAG = "ConditionDialog"
        private const val TYPE = "type"
        private const val CONDITION = "condition"
    }


    fun createDialog(onCloseListener: RecordOnCloseDataListener): RecordDialog {
        val recordDialog = RecordDialog.newInstance()

        // Collectors must be running before the layout is handed over, since the initial view
        // setup happens inside the UnInitialized branch.
        initListener()

        // Reports whether anything was saved during this session, however the dialog is closed.
        recordDialog.setCloseListener {
            onCloseListener.onClose(dataChanged)
        }

        return recordDialog.add(
            Components.Layout(binding.root)
        )
    }


    /**
     * Only the emoji collector's Job is returned; the state collector's Job is not kept. Both run
     * in viewLifecycleOwner's scope and end with that lifecycle.
     */
    private fun initListener(): Job {
        viewLifecycleOwner.lifecycleScope.launch {
            conditionManager.conditionData.collectLatest { state ->
                when (state) {
                    is RecordConditionState.UnInitialized -> {
                        // Setup runs here rather than in createDialog, so the views are wired only
                        // once the manager reports its first state.
                        initView()
                        initClickListeners()
                        editTextListener()
                        // Reads the date back from the view that initView just filled, so the
                        // first fetch is for the date passed in.
                        conditionManager.getCondition(binding.tvConditionDateDetail.text.toString())
                    }

                    is RecordConditionState.Loading -> {
                        progressDialog.show()
                    }

                    is RecordConditionState.SuccessConditionGetData -> {
                        progressDialog.dismiss()
                        // Replaces the baseline with the server record, which also resets the
                        // button state.
                        conditionResponseMapper(state.getData.result)
                    }

                    is RecordConditionState.SuccessConditionPostData -> {
                        progressDialog.dismiss()
                        // Once a record exists, the button label switches from save to edit,
                        // matching the put branch that the next click takes.
                        binding.tvCondition.text = getString(R.string.editing)

                        getString(R.string.save_success).showToast(binding.root.context)

                        conditionDataSuccess()
                        dismissDialog()
                    }

                    is RecordConditionState.SuccessConditionPutData -> {
                        progressDialog.dismiss()

                        getString(R.string.edit_success).showToast(binding.root.context)

                        conditionDataSuccess()
                        dismissDialog()
                    }

                    is RecordConditionState.Error -> {
                        progressDialog.dismiss()

                        (context as? AppCompatActivity)?.showErrorDialog(state.errorCode) {
                            conditionManager.getCondition(binding.tvConditionDateDetail.text.toString())
                        }
                    }
                }
            }
        }

        // Redraws all five icons on each emoji status: NONE shows every icon active, and any other
        // status shows only its own icon active. For example, SAD dims good, smile, soso and
        // angry.
        return viewLifecycleOwner.lifecycleScope.launch {
            conditionManager.emojiStatus.collectLatest { emojiStatus ->
                binding.apply {
                    ivConditionGood.setImageResource(
                        if(emojiStatus != EmojiStatus.HAPPY && emojiStatus !=EmojiStatus.NONE) R.drawable.emoji_good_36_disabled_copy
                        else R.drawable.emoji_good_36_active
                    )

                    ivConditionSmile.setImageResource(
                        if (emojiStatus != EmojiStatus.GOOD && emojiStatus !=EmojiStatus.NONE) R.drawable.emoji_smile_36_disabled_copy
                        else R.drawable.emoji_smile_36_active
                    )

                    ivConditionSoSo.setImageResource(
                        if (emojiStatus != EmojiStatus.SOSO && emojiStatus !=EmojiStatus.NONE) R.drawable.emoji_soso_36_disabled_copy
                        else R.drawable.emoji_soso_36_active
                    )

                    ivConditionSad.setImageResource(
                        if (emojiStatus != EmojiStatus.SAD && emojiStatus != EmojiStatus.NONE) R.drawable.emoji_sad_36_disabled_copy
                        else R.drawable.emoji_sad_36_active
                    )

                    ivConditionAngry.setImageResource(
                        if (emojiStatus != EmojiStatus.ANGRY && emojiStatus != EmojiStatus.NONE) R.drawable.emoji_angry_36_disabled_copy
                        else R.drawable.emoji_angry_36_active
                    )
                }
            }
        }
    }

    /**
     * Loads a fetched record into the view and the baseline; a null result or null emotion clears
     * both.
     */
    private fun conditionResponseMapper(result: UserCondition.Result?) {
        val condition = result?.emotion?.let {
            previousSelectedCondition = it
            selectCondition = it

            // EmojiStatus 설정
            conditionManager?.setCondition(getEmojiStatus(it))
            // "수정" 텍스트 설정
            binding.tvCondition.text = getString(R.string.editing)

            // The record may belong to a date picked in the calendar, so todayCondition is set
            // only when it matches the original date.
            if (binding.tvConditionDateDetail.text.toString() == date) {
                todayCondition = it
            }
        }

        // The let block's last expression is the if statement, so condition is null exactly when
        // result or emotion is null; only then does this branch run.
        if (condition == null) {
            // 컨디션이 비어 있는 경우에 대한 처리
            conditionManager?.setCondition(EmojiStatus.NONE)
            binding.tvCondition.text = getString(R.string.saving)
            previousSelectedCondition = null
            selectCondition = null
        }

        // Missing contents become a null baseline and an emptied input; the input's text watcher
        // then rechecks the button.
        previousEnteredText = result?.contents

        if (result?.contents != null) {
            binding.etConditionInput.setText(result.contents)
        } else {
            binding.etConditionInput.setText(null)
            previousEnteredText = null
        }

        // 버튼 상태 업데이트
        buttonFalseClickable(binding.tvCondition)
    }


    /**
     * After a save the current selection and text become the new baseline, so the button goes back
     * to disabled until the user edits again.
     */
    private fun conditionDataSuccess() {
        if (binding.tvConditionDateDetail.text.toString() == date) {
            todayCondition = selectCondition
        }

        isConditionSelected = false
        previousSelectedCondition = selectCondition
        previousEnteredText = binding.etConditionInput.text.toString()

        initConditionButtonCheck()

        // Set last, after the baseline update, so the close listener will tell its caller to
        // refresh.
        dataChanged = true
    }

    private fun initView() {
        binding.tvCondition.text = getString(R.string.saving)
        binding.tvConditionDateDetail.text = date
    }

    /**
     * Wires the save button, the five emoji and the date label; each call adds fresh listeners.
     */
    private fun initClickListeners() {
        binding.tvCondition.setOnClickListener {
            // 컨디션 저장 / 수정
            val dateDetail = binding.tvConditionDateDetail.text.toString()

            // An empty or null baseline means no record exists for this date, so the request is a
            // post; otherwise it is a put. If no emoji is picked, toString sends the text "null",
            // although the button checks normally keep it disabled then.
            if (!previousSelectedCondition.isNullOrEmpty()) {
                conditionManager?.putCondition(
                    date = dateDetail,
                    emotion = selectCondition.toString(),
                    contents = binding.etConditionInput.text.toString()
                )
            } else {
                // 등록
                conditionManager?.postCondition(
                    date = dateDetail,
                    emotion = selectCondition.toString(),
                    contents = binding.etConditionInput.text.toString()
                )
            }

            (context as? Activity)?.hideKeyboard(binding.root)
        }

        setConditionListener(binding.ivConditionGood, EmojiStatus.HAPPY)
        setConditionListener(binding.ivConditionSmile, EmojiStatus.GOOD)
        setConditionListener(binding.ivConditionSoSo, EmojiStatus.SOSO)
        setConditionListener(binding.ivConditionSad, EmojiStatus.SAD)
        setConditionListener(binding.ivConditionAngry, EmojiStatus.ANGRY)

        // The TAG lookup keeps a second calendar from stacking when the label is tapped again
        // while one is open.
        binding.tvConditionDateDetail.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag(TAG) != null) {
                // 이미 다이얼로그가 열려있다면 종료
                return@setOnClickListener
            }
            // 다이얼로그가 열려있지 않다면 열기
            CalendarDialog().apply {
                // Opens the picker on the shown date, or on today if the label cannot be parsed.
                setInitDate(getDay())
                setPositiveListener { y, m, d ->
                    binding.tvConditionDateDetail.text = "%d-%02d-%02d".format(y, m, d)
                    // Picking a date fetches that date's record, which resets the baseline and the
                    // button.
                    conditionManager?.getCondition(
                        binding.tvConditionDateDetail.text.toString()
                    )
                }
                setNegativeListener {}
                dialog?.apply {
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }
            }.also {
                // Allows the commit after saved state, so a tap during state saving does not
                // throw.
                supportFragmentManager.beginTransaction().add(it, TAG).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Each tap updates the icon state through the manager and re-evaluates the button against the
     * baseline.
     */
    private fun setConditionListener(imageView: ImageView, status: EmojiStatus) {
        imageView.setOnClickListener {
            conditionManager?.setCondition(status)
            selectCondition = status.name

            // Picking the emoji that is already saved does not count as a selection; for example,
            // a baseline of SAD followed by a SAD tap gives false.
            isConditionSelected = previousSelectedCondition != selectCondition

            initConditionButtonCheck()
        }
    }

    private fun editTextListener() {
        binding.etConditionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty text or text equal to the baseline leaves the decision to the full check,
                // so clearing the input alone never enables the button.
                if (s.toString().isEmpty() || s.toString() == previousEnteredText) {
                    initConditionButtonCheck()
                } else {
                    // Changed text enables saving only when an emoji is picked, because a save
                    // always sends one.
                    if (!selectCondition.isNullOrEmpty()) {
                        buttonTrueClickable(binding.tvCondition)
                    } else {
                        buttonFalseClickable(binding.tvCondition)
                    }
                }
            }
        })
    }

    /**
     * 버튼 상태 확인
     */
    private fun initConditionButtonCheck() {
        // Disabled only if the emoji matches the baseline and the text is unchanged or empty. For
        // example, with baseline SAD and "tired", picking SAD and typing "tired" disables;
        // switching to HAPPY enables; clearing the text while keeping SAD disables.
        when {
            (
                    selectCondition == previousSelectedCondition
                            && (
                            binding.etConditionInput.text.toString() == previousEnteredText
                                    || binding.etConditionInput.text.isNullOrEmpty()
                            )
                    ) -> buttonFalseClickable(binding.tvCondition)

            else -> buttonTrueClickable(binding.tvCondition)
        }
    }

    private fun buttonFalseClickable(button: View) {
        button.isEnabled = false
        button.setBackgroundResource(R.drawable.shape_rect8_dddddd)
    }

    private fun buttonTrueClickable(button: View) {
        button.isEnabled = true
        button.setBackgroundResource(R.drawable.shape_rect8_007ca3)
    }

    private fun getString(resourceId: Int): String {
        return binding.root.context.getString(resourceId)
    }

    /**
     * Dismisses the host RecordDialog by tag, allowing state loss because it can run from a
     * collector after the host has saved its state.
     */
    private fun dismissDialog() {
        val fragment = supportFragmentManager.findFragmentByTag(RecordDialogTag.CONDITION.toString())
        (fragment as? RecordDialog)?.dismissAllowingStateLoss()
    }

    /**
     * Falls back to today if the label text is not a valid date, so the calendar always receives
     * an initial day.
     */
    private fun getDay(): Day {
        return try {
            val date = LocalDate.parse(binding.tvConditionDateDetail.text.toString())
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        } catch (e: Exception) {
            val date = LocalDate.now()
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        }
    }
}

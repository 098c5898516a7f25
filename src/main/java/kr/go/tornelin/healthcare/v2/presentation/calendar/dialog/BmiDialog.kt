/*
 * Runs a BMI entry dialog for one date: it puts its inflated layout into a RecordDialog, collects
 * BmiManager's state flow and fills, checks and submits the height and weight fields. The first
 * UnInitialized state wires the views and listeners and asks for the shown date's record. A load
 * result fills the fields and keeps them as the initial values. A save or edit result makes the
 * current fields the new initial values, may copy the weight to UserData and closes the dialog.
 * The initial values decide both the button label and whether a click posts or puts, and
 * dataChanged is handed to the close listener.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.BalloonUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogBmiBinding
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserBmi
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.BmiManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordBmiState
import kr.go.tornelin.healthcare.v2.util.dialog.record.Components
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogTag
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordOnCloseDataListener
import org.joda.time.LocalDate

/**
 * The date argument only seeds the date label; every later request reads the label text instead,
 * so a date picked in the calendar replaces it.
 */
class BmiDialog(
    val context: Context,
    private val layoutInflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val supportFragmentManager: FragmentManager,
    val bmiManager: BmiManager,
    private val date: String
) {
    /**
     * Inflated on first access and shared by createDialog, the state handlers and all listeners,
     * so every step works on the one root view placed in the RecordDialog.
     */
    private val binding: DialogBmiBinding by lazy { DialogBmiBinding.inflate(layoutInflater) }

    private var toolTipBalloon: Balloon? = null
    /**
     * A null initial value means there is no stored value for that field, since a server value of
     * 0.0 is mapped to null. If either is null the button reads saving and a click posts; if both
     * are set it reads editing and a click puts.
     */
    private var initWeight: Double? = null
    private var initHeight: Double? = null

    /**
     * Made non-cancelable so the user cannot dismiss it while a request runs; every result state
     * dismisses it.
     */
    private val progressDialog: ProgressBasicDialog by lazy {
        ProgressBasicDialog(context).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Each condition flag is true while its field parses as a Double; checkBmiEditText needs both
     * flags to enable the button.
     */
    internal var heightEditTextCondition = false
    internal var weightEditTextCondition = false
    /**
     * Set only after a successful save or edit, and read when the RecordDialog closes.
     */
    internal var dataChanged = false

    /**
     * Starts collecting the manager's state before returning, so views are wired as soon as the
     * UnInitialized state arrives.
     */
    fun createDialog(closeListener: RecordOnCloseDataListener? = null): RecordDialog {
        initListener()
        return RecordDialog.newInstance().apply {
            setCloseListener { closeListener?.onClose(dataChanged) }
        }.add(Components.Layout(binding.root))
    }

    internal fun initView() {
        binding.btWeight.text = binding.root.context.getString(R.string.saving)
        binding.tvBmiDateDetail.text = date
    }

    /**
     * The collection runs in the view lifecycle owner's scope and stops with it. Listeners are
     * attached in the UnInitialized branch, not in createDialog.
     */
    private fun initListener() = viewLifecycleOwner.lifecycleScope.launch {
        bmiManager.getBmiData().collect { ui ->
            when (ui) {
                is RecordBmiState.UnInitialized -> {
                    initView()
                    initClickListener()
                    editTextListener()
                    bmiManager.getBmi(binding.tvBmiDateDetail.text.toString())
                }
                is RecordBmiState.Loading -> {
                    progressDialog.show()
                }
                is RecordBmiState.SuccessBmiGetData -> {
                    progressDialog.dismiss()
                    // setText fires the text watchers while the initial values still hold the
                    // previous record, so the button is computed again after both fields and
                    // initial values are set.
                    bmiResponseMapper(ui.getData)
                    checkIfDataChangedAndUpdateButton()
                }
                is RecordBmiState.SuccessBmiPostData -> {
                    progressDialog.dismiss()
                    getString(R.string.save_success).showToast(binding.root.context)
                    // The order matters: successBmiData and saveProfileWeight read the fields
                    // before dismissDialog closes the dialog.
                    successBmiData()
                    saveProfileWeight()
                    dismissDialog()
                }
                is RecordBmiState.SuccessBmiPutData -> {
                    progressDialog.dismiss()
                    getString(R.string.edit_success).showToast(binding.root.context)
                    successBmiData()
                    saveProfileWeight()
                    dismissDialog()
                }
                is RecordBmiState.Error -> {
                    progressDialog.dismiss()
                    (context as? AppCompatActivity)?.showErrorDialog(ui.errorCode) {
                        bmiManager.getBmi(binding.tvBmiDateDetail.text.toString())
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A value of 0.0 counts as missing. For example, height 172.5 with weight 0.0 fills only the
     * height field, leaves initWeight null, and so the button reads saving and a click posts.
     */
    internal fun bmiResponseMapper(data: UserBmi) {
        if (data.height == 0.0) {
            binding.etBmiHeightInput.setText(null)
            initHeight = null
        } else {
            binding.etBmiHeightInput.setText(data.height.toString())
            initHeight = data.height
        }

        if (data.weight == 0.0) {
            binding.etBmiWeightInput.setText(null)
            initWeight = null
        } else {
            binding.etBmiWeightInput.setText(data.weight.toString())
            initWeight = data.weight
        }
    }

    /**
     * The submitted values become the baseline, so the button turns disabled until a field differs
     * again and its label becomes editing, because both values are now non-null.
     */
    internal fun successBmiData() {
        initWeight = binding.etBmiWeightInput.text.toString().toDoubleOrNull()
        initHeight = binding.etBmiHeightInput.text.toString().toDoubleOrNull()
        checkIfDataChangedAndUpdateButton()
        dataChanged = true
    }

    /**
     * Both watchers update the same save button; each sets only its own condition flag.
     */
    internal fun editTextListener() {
        binding.etBmiWeightInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedForInput(binding.etBmiWeightInput, initWeight, binding.btWeight) {
                    weightEditTextCondition = it
                }
            }
        })
        binding.etBmiHeightInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedForInput(binding.etBmiHeightInput, initHeight, binding.btWeight) {
                    heightEditTextCondition = it
                }
            }
        })
    }

    internal fun initClickListener() {
        binding.tvBmiMainTitle.setOnClickListener {
            showBalloon(
                getString(R.string.bmi_tool_tip_title_text),
                getString(R.string.bmi_tool_tip_content_text),
                100,
                binding.tvBmiMainTitle
            )
        }
        binding.btWeight.setOnClickListener {
            // If either field does not parse, the click does nothing, not even hiding the
            // keyboard.
            val weight = binding.etBmiWeightInput.text.toString().toDoubleOrNull() ?: return@setOnClickListener
            val height = binding.etBmiHeightInput.text.toString().toDoubleOrNull() ?: return@setOnClickListener
            var isAbleRequest = true
            // Both bounds are inclusive: weight 20 to 250 and height 100 to 250. Height 99.9 shows
            // the height error and blocks the request, and both errors can show at once.
            if (weight < 20 || weight > 250) {
                binding.tvWeightError.visibility = View.VISIBLE
                isAbleRequest = false
            } else {
                binding.tvWeightError.visibility = View.GONE
            }
            if (height < 100 || height > 250) {
                binding.tvHeightError.visibility = View.VISIBLE
                isAbleRequest = false
            } else {
                binding.tvHeightError.visibility = View.GONE
            }
            if (isAbleRequest) {
                if (initWeight == null || initHeight == null) {
                    bmiManager.postBmi(binding.tvBmiDateDetail.text.toString(), height, weight)
                } else {
                    bmiManager.putBmi(binding.tvBmiDateDetail.text.toString(), height, weight)
                }
            }
            (context as? Activity)?.hideKeyboard(binding.root)
        }

        // The date label opens a CalendarDialog that starts at the label's date; a confirmed pick
        // replaces the label and reloads the record for it.
        binding.tvBmiDateDetail.setOnClickListener {
            // Taps while a calendar fragment with this tag is present are ignored, so repeated
            // taps do not stack calendars.
            if (supportFragmentManager.findFragmentByTag(TAG) != null) {
                return@setOnClickListener
            }
            val dialog = CalendarDialog()
            dialog.setInitDate(getDay())
            dialog.setPositiveListener { year, month, day ->
                binding.tvBmiDateDetail.text = String.format("%d-%02d-%02d", year, month, day)
                bmiManager.getBmi(binding.tvBmiDateDetail.text.toString())
            }
            dialog.setNegativeListener {}
            if (dialog.dialog != null) {
                dialog.dialog!!.setCanceledOnTouchOutside(false)
                dialog.dialog!!.setCancelable(false)
            }
            supportFragmentManager
                .beginTransaction()
                .add(dialog, TAG)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Turns the label text into a Day; if the text does not parse as a date, today is used
     * instead.
     */
    private fun getDay(): Day {
        return try {
            val date = LocalDate.parse(binding.tvBmiDateDetail.text.toString())
            val year: Int = date.year
            val month: Int = date.monthOfYear
            val day: Int = date.dayOfMonth
            Day(year, month, day)
        } catch (e: Exception) {
            val date = LocalDate.now()
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        }
    }

    internal fun saveProfileWeight() {
        // Compares the date currently shown, including a date picked later in the calendar.
        if (binding.tvBmiDateDetail.text.toString() == Vaild.getTimePost()) {
            // Stores the field text exactly as typed, not the parsed Double.
            UserData.mWeight = binding.etBmiWeightInput.text.toString()
        }
    }

    /**
     * Keeps at most one digit after the point: "65.37" becomes "65.3". That setText fires the
     * watcher again with the shorter text, and the cursor is moved to the end. The flag is set
     * from the text read before trimming, which still parses.
     */
    private fun onTextChangedForInput(
        input: EditText,
        initValue: Double?,
        button: TextView,
        conditionSetter: (Boolean) -> Unit
    ) {
        val text = input.text.toString()
        val split = text.split(".")
        if (split.size > 1 && split[1].length > 1) {
            input.setText("${split[0]}.${split[1].substring(0, 1)}") // 소수점 한 자리까지만 보여주기
            input.setSelection(input.text.length) // Cursor 위치를 맨 뒤로 옮기기
        }
        conditionSetter(text.toDoubleOrNull() != null)
        checkBmiEditText(button)
        // With no initial value, the button depends only on both fields parsing. Otherwise
        // checkIfDataChangedAndUpdateButton overrides that and also requires a change from the
        // loaded values.
        if (initValue != null) {
            checkIfDataChangedAndUpdateButton()
        }
    }

    /**
     * Enabled only when both fields parse and at least one differs from its initial value. With
     * 170.0 and 60.0 loaded, typing "60" gives 60.0 and stays disabled, while "60.5" enables it.
     */
    internal fun checkIfDataChangedAndUpdateButton() {
        val newHeight = binding.etBmiHeightInput.text.toString().toDoubleOrNull()
        val newWeight = binding.etBmiWeightInput.text.toString().toDoubleOrNull()

        if ((newHeight != initHeight || newWeight != initWeight) && newHeight != null && newWeight != null) {
            binding.btWeight.buttonTrueClickable()
        } else {
            binding.btWeight.buttonFalseClickable()
        }

        binding.btWeight.text = if (initWeight == null || initHeight == null) {
            getString(R.string.saving)
        } else {
            getString(R.string.editing)
        }
    }

    /**
     * Enables the button only when both condition flags are true.
     */
    private fun checkBmiEditText(btWeight: View) {
        if (heightEditTextCondition && weightEditTextCondition) {
            btWeight.buttonTrueClickable()
        } else {
            btWeight.buttonFalseClickable()
        }
    }

    /**
     * Disabled and enabled states are also shown by swapping the background drawable.
     */
    private fun View.buttonFalseClickable() {
        this.isEnabled = false
        this.setBackgroundResource(R.drawable.shape_rect8_dddddd)
    }

    private fun View.buttonTrueClickable() {
        this.isEnabled = true
        this.setBackgroundResource(R.drawable.shape_rect8_007ca3)
    }

    /**
     * The balloon is tied to the view lifecycle owner, and the last one shown is kept in
     * toolTipBalloon; the title and sub text are set in its content view before it is aligned
     * below the given view.
     */
    private fun showBalloon(
        titleText: String,
        subText: String,
        layoutHeight: Int,
        alignBottomView: TextView
    ) {
        BalloonUtils.getMainBalloon(
            binding.root.context,
            viewLifecycleOwner,
            layoutHeight
        ).apply {
            toolTipBalloon = this
            getContentView().findViewById<TextView>(R.id.title_text)
                .text = titleText
            getContentView().findViewById<TextView>(R.id.sub_text).text =
                subText
            showAlignBottom(alignBottomView)
        }
    }

    /**
     * Resolves strings through the binding's context rather than the context passed in.
     */
    internal fun getString(res: Int) = binding.root.context.getString(res)

    /**
     * Closes only a RecordDialog found under the BMI record tag; if none is found, nothing
     * happens.
     */
    internal fun dismissDialog() {
        (supportFragmentManager.findFragmentByTag(RecordDialogTag.BMI.toString()) as? RecordDialog)?.dismissAllowingStateLoss()
    }

    companion object {
        private const val BMI = "bmi"
        private const val TYPE = "type"
        /**
         * Fragment tag for the calendar dialog, used both to add it and to detect one already
         * shown.
         */
        private const val TAG = "BmiDialog"
    }
}

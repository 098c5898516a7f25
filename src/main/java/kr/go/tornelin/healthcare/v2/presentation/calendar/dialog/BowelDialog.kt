/*
 * Builds the body of a record dialog where the user sets a daily count for a chosen date, then
 * loads and saves it through BowelManager. createDialog starts a coroutine that collects
 * bowelManager.bowelData and reacts to each state. The UnInitialized state sets up the view and
 * click listeners, then requests the count for the displayed date. The success states refresh the
 * count, labels and button states, and a successful post or put closes the RecordDialog tagged
 * PEE. Three fields are shared across these handlers: bowelCount (the edited value),
 * initBowelCount (the stored value, which picks post or put) and dataChanged (reported when the
 * dialog closes).
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogBowelBinding
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.BowelManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordBowelState
import kr.go.tornelin.healthcare.v2.util.dialog.record.Components
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogTag
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordOnCloseDataListener

import org.joda.time.LocalDate

/**
 * date is the initial value of the date field, and it is compared with that field's text to decide
 * when todayBowel is filled in.
 */
class BowelDialog (private val context: Context,
                   private val layoutInflater: LayoutInflater,
                   private val viewLifecycleOwner: LifecycleOwner,
                   private val supportFragmentManager: FragmentManager,
                   private val bowelManager: BowelManager,
                   private val date: String,
                   private val webView: WebView? = null)  {
    companion object {
        /**
         * Fragment tag for the calendar picker, used both to add it and to detect that one is
         * already open.
         */
        private const val TAG = "BowelDialog"
        private const val TOILET = "toilet"
        private const val TYPE = "type"
    }

    /**
     * Inflated on first use inside initListener, and the same instance is then handed to
     * Components.Layout, so listeners and layout share one view tree.
     */
    private val binding by lazy {
        DialogBowelBinding.inflate(layoutInflater)
    }

    /**
     * The progress dialog is not cancellable, so the user cannot interact while a request runs;
     * every non-Loading state dismisses it.
     */
    private val progressDialog by lazy {
        ProgressBasicDialog(context).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * The count being edited, mirrored into tvBowelCount; the plus and minus enabling keeps it
     * within 0..99.
     */
    private var bowelCount = 0
    /**
     * The count as last loaded or saved; null means nothing is stored (the server returned 0),
     * which makes the save button post instead of put.
     */
    private var initBowelCount: Int? = null
    private var todayBowel: Int? = null
    /**
     * Becomes true after any successful post or put and is passed to the close listener.
     */
    private var dataChanged = false

    fun createDialog(closeListener: RecordOnCloseDataListener): RecordDialog {
        val recordDialog = RecordDialog.newInstance()

        initListener()

        // The lambda reads dataChanged when the dialog closes, so saves made later are still
        // reported.
        recordDialog.setCloseListener { closeListener.onClose(dataChanged) }

        return recordDialog.add(
            Components.Layout(binding.root)
        )
    }

    /**
     * The collector runs in the lifecycle owner's scope and is cancelled when that lifecycle ends;
     * the returned Job is not kept.
     */
    private fun initListener(): Job = binding.run {
        viewLifecycleOwner.lifecycleScope.launch {
            bowelManager.bowelData
                .collect {
                    when (it) {
                        is RecordBowelState.UnInitialized -> {
                            // initView must run first so the date field holds date before getBowel
                            // reads it.
                            initView()
                            initClickListener()
                            bowelManager.getBowel(tvBowelDateDetail.text.toString())
                        }

                        is RecordBowelState.Loading -> {
                            progressDialog.show()
                        }

                        is RecordBowelState.SuccessBowelGetData -> {
                            progressDialog.dismiss()

                            tvBowelCount.text =  it.getData.pee.toString()

                            // A count of 0 is treated as no record; for example pee=0 gives
                            // initBowelCount null and a post on save, while pee=3 gives
                            // initBowelCount 3 and a put.
                            if (it.getData.pee != 0) {
                                initBowelCount = it.getData.pee
                                bowelCount = it.getData.pee
                            } else {
                                initBowelCount = null
                                bowelCount = 0
                            }
                            if (tvBowelDateDetail.text.toString() == date) todayBowel = it.getData.pee
                            initButtonText()
                            // bowelPlusMinusButtonCheck sets icons from initBowelCount, then
                            // checkBowelUpdateButton resets them from bowelCount, so the second
                            // call decides the final icons.
                            bowelPlusMinusButtonCheck()
                            checkBowelUpdateButton()
                        }

                        is RecordBowelState.SuccessBowelPostData -> {
                            progressDialog.dismiss()
                            Toast.makeText(root.context, getString(R.string.save_success), Toast.LENGTH_SHORT).show()
                            // Updates the baseline before closing, so a dialog that stays open
                            // shows the edit state.
                            successBowelData()
                            dismissDialog()
                        }

                        is RecordBowelState.SuccessBowelPutData -> {
                            progressDialog.dismiss()
                            Toast.makeText(root.context, getString(R.string.edit_success), Toast.LENGTH_SHORT).show()
                            successBowelData()
                            dismissDialog()
                        }

                        is RecordBowelState.Error -> {
                            // The retry callback reloads the displayed date; the error dialog
                            // appears only when context is an AppCompatActivity.
                            progressDialog.dismiss()
                            (context as? AppCompatActivity)?.run { showErrorDialog(it.errorCode) { bowelManager.getBowel(tvBowelDateDetail.text.toString()) } }
                        }
                    }

                }
        }
    }

    /**
     * The saved text becomes the new baseline, so checkBowelButton then disables saving until the
     * count changes again.
     */
    private fun successBowelData() = binding.run {
        initBowelCount = tvBowelCount.text.toString().toInt()
        if (tvBowelDateDetail.text.toString() == date) todayBowel = tvBowelCount.text.toString().toInt()
        initButtonText()
        checkBowelButton()

        dataChanged = true
    }

    private fun initClickListener() {
        binding.run {
            tvBowel.setOnClickListener {
                // Chooses create or update based on whether a stored value exists.
                if (initBowelCount == null) {
                    bowelManager.postBowel(tvBowelDateDetail.text.toString(), tvBowelCount.text.toString().toInt())
                } else {
                    bowelManager.putBowel(tvBowelDateDetail.text.toString(), tvBowelCount.text.toString().toInt())
                }
            }

            ivBowelCountPlus.setOnClickListener {
                // There is no upper check here; staying at 99 or below depends on
                // checkBowelUpdateButton disabling plus at 99.
                bowelCount++
                updateBowelCountText(tvBowelCount)
                checkBowelUpdateButton()
            }

            ivBowelCountMinus.setOnClickListener {
                // The guard keeps the count at zero or above even if minus is clicked while still
                // enabled.
                if (bowelCount > 0) {
                    bowelCount--
                    updateBowelCountText(tvBowelCount)
                }
                checkBowelUpdateButton()
            }

            tvBowelDateDetail.setOnClickListener {
                // Blocks a second calendar while one tagged TAG is attached.
                if (supportFragmentManager.findFragmentByTag(TAG) != null) return@setOnClickListener
                val dialog = CalendarDialog()
                dialog.setInitDate(getDay())
                dialog.setPositiveListener { year, month, day ->
                    tvBowelDateDetail.text = String.format("%d-%02d-%02d", year, month, day)
                    bowelManager.getBowel(tvBowelDateDetail.text.toString())
                }
                dialog.setNegativeListener {}

                dialog.dialog?.apply {
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }

                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved.
                supportFragmentManager.beginTransaction()
                    .add(dialog, TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun initView() = binding.run {
        binding.tvBowel.text = getString(R.string.saving)
        tvBowelDateDetail.text = date
    }

    private fun initButtonText() = binding.run {
        binding.tvBowel.text = if (initBowelCount == null) getString(R.string.saving) else getString(R.string.editing)
    }

    private fun bowelPlusMinusButtonCheck() = binding.run {
        // 99 is the maximum count, so plus is shown disabled when the stored value is 99.
        when (initBowelCount) {
            null -> {
                ivBowelCountPlus.setImageResource(R.drawable.plus_active)
                ivBowelCountMinus.setImageResource(R.drawable.minus_disabled)
            }

            99 -> {
                ivBowelCountPlus.setImageResource(R.drawable.plus_disabled)
                ivBowelCountMinus.setImageResource(R.drawable.minus_active)
            }

            else -> {
                ivBowelCountPlus.setImageResource(R.drawable.plus_active)
                ivBowelCountMinus.setImageResource(R.drawable.minus_active)
            }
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
    /**
     * Save is enabled for a new record only when the count is above 0, and for an existing one
     * only when it differs; for example, a baseline of 3 with 3 shown disables it, and 4 enables
     * it.
     */
    private fun checkBowelButton() = binding.run {
        if (initBowelCount == null) {
            if (tvBowelCount.text.toString().toInt() > 0) {
                buttonTrueClickable(binding.tvBowel)
            } else {
                buttonFalseClickable(binding.tvBowel)
            }
        } else {
            val bowelCountText = tvBowelCount.text.toString().toInt()
            if (bowelCountText != initBowelCount) {
                buttonTrueClickable(binding.tvBowel)
            } else {
                buttonFalseClickable(binding.tvBowel)
            }
        }
    }

    /**
     * Plus is enabled below 99 and minus above 0; the save button and the icons are then
     * recomputed from that state.
     */
    private fun checkBowelUpdateButton() = binding.run {
        ivBowelCountPlus.apply {
            isEnabled = bowelCount < 99
        }
        ivBowelCountMinus.apply {
            isEnabled = bowelCount > 0
        }
        checkBowelButton()
        updateBowelCountButton()
    }
    private fun updateBowelCountText(bowelCountText: TextView) {
        bowelCountText.text = bowelCount.toString()
    }

    /**
     * Icons follow each button's isEnabled, which checkBowelUpdateButton set just before.
     */
    private fun updateBowelCountButton() = binding.run {
        if (ivBowelCountPlus.isEnabled) {
            ivBowelCountPlus.setImageResource(R.drawable.plus_active)
        } else {
            ivBowelCountPlus.setImageResource(R.drawable.plus_disabled)
        }
        if (ivBowelCountMinus.isEnabled) {
            ivBowelCountMinus.setImageResource(R.drawable.minus_active)
        } else {
            ivBowelCountMinus.setImageResource(R.drawable.minus_disabled)
        }
    }

    /**
     * Strings are resolved through the inflated view's context.
     */
    private fun getString(resourceId: Int): String {
        return binding.root.context.getString(resourceId)
    }

    private fun dismissDialog() {
        // Looks up the hosting RecordDialog by the PEE tag; if nothing is found, nothing is
        // dismissed.
        val fragment = supportFragmentManager.findFragmentByTag(RecordDialogTag.PEE.toString())

        if (fragment != null && fragment is RecordDialog) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Gives the calendar its start day from the date field, falling back to today when the text
     * cannot be parsed.
     */
    private fun getDay(): Day {
        return try {
            LocalDate.parse(binding.tvBowelDateDetail.text.toString())
                .let { date ->
                    Day(date.year, date.monthOfYear, date.dayOfMonth)
                }
        } catch (e: Exception) {
            LocalDate.now()
                .let { date ->
                    Day(date.year, date.monthOfYear, date.dayOfMonth)
                }
        }
    }
}

/*
 * Drives a dialog for viewing and saving a daily water count. createDialog starts collecting
 * WaterManager's state flow, then wraps the inflated layout in a RecordDialog. The first
 * UnInitialized state fills in the date, wires the clicks and loads that date's record. A loaded
 * record becomes the baseline that picks between post and put, and sets which buttons are enabled.
 * A successful save refreshes that baseline, writes a configuration row, broadcasts a notification
 * update and closes the dialog.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Locale
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.common.widget.calendar.data.Day
import kr.go.tornelin.healthcare.databinding.DialogWaterBinding
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.service.SeoulHealthForegroundService
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.calendar.manager.WaterManager
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordWaterState
import kr.go.tornelin.healthcare.v2.util.dialog.record.Components
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialog
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordDialogTag
import kr.go.tornelin.healthcare.v2.util.dialog.record.RecordOnCloseDataListener
import org.joda.time.LocalDate

/**
 * Holds the binding and the editing state shared by the state collector and the click handlers;
 * each instance is meant to back one RecordDialog built through createDialog.
 */
class WaterDialog(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val viewLifecycleOwner: LifecycleOwner,
    private val supportFragmentManager: FragmentManager,
    private val waterManager: WaterManager,
    private val date: String,
) {
    companion object {
        private const val TAG = "WaterDialog"
        private const val TYPE = "type"
        private const val WATER = "water"
    }

    private val binding by lazy {
        DialogWaterBinding.inflate(layoutInflater)
    }

    private val sqliteDBHelperDao by lazy {
        SQLiteDBHelperDao(context)
    }

    private val progressDialog by lazy {
        ProgressBasicDialog(context).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    /**
     * Value that the plus and minus buttons change in steps of 0.25, in displayed units; a stored
     * value of 6 shows as 1.5.
     */
    private var waterCount: Double = 0.0

    /**
     * Baseline from the last load or save; null means the date has no record (stored 0), which
     * selects postWater and the saving label instead of putWater and the editing label.
     */
    private var initWaterCount: Double? = null // Init Count
    /**
     * Updated only while the selected date equals the date passed to the constructor.
     */
    private var todayWater: Double? = null

    /**
     * Becomes true after any successful post or put and is handed to the close listener.
     */
    private var dataChanged: Boolean = false

    fun createDialog(
        closeListener: RecordOnCloseDataListener
    ): RecordDialog = run {
        // Launches collection before the dialog exists; the view setup and clicks are wired only
        // when UnInitialized arrives, so skipping this leaves the layout empty and inert.
        initListener()

        RecordDialog.newInstance().run {
            // The lambda reads dataChanged when the dialog closes, so saves made after creation
            // are reported.
            setCloseListener { dataChanged.let(closeListener::onClose) }

            add(
                Components.Layout(this@WaterDialog.binding.root)
            )
        }
    }

    private fun initListener() =
        viewLifecycleOwner.lifecycleScope.launch {
            waterManager.waterData.collect { waterState ->
                when (waterState) {
                    is RecordWaterState.UnInitialized -> {
                        initView()
                        initClickListener()
                        // Loads the record for the date that initView has just written into the
                        // date field.
                        waterManager.getWater(binding.tvWaterDateDetail.text.toString())
                    }

                    is RecordWaterState.Loading -> progressDialog.show()

                    is RecordWaterState.SuccessWaterGetData -> {
                        progressDialog.dismiss()
                        // Converts stored quarter units to the displayed value, for example 6 *
                        // 0.25 = 1.5.
                        val convertWater: Double = waterState.getData.water * 0.25
                        binding.tvWaterCount.text = convertWater.toString()
                        // A stored 0 is treated as no record, so the next save posts instead of
                        // puts.
                        if (waterState.getData.water != 0) {
                            waterCount = convertWater
                            initWaterCount = convertWater
                        } else {
                            waterCount = 0.0
                            initWaterCount = null
                        }

                        if (binding.tvWaterDateDetail.text.toString() == date) {
                            todayWater = convertWater
                        }
                        // Label, then icons from the baseline, then enablement and icons from
                        // waterCount, which overrides the previous step's icons.
                        initButtonText()
                        waterPlusMinusButtonCheck()
                        checkWaterUpdateButton()
                    }

                    is RecordWaterState.SuccessWaterPostData -> {
                        progressDialog.dismiss()
                        getString(R.string.save_success).showToast(binding.root.context)
                        waterDataSuccess()
                        dismissDialog()
                    }

                    is RecordWaterState.SuccessWaterPutData -> {
                        progressDialog.dismiss()
                        getString(R.string.edit_success).showToast(binding.root.context)
                        waterDataSuccess()
                        dismissDialog()
                    }

                    is RecordWaterState.Error -> {
                        progressDialog.dismiss()
                        (context as? AppCompatActivity)?.showErrorDialog(waterState.errorCode) {
                            // The retry in the error dialog reloads the date currently shown;
                            // without an AppCompatActivity context no error dialog appears.
                            waterManager.getWater(binding.tvWaterDateDetail.text.toString())
                        }
                    }
                }
            }
        }

    /**
     * Makes the value just saved the new baseline, so checkWaterButton disables saving until the
     * count changes again. Returns the broadcast result, which callers ignore.
     */
    private fun waterDataSuccess(): Boolean {
        initWaterCount = binding.tvWaterCount.text.toString().toDoubleOrNull()
        if (binding.tvWaterDateDetail.text.toString() == date) {
            todayWater = binding.tvWaterCount.text.toString().toDoubleOrNull()
        }

        initButtonText()
        checkWaterButton()

        dataChanged = true

        // The date is passed with its dashes removed, so yyyy-MM-dd becomes yyyyMMdd.
        sqliteDBHelperDao.updateConfiguration(1, date.replace("-", ""), 2, "")

        val intent = Intent(SeoulHealthForegroundService.UPDATE_NOTIFICATION)
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun initView() {
        binding.tvWater.text = getString(R.string.saving)
        binding.tvWaterDateDetail.text = date
    }

    private fun initClickListener() {
        binding.tvWater.setOnClickListener {
            // Turns the display back into stored quarter units: "1.50" / 0.25 = 6.
            val water = (binding.tvWaterCount.text.toString().toFloat() / 0.25).toInt()
            if (initWaterCount == null) {
                waterManager.postWater(binding.tvWaterDateDetail.text.toString(), water)
            } else {
                waterManager.putWater(binding.tvWaterDateDetail.text.toString(), water)
            }
        }

        binding.tvWaterDateDetail.setOnClickListener {
            // Stops a second calendar from opening while one is already added under TAG.
            if (supportFragmentManager.findFragmentByTag(TAG) != null) {
                return@setOnClickListener
            }

            val calDialog = CalendarDialog().apply {
                setInitDate(getDay())
                setPositiveListener { year, month, day ->
                    binding.tvWaterDateDetail.text = String.format("%d-%02d-%02d", year, month, day)
                    waterManager.getWater(binding.tvWaterDateDetail.text.toString())
                }
            }

            calDialog.dialog?.apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
            }

            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved.
            supportFragmentManager
                .beginTransaction()
                .add(calDialog, TAG)
                .commitAllowingStateLoss()
        }

        binding.ivWaterCountPlus.setOnClickListener {
            // There is no cap here; checkWaterUpdateButton disables plus once the count reaches
            // 99.75, for example 99.5 + 0.25.
            waterCount += 0.25
            updateWaterCountText(binding.tvWaterCount)
            checkWaterUpdateButton()
        }

        binding.ivWaterCountMinus.setOnClickListener {
            // Guards the floor so the count never goes below 0.
            if (waterCount > 0.0) {
                waterCount -= 0.25
                updateWaterCountText(binding.tvWaterCount)
            }
            checkWaterUpdateButton()
        }
    }

    private fun initButtonText() {
        binding.tvWater.text = if (initWaterCount == null) getString(R.string.saving) else getString(R.string.editing)
    }

    private fun waterPlusMinusButtonCheck() {
        if (initWaterCount == null) {
            binding.ivWaterCountPlus.setImageResource(R.drawable.plus_active)
            binding.ivWaterCountMinus.setImageResource(R.drawable.minus_disabled)
        } else {
            // Exact comparison works because multiples of 0.25 are exact in binary floating point.
            if (initWaterCount == 99.75) {
                binding.ivWaterCountPlus.setImageResource(R.drawable.plus_disabled)
                binding.ivWaterCountMinus.setImageResource(R.drawable.minus_active)
            } else {
                binding.ivWaterCountPlus.setImageResource(R.drawable.plus_active)
                binding.ivWaterCountMinus.setImageResource(R.drawable.minus_active)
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

    private fun updateWaterCountText(waterCountText: TextView) {
        // Locale.ROOT keeps '.' as the decimal mark so later parsing of this text succeeds; 1.5 is
        // shown as "1.50".
        waterCountText.text = String.format(Locale.ROOT, "%.2f", waterCount)
    }

    private fun checkWaterUpdateButton() {
        // Limits are 0 and 99.75, matching the cap used in waterPlusMinusButtonCheck.
        binding.ivWaterCountPlus.isEnabled = (waterCount < 99.75)
        binding.ivWaterCountMinus.isEnabled = (waterCount > 0.0)

        updateWaterCountButton()
        checkWaterButton()
    }

    private fun checkWaterButton() {
        // Compares the parsed display text with the baseline: with baseline 1.5, "1.50" parses to
        // 1.5 and saving stays disabled. With a null baseline, any value above zero enables it.
        val currentWaterCount = binding.tvWaterCount.text.toString().toDoubleOrNull()

        if (currentWaterCount != null &&
            currentWaterCount != initWaterCount &&
            currentWaterCount > 0.0
        ) {
            buttonTrueClickable(binding.tvWater)
        } else {
            buttonFalseClickable(binding.tvWater)
        }
    }

    private fun updateWaterCountButton() {
        if (binding.ivWaterCountPlus.isEnabled) {
            binding.ivWaterCountPlus.setImageResource(R.drawable.plus_active)
        } else {
            binding.ivWaterCountPlus.setImageResource(R.drawable.plus_disabled)
        }
        if (binding.ivWaterCountMinus.isEnabled) {
            binding.ivWaterCountMinus.setImageResource(R.drawable.minus_active)
        } else {
            binding.ivWaterCountMinus.setImageResource(R.drawable.minus_disabled)
        }
    }

    /**
     * Resolves strings through the inflated root's context rather than the constructor's context.
     */
    private fun getString(id: Int) = binding.root.context.getString(id)

    private fun dismissDialog() {
        // Dismisses only if the host added the RecordDialog under the WATER tag; createDialog does
        // not add it itself.
        val fragment = supportFragmentManager.findFragmentByTag(RecordDialogTag.WATER.toString())
        if (fragment != null) {
            (fragment as? RecordDialog)?.dismissAllowingStateLoss()
        }
    }

    private fun getDay(): Day {
        // If the shown text is not a valid date, the calendar opens on today's date instead.
        return try {
            val date = LocalDate.parse(binding.tvWaterDateDetail.text.toString())
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        } catch (e: Exception) {
            val date = LocalDate.now()
            Day(date.year, date.monthOfYear, date.dayOfMonth)
        }
    }
}

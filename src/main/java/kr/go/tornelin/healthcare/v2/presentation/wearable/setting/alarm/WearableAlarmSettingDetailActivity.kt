/*
 * Lets the user turn on, edit, save or delete one wearable watch alarm. The alarm is read from the
 * launching intent, or, if none was passed, created fresh with the current time and the watch type
 * found from the device name. A copy taken in onCreate keeps the starting state, while the switch,
 * the time row, the day row and the two public request methods all change the same alarm object in
 * place. On OK, an unchanged alarm just closes the screen; otherwise an enabled alarm must have a
 * time and at least one day before the view model stores it.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import android.content.Context
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableAlarmDetailSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarm
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.getParcelable
import timber.log.Timber

@AndroidEntryPoint(BindActivity::class)
class WearableAlarmSettingDetailActivity : Hilt_WearableAlarmSettingDetailActivity<ActivityWearableAlarmDetailSettingBinding>(), AppBarLayout {
    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
        private const val EXTRA_WATCH_ALARM = "EXTRA_WATCH_ALARM"
        /**
         * A null alarm makes the screen start a new alarm instead of editing one; the alarm is
         * read back with getParcelable.
         */
        fun getIntent(context: Context, deviceName: String, alarm: WatchAlarm?) : Intent{
            return Intent(context, WearableAlarmSettingDetailActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_NAME, deviceName)
                putExtra(EXTRA_WATCH_ALARM, alarm)
            }
        }
    }
    private val viewModel: WearableAlarmSettingViewModel by viewModels()
    /**
     * Snapshot of the alarm as it was on entry, compared with watchAlarm using == on OK to skip
     * saving when nothing changed.
     */
    private lateinit var originalWatchAlarm: WatchAlarm
    /**
     * A missing device name falls back to an empty string before the lookup.
     */
    private val currentWatch by lazy {
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME)
        WatchType.getWatchTypeFromDeviceName(deviceName ?: "")
    }
    /**
     * One instance per screen, changed directly by every listener and request method, so all edits
     * build up here until OK.
     */
    private val watchAlarm by lazy {
        intent.getParcelable(EXTRA_WATCH_ALARM, WatchAlarm::class.java) ?: WatchAlarm(
            createTimeMillis = System.currentTimeMillis(), watchType = currentWatch.deviceName
        )
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableAlarmDetailSettingBinding {
        return ActivityWearableAlarmDetailSettingBinding.inflate(layoutInflater)
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        // The copy is taken before any listener exists, so it holds the untouched values; the
        // first access to watchAlarm here also triggers its lazy load.
        originalWatchAlarm = watchAlarm.copy()
        initViews()
    }

    private fun initViews() {
        initAppBarLayout()
        updateSwitch()
        // A negative hour or minute means no time is set, so the label keeps its layout text.
        if (watchAlarm.wakeupHour >= 0 && watchAlarm.wakeupMin >= 0) {
            binding.tvWatchAlarmTimeValue.text = CommonUtil.convertAmPmHHmm(watchAlarm.wakeupHour, watchAlarm.wakeupMin)
        }
        if(watchAlarm.days.isNotEmpty()) {
            binding.tvWatchAlarmDaysValue.text = CommonUtil.getHumanDate(watchAlarm.days)
        }
        initClickListener()
    }
    private fun updateSwitch() {
        // Only the off state hides the rows; the on state leaves them as the layout defines them.
        binding.swWatchAlarm.isChecked = if (watchAlarm.used) {
            true
        } else {
            visibleTimeAndDays(false)
            false
        }
    }

    private fun visibleTimeAndDays(visible: Boolean) {
        if (visible) {
            binding.llWatchAlarmTime.visibility = View.VISIBLE
            binding.llWatchAlarmDays.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the rows' space, so the layout does not shift when the switch
            // changes.
            binding.llWatchAlarmTime.visibility = View.INVISIBLE
            binding.llWatchAlarmDays.visibility = View.INVISIBLE
        }
    }

    private fun initClickListener() {
        // Attached after updateSwitch has set isChecked, so the initial state does not write back
        // into watchAlarm.
        binding.swWatchAlarm.setOnCheckedChangeListener { _, isChecked ->
            visibleTimeAndDays(isChecked)
            watchAlarm.used = isChecked
        }
        binding.llWatchAlarmTime.setOnClickListener {
            // The tag lookup keeps repeated taps from stacking a second sheet on top of the first.
            if (supportFragmentManager.findFragmentByTag("WearableAlarmSettingDetailTimePickerBottomSheet") != null) {
                return@setOnClickListener
            }
            WearableAlarmSettingDetailTimePickerBottomSheet.newInstance(watchAlarm.wakeupHour, watchAlarm.wakeupMin)
                .showAllowingStateLoss(
                    supportFragmentManager,
                    "WearableAlarmSettingDetailTimePickerBottomSheet"
                )
        }
        binding.llWatchAlarmDays.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("WearableAlarmSettingDetailTimePickerBottomSheet") != null) {
                return@setOnClickListener
            }
            WearableAlarmSettingDetailDayPickerBottomSheet.newInstance(watchAlarm.days)
                .showAllowingStateLoss(
                    supportFragmentManager,
                    "WearableAlarmSettingDetailTimePickerBottomSheet"
                )
        }
        binding.tvOk.setOnClickListener {
            // For example, opening a saved alarm and pressing OK without touching anything closes
            // the screen without a write.
            if(originalWatchAlarm==watchAlarm){
                finish()
                return@setOnClickListener
            }
            // A disabled alarm skips both checks and is saved as it is.
            if(watchAlarm.used){ // on
                // An hour and minute of -1 together count as no time chosen.
                if(watchAlarm.wakeupHour == -1 && watchAlarm.wakeupMin==-1){
                    SHCPApplication.instance.showToast("알람 시간을 설정하세요")
                    return@setOnClickListener
                }
                // days holds one flag per day, so a list that is empty or all false, such as seven
                // false values, means no day is picked.
                if(watchAlarm.days.any{it} ==false){
                    SHCPApplication.instance.showToast("알람 요일을 설정하세요")
                    return@setOnClickListener
                }
            }
            Timber.v("set watch alarm  : $watchAlarm")
            viewModel.insertOrUpdateWatchAlarm(watchAlarm)
            finish()
        }
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(getString(R.string.wearable_watch_alarm_setting))
        addMenuToLeft(AppBarMenu.IconStyle(R.drawable.ic_back_black, onClick = {
            onBackPressedDispatcher.onBackPressed()
        }))
        // The delete button appears only for an alarm that already has a valid time; a new alarm
        // with no time gets none.
        if(watchAlarm.wakeupHour >= 0 && watchAlarm.wakeupMin >= 0){
            addMenuToRight(AppBarMenu.IconStyle(R.drawable.baseline_delete_24, onClick = {
                viewModel.deleteWatchAlarm(watchAlarm)
                finish()
            }))
        }
    }

    /**
     * Shows the chosen day flags and stores them in the alarm; nothing is saved until OK.
     */
    fun requestDays(days: ArrayList<Boolean>) {
        binding.tvWatchAlarmDaysValue.text = CommonUtil.getHumanDate(days)
        watchAlarm.days = days
    }

    /**
     * Shows the chosen time in AM/PM form and stores the hour and minute; saving still waits for
     * OK.
     */
    fun requestTimePicker(hour: Int, min: Int) {
        binding.tvWatchAlarmTimeValue.text = CommonUtil.convertAmPmHHmm(hour, min)
        watchAlarm.wakeupHour = hour
        watchAlarm.wakeupMin = min

    }
}

/*
 * Shows the alarm list for one wearable watch, chosen by a device name passed in the launch
 * intent, and opens a detail screen to add or edit an alarm. The device name is mapped to a
 * WatchType once. That type's deviceName keys both the DAO query and the detail screen. Each list
 * emitted by the DAO's LiveData updates the alarm count, the empty-state view and the adapter,
 * then is passed to the view model's sendAlarmToWatch.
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
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableAlarmSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarm
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import timber.log.Timber

@AndroidEntryPoint(BindActivity::class)
class WearableAlarmSettingActivity : Hilt_WearableAlarmSettingActivity<ActivityWearableAlarmSettingBinding>(), AppBarLayout {

    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"

        /**
         * Use this to launch the screen so EXTRA_DEVICE_NAME is set; without it, currentWatch is
         * looked up from an empty string.
         */
        fun getIntent(
            context: Context,
            deviceName: String
        ): Intent {
            return Intent(context, WearableAlarmSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_NAME, deviceName)
            }
        }
    }

    /**
     * Holds the size of the latest emitted list. It stays 0 until the first emission, so the add
     * button's limit only reflects alarms once the list has loaded.
     */
    private var _alarmCount: Int = 0
    private val _viewModel: WearableAlarmSettingViewModel by viewModels()

    /**
     * Lazy, so the intent is read on first use rather than at construction; a missing extra
     * becomes "" before the lookup.
     */
    private val currentWatch by lazy {
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME)
        WatchType.getWatchTypeFromDeviceName(deviceName ?: "")
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableAlarmSettingBinding {
        return ActivityWearableAlarmSettingBinding.inflate(layoutInflater)
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun initAppBarLayout() {

        setAppBarTitleText(R.string.wearable_alarm_setting)

        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )

        addMenuToRight(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.baseline_add_24,
                onClick = {
                    // At most 3 alarms can be registered per watch
                    if(_alarmCount >= 3){
                        showToast("최대 3개의 알람 설정이 가능해요")
                    }
                    else{
                        // A new alarm takes the current time in millis as its first argument and
                        // the watch's deviceName as watchType. For example, with 2 alarms listed,
                        // the check passes and the detail screen opens.
                        startDetailActivity(currentWatch.deviceName, WatchAlarm(System.currentTimeMillis(), watchType = currentWatch.deviceName))
                    }
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)

        setStatusBarWhiteColor(this)

        initViews()
    }

    private fun initViews(){

        initAppBarLayout()
        // Tapping a row opens the detail screen with that row's WatchAlarm, reusing the same
        // deviceName as the add button.
        binding.rvAlarmList.adapter = WearableAlarmSettingAdapter{
            startDetailActivity(currentWatch.deviceName, it)
        }

        setObserver()
    }

    private fun setObserver(){

        // Observation is tied to this activity's lifecycle. For example, an empty list sets the
        // count to 0, shows clEmpty, submits an empty copy and still calls sendAlarmToWatch.
        _viewModel.watchAlarmDao.select(currentWatch.deviceName).observe(this) { alarmList ->
            Timber.v("watch alarm : $alarmList")
            _alarmCount = alarmList.size
            binding.clEmpty.visibility = if(alarmList.isNotEmpty()) View.GONE else View.VISIBLE
            (binding.rvAlarmList.adapter as? WearableAlarmSettingAdapter)?.submitList(alarmList.toList())

            _viewModel.sendAlarmToWatch(currentWatch.deviceName, alarmList)
        }
    }

    private fun startDetailActivity(deviceName: String, watchAlarm: WatchAlarm){
        startActivity(WearableAlarmSettingDetailActivity.getIntent(this, deviceName, watchAlarm))
    }
}

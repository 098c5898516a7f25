/*
 * Lets the user switch a wearable's step-goal reminder on or off and choose the goal step count.
 * The watch type is resolved once from the device name in the launch intent, and every handler
 * branches on it. MP-301 and MP-203 models go through their own setting managers, while PWB600S,
 * P_WATCH, JOIN_FIT, SE_HL7 and SE_HL5 read and write a goal record through the Bluetooth device
 * manager, keyed by device name. onCreate builds the app bar and listeners, then updateSwitch
 * reads the stored goal to fill the label, the goal row's visibility and the switch. Tapping the
 * row opens a bottom sheet tagged "WearableWalkBottomSheet", and requestWalkGoal takes a chosen
 * count, writes it and shows it.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.manager.inbody.InBodyManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203SettingManager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301SettingManager
import kr.go.tornelin.healthcare.ble.model.ManualHealthTrace
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableWalkSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.JOIN_FIT
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.MP_203_BLACK
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.MP_203_GREY
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.MP_203_PINK
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.MP_301_BLACK
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.MP_301_GREY
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.MP_301_PINK
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.PWB600S
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.P_WATCH
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.SE_HL5
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType.SE_HL7
import timber.log.Timber

class WearableWalkSettingActivity : BindActivity<ActivityWearableWalkSettingBinding>(),
  AppBarLayout {

  companion object {
    private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
    /**
     * The device name passed here is the only input to currentWatch, so it decides which device
     * branch every handler takes.
     */
    fun getIntent(context: Context, deviceName: String): Intent {
      val intent = Intent(context, WearableWalkSettingActivity::class.java)
      intent.putExtra(EXTRA_DEVICE_NAME, deviceName)
      return intent
    }
  }

  private val bluetoothDeviceManager by lazy {
    BluetoothDeviceManager(this)
  }

  /**
   * This is nullable, and a null manager makes every MP-301 branch skip its write; updateSwitch
   * then leaves the switch off.
   */
  private val mp301SettingManager: MP301SettingManager? by lazy {
    bluetoothDeviceManager.getMp301SettingManager()
  }

  private val mp203SettingManager: MP203SettingManager? by lazy {
    bluetoothDeviceManager.getMp203SettingManager()
  }

  private val inLabSettingManager: InBodyManager? by lazy {
    bluetoothDeviceManager.getInLabSettingManager()
  }

  /**
   * This is lazy, so the intent is read on first use. A missing extra becomes an empty name before
   * lookup, and the resulting type is whatever getWatchTypeFromDeviceName returns for it.
   */
  private val currentWatch: WatchType by lazy {
    val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME)
    WatchType.getWatchTypeFromDeviceName(deviceName ?: "")
  }

  override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
    return binding.appbar
  }

  override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableWalkSettingBinding {
    return ActivityWearableWalkSettingBinding.inflate(layoutInflater)
  }

  override fun initAppBarLayout() {
    setAppBarTitleText(R.string.wearable_health_setting_step)
    addMenuToLeft(
      AppBarMenu.IconStyle(
        iconRes = R.drawable.ic_back_black,
        onClick = {
          onBackPressedDispatcher.onBackPressed()
        }
      )
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Timber.v("onCreate")
    super.onCreate(savedInstanceState)
    setStatusBarWhiteColor()
    initViews()
    // Listeners are attached before this call, and CompoundButton notifies only on a real change.
    // Turning the switch on here therefore fires the checked-change listener, which writes the
    // same enabled goal back to the device.
    updateSwitch()
  }

  private fun initViews() {
    initAppBarLayout()
    initVisibleSetting()
    initClickListener()
  }

  private fun initClickListener() {
    binding.swStepSetting.setOnCheckedChangeListener { _, isChecked ->
      when (currentWatch) {
        MP_301_PINK, MP_301_GREY, MP_301_BLACK -> {
          binding.llStepGoal.isVisible = isChecked
          // Only the on/off state changes and the stored count is kept. If no goal can be read,
          // 8000 is sent, e.g. (true, 8000).
          mp301SettingManager?.setWalkGoal(isChecked, mp301SettingManager?.isWalkGoal()?.stepCount ?: 8000)
        }

        MP_203_PINK, MP_203_GREY, MP_203_BLACK -> {
          binding.llStepGoal.isVisible = isChecked
          mp203SettingManager?.setWalkGoal(isChecked, mp203SettingManager?.isWalkGoal()?.stepCount ?: 8000)
        }

        PWB600S, P_WATCH, JOIN_FIT, SE_HL7, SE_HL5 -> {
          binding.llStepGoal.isVisible = isChecked
          // The stored record is read, its isAlarm flag is set to "Y" or "N", and the same object
          // is written back, so its step count is unchanged.
          val goalWalk = bluetoothDeviceManager.isWalkGoal(currentWatch.deviceName)
          goalWalk.isAlarm = if (isChecked) "Y" else "N"
          bluetoothDeviceManager.setWalkGoal(goalWalk, currentWatch.deviceName)
        }

        else -> {}
      }
    }

    binding.llStepGoal.setOnClickListener {
      // Returns early while a sheet with this tag is already attached, so repeated taps don't
      // stack sheets.
      if (supportFragmentManager.findFragmentByTag("WearableWalkBottomSheet") != null) return@setOnClickListener
      when (currentWatch) {
        MP_301_PINK, MP_301_GREY, MP_301_BLACK -> {
          val goal = mp301SettingManager?.isWalkGoal() ?: return@setOnClickListener
          WearableWalkBottomSheet.newInstance(goal.stepCount)
            .showAllowingStateLoss(supportFragmentManager, "WearableWalkBottomSheet")
        }

        MP_203_PINK, MP_203_GREY, MP_203_BLACK -> {
          val goal = mp203SettingManager?.isWalkGoal() ?: return@setOnClickListener
          WearableWalkBottomSheet.newInstance(goal.stepCount)
            .showAllowingStateLoss(supportFragmentManager, "WearableWalkBottomSheet")
        }

        PWB600S, P_WATCH, JOIN_FIT, SE_HL7, SE_HL5 -> {
          val goal = bluetoothDeviceManager.isWalkGoal(currentWatch.deviceName)
          // For these models stepCount is text and is converted with toInt, as updateSwitch also
          // does.
          WearableWalkBottomSheet.newInstance(goal.stepCount.toInt())
            .showAllowingStateLoss(supportFragmentManager, "WearableWalkBottomSheet")
        }

        else -> {}
      }
    }
  }

  /**
   * Only formats the count as plain text, e.g. 8000 becomes "8000", and writes nothing to the
   * device.
   */
  private fun setWalkGoal(goal: Int): String {
    return "$goal"
  }

  private fun updateSwitch() {
    val checked = when (currentWatch) {
      MP_301_PINK, MP_301_GREY, MP_301_BLACK -> {
        val goal = mp301SettingManager?.isWalkGoal()
        goal?.let {
          binding.tvStepGoal.text = setWalkGoal(it.stepCount)
          binding.llStepGoal.isVisible = it.isAlarm == "Y"
        }
        // The row's visibility stands in for the flag. The result is true only when a goal was
        // read and its isAlarm is "Y".
        goal != null && binding.llStepGoal.isVisible
      }

      MP_203_PINK, MP_203_GREY, MP_203_BLACK -> {
        val goal = mp203SettingManager?.isWalkGoal()
        goal?.let {
          binding.tvStepGoal.text = setWalkGoal(it.stepCount)
          binding.llStepGoal.isVisible = it.isAlarm == "Y"
        }
        goal != null && binding.llStepGoal.isVisible
      }

      PWB600S, P_WATCH, JOIN_FIT, SE_HL7, SE_HL5 -> {
        val goal = bluetoothDeviceManager.isWalkGoal(currentWatch.deviceName)
        binding.tvStepGoal.text = setWalkGoal(goal.stepCount.toInt())
        binding.llStepGoal.isVisible = goal.isAlarm == "Y"
        binding.llStepGoal.isVisible
      }

      else -> {
        // For unlisted watch types the label is left as laid out and the switch is set off.
        false
      }
    }
    binding.swStepSetting.isChecked = checked
  }

  private fun initVisibleSetting() {
  }

  /**
   * Every branch writes the goal with the alarm enabled, e.g. 10000 becomes (true, 10000) or
   * GoalWalk("Y", "10000"), then shows the count. It does not touch the switch or the row's
   * visibility.
   */
  fun requestWalkGoal(goal: Int) {
    Timber.v(" • requestWalkGoal : " + goal)
    when (currentWatch) {
      MP_301_PINK, MP_301_GREY, MP_301_BLACK -> {
        mp301SettingManager?.setWalkGoal(true, goal)
        binding.tvStepGoal.text = setWalkGoal(goal)
      }

      MP_203_PINK, MP_203_GREY, MP_203_BLACK -> {
        mp203SettingManager?.setWalkGoal(true, goal)
        binding.tvStepGoal.text = setWalkGoal(goal)
      }

      PWB600S, P_WATCH, JOIN_FIT, SE_HL7, SE_HL5 -> {
        // A new record is built from "Y" and the count as text, rather than the stored one being
        // edited.
        bluetoothDeviceManager.setWalkGoal(ManualHealthTrace.GoalWalk("Y", goal.toString()), currentWatch.deviceName)
        binding.tvStepGoal.text = setWalkGoal(goal)
      }

      else -> {}
    }
  }
}

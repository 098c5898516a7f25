/*
 * Shows a settings screen with one switch that mirrors and updates the shared translation flag
 * held by TranslationStateFlow. onCreate sets up the app bar with a title and a back icon, then
 * seeds the switch from the flag's current value, and every later toggle is written back to the
 * flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.setting.translation

import android.os.Bundle
import android.view.LayoutInflater
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityTranslationSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.domain.stream.TranslationStateFlow

class TranslationSettingActivity : BindActivity<ActivityTranslationSettingBinding>(), AppBarLayout {
  override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
    return binding.clAppBar
  }

  override fun initAppBarLayout() {
    setAppBarTitleText(getString(R.string.translation_feature_appbar_title))
    // The back icon goes through the back dispatcher, so any registered back callbacks run before
    // the activity finishes.
    addMenuToLeft(
      AppBarMenu.IconStyle(R.drawable.ic_back_black, onClick = {
        onBackPressedDispatcher.onBackPressed()
      }),
    )
  }

  override fun setBinding(layoutInflater: LayoutInflater): ActivityTranslationSettingBinding {
    return ActivityTranslationSettingBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    initAppBarLayout()

    initViews()

    setStatusBarWhiteColor()
  }

  private fun initViews() {
    // The switch is seeded before any listener is attached, so this first assignment does not call
    // setTranslationEnabled. The flag is read once here and not observed afterwards.
    binding.swTranslationSetting.isChecked = TranslationStateFlow.isTranslationEnabled.value
    binding.swTranslationSetting.setOnCheckedChangeListener(null)
    binding.swTranslationSetting.setOnCheckedChangeListener { _, isChecked ->
      TranslationStateFlow.setTranslationEnabled(isChecked)
    }
  }
}

/*
 * Registers WearableAlarmSettingViewModel with Hilt under one class key. BindsModule maps the key
 * to the view model instance, and KeyModule maps the same key to a true flag.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WearableAlarmSettingViewModel_HiltModules {
  private WearableAlarmSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WearableAlarmSettingViewModel.class)
    public abstract ViewModel binds(WearableAlarmSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WearableAlarmSettingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Supplies WearableAlarmSettingViewModel to Dagger. get() draws a WatchAlarmDao from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao;

public final class WearableAlarmSettingViewModel_Factory implements Factory<WearableAlarmSettingViewModel> {
  private final Provider<WatchAlarmDao> watchAlarmDaoProvider;

  public WearableAlarmSettingViewModel_Factory(Provider<WatchAlarmDao> watchAlarmDaoProvider) {
    this.watchAlarmDaoProvider = watchAlarmDaoProvider;
  }

  @Override
  public WearableAlarmSettingViewModel get() {
    // The provider is queried on every call, so its binding decides whether view models share one
    // DAO.
    return newInstance(watchAlarmDaoProvider.get());
  }

  public static WearableAlarmSettingViewModel_Factory create(
      Provider<WatchAlarmDao> watchAlarmDaoProvider) {
    return new WearableAlarmSettingViewModel_Factory(watchAlarmDaoProvider);
  }

  /**
   * A static path for callers that already hold a DAO.
   */
  public static WearableAlarmSettingViewModel newInstance(WatchAlarmDao watchAlarmDao) {
    return new WearableAlarmSettingViewModel(watchAlarmDao);
  }
}

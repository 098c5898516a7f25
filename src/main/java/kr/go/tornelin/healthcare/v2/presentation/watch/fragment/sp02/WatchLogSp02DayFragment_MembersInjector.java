/*
 * Sets the WatchOxygenDao field of a WatchLogSp02DayFragment. The provider given at construction
 * or through create is queried on every injectMembers call. Its value is written by the static
 * injectWatchSp02Dao, which other code can also call to set that field alone.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchLogSp02DayFragment_MembersInjector implements MembersInjector<WatchLogSp02DayFragment> {
  private final Provider<WatchOxygenDao> watchSp02DaoProvider;

  public WatchLogSp02DayFragment_MembersInjector(
      Provider<WatchOxygenDao> watchSp02DaoProvider) {
    this.watchSp02DaoProvider = watchSp02DaoProvider;
  }

  public static MembersInjector<WatchLogSp02DayFragment> create(
      Provider<WatchOxygenDao> watchSp02DaoProvider) {
    return new WatchLogSp02DayFragment_MembersInjector(watchSp02DaoProvider);
  }

  @Override
  public void injectMembers(WatchLogSp02DayFragment instance) {
    injectWatchSp02Dao(instance, watchSp02DaoProvider.get());
  }

  public static void injectWatchSp02Dao(WatchLogSp02DayFragment instance,
      WatchOxygenDao watchSp02Dao) {
    // The fragment's watchSp02Dao field must be typed to accept a WatchOxygenDao and be visible
    // from this package.
    instance.watchSp02Dao = watchSp02Dao;
  }
}

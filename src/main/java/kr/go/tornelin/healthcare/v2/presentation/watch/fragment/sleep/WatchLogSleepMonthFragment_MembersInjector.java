/*
 * Sets the WatchHRDao field of a WatchLogSleepMonthFragment. A provider is held from construction,
 * and injectMembers asks it for a value on every call. That value goes to the static
 * injectWatchHrDao, which can also be called on its own to set the field.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchLogSleepMonthFragment_MembersInjector implements MembersInjector<WatchLogSleepMonthFragment> {
  private final Provider<WatchHRDao> watchHrDaoProvider;

  public WatchLogSleepMonthFragment_MembersInjector(Provider<WatchHRDao> watchHrDaoProvider) {
    this.watchHrDaoProvider = watchHrDaoProvider;
  }

  public static MembersInjector<WatchLogSleepMonthFragment> create(
      Provider<WatchHRDao> watchHrDaoProvider) {
    return new WatchLogSleepMonthFragment_MembersInjector(watchHrDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogSleepMonthFragment instance) {
    injectWatchHrDao(instance, watchHrDaoProvider.get());
  }

  public static void injectWatchHrDao(WatchLogSleepMonthFragment instance,
      WatchHRDao watchHrDao) {
    // Only this one field is written; nothing else on the fragment is touched.
    instance.watchHrDao = watchHrDao;
  }
}

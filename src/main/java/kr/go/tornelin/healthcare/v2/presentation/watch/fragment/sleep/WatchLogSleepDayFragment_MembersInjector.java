/*
 * Fills the three data-access fields of a WatchLogSleepDayFragment from Dagger providers. The
 * providers are captured once, at construction or through create. Each injectMembers call then
 * pulls a value from every provider in a fixed order: WatchSleepDao, then WatchHRDao, then
 * WatchSleepStageDao. The static inject methods each write one field, so a caller can also set a
 * single field on its own.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchLogSleepDayFragment_MembersInjector implements MembersInjector<WatchLogSleepDayFragment> {
  private final Provider<WatchSleepDao> watchSleepDaoProvider;

  private final Provider<WatchHRDao> watchHrDaoProvider;

  private final Provider<WatchSleepStageDao> watchSleepStageDaoProvider;

  public WatchLogSleepDayFragment_MembersInjector(Provider<WatchSleepDao> watchSleepDaoProvider,
      Provider<WatchHRDao> watchHrDaoProvider,
      Provider<WatchSleepStageDao> watchSleepStageDaoProvider) {
    this.watchSleepDaoProvider = watchSleepDaoProvider;
    this.watchHrDaoProvider = watchHrDaoProvider;
    this.watchSleepStageDaoProvider = watchSleepStageDaoProvider;
  }

  public static MembersInjector<WatchLogSleepDayFragment> create(
      Provider<WatchSleepDao> watchSleepDaoProvider, Provider<WatchHRDao> watchHrDaoProvider,
      Provider<WatchSleepStageDao> watchSleepStageDaoProvider) {
    return new WatchLogSleepDayFragment_MembersInjector(watchSleepDaoProvider, watchHrDaoProvider, watchSleepStageDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogSleepDayFragment instance) {
    // Calling get on each injection asks the provider anew, so whether the fragment gets a shared
    // or a new instance depends on how the provider is bound.
    injectWatchSleepDao(instance, watchSleepDaoProvider.get());
    injectWatchHrDao(instance, watchHrDaoProvider.get());
    injectWatchSleepStageDao(instance, watchSleepStageDaoProvider.get());
  }

  public static void injectWatchSleepDao(WatchLogSleepDayFragment instance,
      WatchSleepDao watchSleepDao) {
    // Assigns the field directly, so the fragment's field must be reachable from this package and
    // not private.
    instance.watchSleepDao = watchSleepDao;
  }

  public static void injectWatchHrDao(WatchLogSleepDayFragment instance, WatchHRDao watchHrDao) {
    instance.watchHrDao = watchHrDao;
  }

  public static void injectWatchSleepStageDao(WatchLogSleepDayFragment instance,
      WatchSleepStageDao watchSleepStageDao) {
    instance.watchSleepStageDao = watchSleepStageDao;
  }
}

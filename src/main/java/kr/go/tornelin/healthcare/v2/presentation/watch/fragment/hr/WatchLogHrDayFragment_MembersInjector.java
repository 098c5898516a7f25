/*
 * Fills a WatchLogHrDayFragment's watchHrDao field. injectMembers takes one WatchHRDao from the
 * stored provider and passes it to the static injectWatchHrDao, which assigns the field directly.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;

public final class WatchLogHrDayFragment_MembersInjector implements MembersInjector<WatchLogHrDayFragment> {
  private final Provider<WatchHRDao> watchHrDaoProvider;

  public WatchLogHrDayFragment_MembersInjector(Provider<WatchHRDao> watchHrDaoProvider) {
    this.watchHrDaoProvider = watchHrDaoProvider;
  }

  public static MembersInjector<WatchLogHrDayFragment> create(
      Provider<WatchHRDao> watchHrDaoProvider) {
    return new WatchLogHrDayFragment_MembersInjector(watchHrDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogHrDayFragment instance) {
    // Calls get once per injection, so whether fragments share one DAO with other screens depends
    // on how the provider is bound.
    injectWatchHrDao(instance, watchHrDaoProvider.get());
  }

  public static void injectWatchHrDao(WatchLogHrDayFragment instance, WatchHRDao watchHrDao) {
    instance.watchHrDao = watchHrDao;
  }
}

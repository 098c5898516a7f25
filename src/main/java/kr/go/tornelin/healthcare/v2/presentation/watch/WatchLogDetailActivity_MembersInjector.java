/*
 * Fills a WatchLogDetailActivity's watchHrDao field. injectMembers takes one WatchHRDao from the
 * stored provider and passes it to the static injectWatchHrDao, which assigns the field directly.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;

public final class WatchLogDetailActivity_MembersInjector implements MembersInjector<WatchLogDetailActivity> {
  private final Provider<WatchHRDao> watchHrDaoProvider;

  public WatchLogDetailActivity_MembersInjector(Provider<WatchHRDao> watchHrDaoProvider) {
    this.watchHrDaoProvider = watchHrDaoProvider;
  }

  public static MembersInjector<WatchLogDetailActivity> create(
      Provider<WatchHRDao> watchHrDaoProvider) {
    return new WatchLogDetailActivity_MembersInjector(watchHrDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogDetailActivity instance) {
    // Calls get once per injection, so whether activities share one DAO depends on how the
    // provider is bound.
    injectWatchHrDao(instance, watchHrDaoProvider.get());
  }

  public static void injectWatchHrDao(WatchLogDetailActivity instance, WatchHRDao watchHrDao) {
    instance.watchHrDao = watchHrDao;
  }
}

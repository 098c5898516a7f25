/*
 * Supplies WatchAlarmRepository to Dagger: create wraps a WatchAlarmDao provider, get() asks that
 * provider for a DAO on every call, and newInstance passes that DAO to the constructor, so each
 * get() returns a new repository.
 */
package kr.go.tornelin.healthcare.v2.db.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao;

public final class WatchAlarmRepository_Factory implements Factory<WatchAlarmRepository> {
  private final Provider<WatchAlarmDao> watchAlarmDaoProvider;

  public WatchAlarmRepository_Factory(Provider<WatchAlarmDao> watchAlarmDaoProvider) {
    this.watchAlarmDaoProvider = watchAlarmDaoProvider;
  }

  @Override
  public WatchAlarmRepository get() {
    // The provider's own scope decides whether successive repositories share one DAO.
    return newInstance(watchAlarmDaoProvider.get());
  }

  public static WatchAlarmRepository_Factory create(Provider<WatchAlarmDao> watchAlarmDaoProvider) {
    return new WatchAlarmRepository_Factory(watchAlarmDaoProvider);
  }

  public static WatchAlarmRepository newInstance(WatchAlarmDao watchAlarmDao) {
    return new WatchAlarmRepository(watchAlarmDao);
  }
}

/*
 * Fills a SmokingActivity's smokingDao field. injectMembers takes one SmokingDao from the stored
 * provider and passes it to the static injectSmokingDao, which assigns the field directly.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

public final class SmokingActivity_MembersInjector implements MembersInjector<SmokingActivity> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public SmokingActivity_MembersInjector(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  public static MembersInjector<SmokingActivity> create(Provider<SmokingDao> smokingDaoProvider) {
    return new SmokingActivity_MembersInjector(smokingDaoProvider);
  }

  @Override
  public void injectMembers(SmokingActivity instance) {
    // Asks the provider again on every injection, so whether activities share one DAO depends on
    // how the provider is bound.
    injectSmokingDao(instance, smokingDaoProvider.get());
  }

  public static void injectSmokingDao(SmokingActivity instance, SmokingDao smokingDao) {
    instance.smokingDao = smokingDao;
  }
}

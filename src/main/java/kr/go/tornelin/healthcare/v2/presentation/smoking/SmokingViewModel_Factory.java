/*
 * Builds SmokingViewModel instances from a SmokingDao provider. get fetches a DAO and hands it to
 * newInstance, which calls the constructor directly.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

public final class SmokingViewModel_Factory implements Factory<SmokingViewModel> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public SmokingViewModel_Factory(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  @Override
  public SmokingViewModel get() {
    return newInstance(smokingDaoProvider.get());
  }

  public static SmokingViewModel_Factory create(Provider<SmokingDao> smokingDaoProvider) {
    return new SmokingViewModel_Factory(smokingDaoProvider);
  }

  /**
   * Static, so a caller that already holds a SmokingDao can build the view model without a
   * provider or a factory object.
   */
  public static SmokingViewModel newInstance(SmokingDao smokingDao) {
    return new SmokingViewModel(smokingDao);
  }
}

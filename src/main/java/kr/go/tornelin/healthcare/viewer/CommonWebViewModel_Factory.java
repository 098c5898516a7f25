/*
 * Dagger factory that builds a CommonWebViewModel from a SmokingDao taken from a provider.
 */
package kr.go.tornelin.healthcare.viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

public final class CommonWebViewModel_Factory implements Factory<CommonWebViewModel> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public CommonWebViewModel_Factory(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  @Override
  public CommonWebViewModel get() {
    // The provider is asked again on each get, and newInstance constructs a fresh view model every
    // call.
    return newInstance(smokingDaoProvider.get());
  }

  public static CommonWebViewModel_Factory create(Provider<SmokingDao> smokingDaoProvider) {
    return new CommonWebViewModel_Factory(smokingDaoProvider);
  }

  public static CommonWebViewModel newInstance(SmokingDao smokingDao) {
    return new CommonWebViewModel(smokingDao);
  }
}

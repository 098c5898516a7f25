/*
 * Supplies WearableViewModel to Dagger. get() draws a WatchStepDao from the stored provider and
 * passes it to newInstance, which builds the view model.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao;

public final class WearableViewModel_Factory implements Factory<WearableViewModel> {
  private final Provider<WatchStepDao> watchStepDaoProvider;

  public WearableViewModel_Factory(Provider<WatchStepDao> watchStepDaoProvider) {
    this.watchStepDaoProvider = watchStepDaoProvider;
  }

  @Override
  public WearableViewModel get() {
    // The provider is queried on each call, so its binding decides whether view models share a
    // DAO.
    return newInstance(watchStepDaoProvider.get());
  }

  public static WearableViewModel_Factory create(Provider<WatchStepDao> watchStepDaoProvider) {
    return new WearableViewModel_Factory(watchStepDaoProvider);
  }

  /**
   * Lets callers that already hold a DAO skip the provider.
   */
  public static WearableViewModel newInstance(WatchStepDao watchStepDao) {
    return new WearableViewModel(watchStepDao);
  }
}

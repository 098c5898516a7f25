/*
 * Builds WatchLogViewModel instances from five DAO providers: WatchTrainingDao, WatchHRDao,
 * WatchOxygenDao, WatchStressDao and WatchSleepDao. The constructor and create only store the
 * providers. Each call to get fetches one DAO from each provider and passes them to newInstance,
 * which calls the view model constructor. newInstance is static, so a caller that already holds
 * all five DAOs can build the view model without this factory.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao;

public final class WatchLogViewModel_Factory implements Factory<WatchLogViewModel> {
  private final Provider<WatchTrainingDao> watchTrainingDaoProvider;

  private final Provider<WatchHRDao> watchHrDaoProvider;

  /**
   * Holds the WatchOxygenDao provider under the Sp02 name. It feeds the third constructor
   * argument.
   */
  private final Provider<WatchOxygenDao> watchSp02DaoProvider;

  private final Provider<WatchStressDao> watchStressDaoProvider;

  private final Provider<WatchSleepDao> watchSleepDaoProvider;

  public WatchLogViewModel_Factory(Provider<WatchTrainingDao> watchTrainingDaoProvider,
      Provider<WatchHRDao> watchHrDaoProvider, Provider<WatchOxygenDao> watchSp02DaoProvider,
      Provider<WatchStressDao> watchStressDaoProvider,
      Provider<WatchSleepDao> watchSleepDaoProvider) {
    this.watchTrainingDaoProvider = watchTrainingDaoProvider;
    this.watchHrDaoProvider = watchHrDaoProvider;
    this.watchSp02DaoProvider = watchSp02DaoProvider;
    this.watchStressDaoProvider = watchStressDaoProvider;
    this.watchSleepDaoProvider = watchSleepDaoProvider;
  }

  @Override
  public WatchLogViewModel get() {
    // Providers are read in constructor order, so the five arguments must stay aligned with
    // WatchLogViewModel's parameter list. Every call to get asks each provider again.
    return newInstance(watchTrainingDaoProvider.get(), watchHrDaoProvider.get(), watchSp02DaoProvider.get(), watchStressDaoProvider.get(), watchSleepDaoProvider.get());
  }

  public static WatchLogViewModel_Factory create(
      Provider<WatchTrainingDao> watchTrainingDaoProvider,
      Provider<WatchHRDao> watchHrDaoProvider, Provider<WatchOxygenDao> watchSp02DaoProvider,
      Provider<WatchStressDao> watchStressDaoProvider,
      Provider<WatchSleepDao> watchSleepDaoProvider) {
    return new WatchLogViewModel_Factory(watchTrainingDaoProvider, watchHrDaoProvider, watchSp02DaoProvider, watchStressDaoProvider, watchSleepDaoProvider);
  }

  public static WatchLogViewModel newInstance(WatchTrainingDao watchTrainingDao,
      WatchHRDao watchHrDao, WatchOxygenDao watchSp02Dao, WatchStressDao watchStressDao,
      WatchSleepDao watchSleepDao) {
    return new WatchLogViewModel(watchTrainingDao, watchHrDao, watchSp02Dao, watchStressDao, watchSleepDao);
  }
}

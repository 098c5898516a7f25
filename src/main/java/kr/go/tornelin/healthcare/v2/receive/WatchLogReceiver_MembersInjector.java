/*
 * Fills the seven DAO fields of a WatchLogReceiver. The constructor keeps one provider per DAO
 * type. injectMembers asks each provider for an instance and writes it through the matching static
 * inject method. Those static methods can also be called alone to set a single field.
 */
package kr.go.tornelin.healthcare.v2.receive;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchHRDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygenDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchSleepStageDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchStepDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao;
import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao;

public final class WatchLogReceiver_MembersInjector implements MembersInjector<WatchLogReceiver> {
  /**
   * There is one provider per DAO type, and each is stored exactly as passed, with no null check
   * here.
   */
  private final Provider<WatchStepDao> watchStepDaoProvider;

  private final Provider<WatchHRDao> watchHrDaoProvider;

  private final Provider<WatchStressDao> watchStressDaoProvider;

  private final Provider<WatchOxygenDao> watchOxygenDaoProvider;

  private final Provider<WatchTrainingDao> watchTrainingDaoProvider;

  private final Provider<WatchSleepDao> watchSleepDaoProvider;

  private final Provider<WatchSleepStageDao> watchSleepStageDaoProvider;

  /**
   * All seven parameter types differ, so passing providers in the wrong order fails to compile
   * rather than assigning the wrong DAO.
   */
  public WatchLogReceiver_MembersInjector(Provider<WatchStepDao> watchStepDaoProvider,
      Provider<WatchHRDao> watchHrDaoProvider, Provider<WatchStressDao> watchStressDaoProvider,
      Provider<WatchOxygenDao> watchOxygenDaoProvider,
      Provider<WatchTrainingDao> watchTrainingDaoProvider,
      Provider<WatchSleepDao> watchSleepDaoProvider,
      Provider<WatchSleepStageDao> watchSleepStageDaoProvider) {
    this.watchStepDaoProvider = watchStepDaoProvider;
    this.watchHrDaoProvider = watchHrDaoProvider;
    this.watchStressDaoProvider = watchStressDaoProvider;
    this.watchOxygenDaoProvider = watchOxygenDaoProvider;
    this.watchTrainingDaoProvider = watchTrainingDaoProvider;
    this.watchSleepDaoProvider = watchSleepDaoProvider;
    this.watchSleepStageDaoProvider = watchSleepStageDaoProvider;
  }

  public static MembersInjector<WatchLogReceiver> create(
      Provider<WatchStepDao> watchStepDaoProvider, Provider<WatchHRDao> watchHrDaoProvider,
      Provider<WatchStressDao> watchStressDaoProvider,
      Provider<WatchOxygenDao> watchOxygenDaoProvider,
      Provider<WatchTrainingDao> watchTrainingDaoProvider,
      Provider<WatchSleepDao> watchSleepDaoProvider,
      Provider<WatchSleepStageDao> watchSleepStageDaoProvider) {
    // Returns the interface type, which hides this concrete class from callers that use create.
    return new WatchLogReceiver_MembersInjector(watchStepDaoProvider, watchHrDaoProvider, watchStressDaoProvider, watchOxygenDaoProvider, watchTrainingDaoProvider, watchSleepDaoProvider, watchSleepStageDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogReceiver instance) {
    // Fields are set one at a time in this order. If a provider's get() throws, the fields set
    // before it stay set and the later ones stay unset.
    injectWatchStepDao(instance, watchStepDaoProvider.get());
    injectWatchHrDao(instance, watchHrDaoProvider.get());
    injectWatchStressDao(instance, watchStressDaoProvider.get());
    injectWatchOxygenDao(instance, watchOxygenDaoProvider.get());
    injectWatchTrainingDao(instance, watchTrainingDaoProvider.get());
    injectWatchSleepDao(instance, watchSleepDaoProvider.get());
    injectWatchSleepStageDao(instance, watchSleepStageDaoProvider.get());
  }

  public static void injectWatchStepDao(WatchLogReceiver instance, WatchStepDao watchStepDao) {
    // Each static inject method writes its field directly, so the target fields must be
    // non-private and non-final in WatchLogReceiver.
    instance.watchStepDao = watchStepDao;
  }

  public static void injectWatchHrDao(WatchLogReceiver instance, WatchHRDao watchHrDao) {
    // This method can be used on its own to set just this field without touching the other six.
    instance.watchHrDao = watchHrDao;
  }

  public static void injectWatchStressDao(WatchLogReceiver instance, WatchStressDao watchStressDao) {
    instance.watchStressDao = watchStressDao;
  }

  public static void injectWatchOxygenDao(WatchLogReceiver instance, WatchOxygenDao watchOxygenDao) {
    instance.watchOxygenDao = watchOxygenDao;
  }

  public static void injectWatchTrainingDao(WatchLogReceiver instance,
      WatchTrainingDao watchTrainingDao) {
    instance.watchTrainingDao = watchTrainingDao;
  }

  public static void injectWatchSleepDao(WatchLogReceiver instance, WatchSleepDao watchSleepDao) {
    instance.watchSleepDao = watchSleepDao;
  }

  public static void injectWatchSleepStageDao(WatchLogReceiver instance,
      WatchSleepStageDao watchSleepStageDao) {
    // This is last in the injectMembers order, so it is set only after the other six providers
    // succeed.
    instance.watchSleepStageDao = watchSleepStageDao;
  }
}

/*
 * Sets the WatchTrainingDao field of a WatchLogTrainingDayFragment. The provider is fixed when the
 * injector is built, either through the constructor or through create. injectMembers reads it once
 * per call and hands the result to the static injectWatchTrainingDao, which writes the fragment's
 * field.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchLogTrainingDayFragment_MembersInjector implements MembersInjector<WatchLogTrainingDayFragment> {
  private final Provider<WatchTrainingDao> watchTrainingDaoProvider;

  public WatchLogTrainingDayFragment_MembersInjector(
      Provider<WatchTrainingDao> watchTrainingDaoProvider) {
    this.watchTrainingDaoProvider = watchTrainingDaoProvider;
  }

  public static MembersInjector<WatchLogTrainingDayFragment> create(
      Provider<WatchTrainingDao> watchTrainingDaoProvider) {
    return new WatchLogTrainingDayFragment_MembersInjector(watchTrainingDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogTrainingDayFragment instance) {
    // The provider is asked on every injection, not once when the injector is built, so binding
    // scope decides whether instances are shared.
    injectWatchTrainingDao(instance, watchTrainingDaoProvider.get());
  }

  public static void injectWatchTrainingDao(WatchLogTrainingDayFragment instance,
      WatchTrainingDao watchTrainingDao) {
    instance.watchTrainingDao = watchTrainingDao;
  }
}

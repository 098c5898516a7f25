/*
 * Sets the WatchTrainingDao field of a WatchLogTrainingMonthFragment, in the same way as the day
 * fragment's injector. The provider is stored at construction, and injectMembers fetches from it
 * on each call. It then delegates to the static injectWatchTrainingDao, which a caller may also
 * use directly.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchTrainingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchLogTrainingMonthFragment_MembersInjector implements MembersInjector<WatchLogTrainingMonthFragment> {
  private final Provider<WatchTrainingDao> watchTrainingDaoProvider;

  public WatchLogTrainingMonthFragment_MembersInjector(
      Provider<WatchTrainingDao> watchTrainingDaoProvider) {
    this.watchTrainingDaoProvider = watchTrainingDaoProvider;
  }

  public static MembersInjector<WatchLogTrainingMonthFragment> create(
      Provider<WatchTrainingDao> watchTrainingDaoProvider) {
    return new WatchLogTrainingMonthFragment_MembersInjector(watchTrainingDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogTrainingMonthFragment instance) {
    injectWatchTrainingDao(instance, watchTrainingDaoProvider.get());
  }

  public static void injectWatchTrainingDao(WatchLogTrainingMonthFragment instance,
      WatchTrainingDao watchTrainingDao) {
    // Direct assignment means the fragment's watchTrainingDao field must be non-private and
    // reachable from this package.
    instance.watchTrainingDao = watchTrainingDao;
  }
}

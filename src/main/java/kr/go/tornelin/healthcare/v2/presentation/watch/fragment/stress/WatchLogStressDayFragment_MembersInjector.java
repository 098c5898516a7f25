/*
 * Sets the WatchStressDao field of a WatchLogStressDayFragment. create and the constructor both
 * just store the provider. injectMembers fetches a value from it and passes it to the static
 * injectWatchStressDao, which assigns the fragment's field directly.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.WatchStressDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchLogStressDayFragment_MembersInjector implements MembersInjector<WatchLogStressDayFragment> {
  private final Provider<WatchStressDao> watchStressDaoProvider;

  public WatchLogStressDayFragment_MembersInjector(
      Provider<WatchStressDao> watchStressDaoProvider) {
    this.watchStressDaoProvider = watchStressDaoProvider;
  }

  public static MembersInjector<WatchLogStressDayFragment> create(
      Provider<WatchStressDao> watchStressDaoProvider) {
    return new WatchLogStressDayFragment_MembersInjector(watchStressDaoProvider);
  }

  @Override
  public void injectMembers(WatchLogStressDayFragment instance) {
    // Each call fetches a fresh value from the provider, so injecting the same fragment twice may
    // replace the field with a different instance.
    injectWatchStressDao(instance, watchStressDaoProvider.get());
  }

  public static void injectWatchStressDao(WatchLogStressDayFragment instance,
      WatchStressDao watchStressDao) {
    instance.watchStressDao = watchStressDao;
  }
}

/*
 * Hands a MainActivity its SmokingDao: the stored provider is asked for a DAO on every
 * injectMembers call, and injectSmokingDao assigns it.
 */
package kr.go.tornelin.healthcare.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public MainActivity_MembersInjector(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SmokingDao> smokingDaoProvider) {
    return new MainActivity_MembersInjector(smokingDaoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call fetches from the provider again; whether that returns the same DAO each time
    // depends on how the provider was built.
    injectSmokingDao(instance, smokingDaoProvider.get());
  }

  public static void injectSmokingDao(MainActivity instance, SmokingDao smokingDao) {
    instance.smokingDao = smokingDao;
  }
}

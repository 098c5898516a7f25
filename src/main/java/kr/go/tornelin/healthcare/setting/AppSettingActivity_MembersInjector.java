/*
 * Injects an AppSettingActivity with a SmokingDao drawn from the provider held since construction;
 * injectMembers fetches the DAO and injectSmokingDao assigns it.
 */
package kr.go.tornelin.healthcare.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppSettingActivity_MembersInjector implements MembersInjector<AppSettingActivity> {
  // Holds the provider rather than a DAO, so the DAO is resolved only when injectMembers runs.
  private final Provider<SmokingDao> smokingDaoProvider;

  public AppSettingActivity_MembersInjector(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  public static MembersInjector<AppSettingActivity> create(
      Provider<SmokingDao> smokingDaoProvider) {
    return new AppSettingActivity_MembersInjector(smokingDaoProvider);
  }

  @Override
  public void injectMembers(AppSettingActivity instance) {
    injectSmokingDao(instance, smokingDaoProvider.get());
  }

  public static void injectSmokingDao(AppSettingActivity instance, SmokingDao smokingDao) {
    // Works on any instance passed in, including one already injected, whose previous DAO is
    // replaced.
    instance.smokingDao = smokingDao;
  }
}

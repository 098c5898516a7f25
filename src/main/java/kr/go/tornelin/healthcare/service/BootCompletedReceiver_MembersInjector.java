/*
 * Gives a BootCompletedReceiver its SmokingDao through a provider kept from construction;
 * injectMembers fetches a DAO and delegates to injectSmokingDao.
 */
package kr.go.tornelin.healthcare.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public BootCompletedReceiver_MembersInjector(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<SmokingDao> smokingDaoProvider) {
    return new BootCompletedReceiver_MembersInjector(smokingDaoProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    // The provider is queried on every call, so injecting two receivers makes two get() requests.
    injectSmokingDao(instance, smokingDaoProvider.get());
  }

  public static void injectSmokingDao(BootCompletedReceiver instance, SmokingDao smokingDao) {
    // Writes the field directly, so it cannot be private in BootCompletedReceiver and this class
    // must stay in the same package.
    instance.smokingDao = smokingDao;
  }
}

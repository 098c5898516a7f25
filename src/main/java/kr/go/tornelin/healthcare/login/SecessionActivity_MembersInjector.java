/*
 * Supplies a SecessionActivity with a SmokingDao: the constructor or create keeps the provider,
 * and injectMembers pulls one DAO from it per call and passes it to injectSmokingDao.
 */
package kr.go.tornelin.healthcare.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecessionActivity_MembersInjector implements MembersInjector<SecessionActivity> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public SecessionActivity_MembersInjector(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  public static MembersInjector<SecessionActivity> create(
      Provider<SmokingDao> smokingDaoProvider) {
    return new SecessionActivity_MembersInjector(smokingDaoProvider);
  }

  @Override
  public void injectMembers(SecessionActivity instance) {
    injectSmokingDao(instance, smokingDaoProvider.get());
  }

  public static void injectSmokingDao(SecessionActivity instance, SmokingDao smokingDao) {
    // This is a plain field assignment, so smokingDao has to stay visible to this package, and a
    // null DAO is stored as it is.
    instance.smokingDao = smokingDao;
  }
}

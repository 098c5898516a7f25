/*
 * Fills the smokingDao field of a NotificationAlarmReceiver. injectMembers takes a DAO from the
 * stored provider and hands it to the static injectSmokingDao.
 */
package kr.go.tornelin.healthcare.v2.receive;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.go.tornelin.healthcare.v2.db.model.SmokingDao;

public final class NotificationAlarmReceiver_MembersInjector implements MembersInjector<NotificationAlarmReceiver> {
  private final Provider<SmokingDao> smokingDaoProvider;

  public NotificationAlarmReceiver_MembersInjector(Provider<SmokingDao> smokingDaoProvider) {
    this.smokingDaoProvider = smokingDaoProvider;
  }

  public static MembersInjector<NotificationAlarmReceiver> create(
      Provider<SmokingDao> smokingDaoProvider) {
    return new NotificationAlarmReceiver_MembersInjector(smokingDaoProvider);
  }

  @Override
  public void injectMembers(NotificationAlarmReceiver instance) {
    // Each injection calls get() afresh, so the provider's binding decides whether receivers share
    // a DAO.
    injectSmokingDao(instance, smokingDaoProvider.get());
  }

  public static void injectSmokingDao(NotificationAlarmReceiver instance, SmokingDao smokingDao) {
    // This is a direct field write, so smokingDao must stay non-private and non-final in
    // NotificationAlarmReceiver.
    instance.smokingDao = smokingDao;
  }
}

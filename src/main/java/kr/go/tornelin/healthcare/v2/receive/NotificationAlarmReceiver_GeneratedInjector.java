/*
 * Lets the dependency graph inject a NotificationAlarmReceiver through one method.
 */
package kr.go.tornelin.healthcare.v2.receive;

public interface NotificationAlarmReceiver_GeneratedInjector {
  void injectNotificationAlarmReceiver(NotificationAlarmReceiver notificationAlarmReceiver);
}

/*
 * Declares the hook used to inject a SeoulHealthForegroundService's fields.
 */
package kr.go.tornelin.healthcare.service;

public interface SeoulHealthForegroundService_GeneratedInjector {
  void injectSeoulHealthForegroundService(SeoulHealthForegroundService seoulHealthForegroundService);
}

/*
 * Entry point through which a component injects members into a SmokingActivity.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking;

public interface SmokingActivity_GeneratedInjector {
  void injectSmokingActivity(SmokingActivity smokingActivity);
}

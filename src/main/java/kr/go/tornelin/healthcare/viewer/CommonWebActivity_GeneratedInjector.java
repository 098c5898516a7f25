package kr.go.tornelin.healthcare.viewer;

/**
 * Injector for {@link CommonWebActivity}.
 */
public interface CommonWebActivity_GeneratedInjector {
  /**
   * Hilt component method that injects members into the activity.
   */
  void injectCommonWebActivity(CommonWebActivity commonWebActivity);
}

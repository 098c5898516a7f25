/*
 * Lets the dependency graph fill a WearableActivity's injected members through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable;

public interface WearableActivity_GeneratedInjector {
  void injectWearableActivity(WearableActivity wearableActivity);
}

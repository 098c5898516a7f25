/*
 * Lets the dependency graph inject a WearableSelectFragment through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select;

public interface WearableSelectFragment_GeneratedInjector {
  void injectWearableSelectFragment(WearableSelectFragment wearableSelectFragment);
}

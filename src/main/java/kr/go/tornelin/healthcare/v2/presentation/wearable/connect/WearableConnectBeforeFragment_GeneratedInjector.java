/*
 * Lets the dependency graph inject a WearableConnectBeforeFragment through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect;

public interface WearableConnectBeforeFragment_GeneratedInjector {
  void injectWearableConnectBeforeFragment(WearableConnectBeforeFragment wearableConnectBeforeFragment);
}

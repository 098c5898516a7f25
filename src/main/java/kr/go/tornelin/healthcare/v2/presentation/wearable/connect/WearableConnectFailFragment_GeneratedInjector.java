/*
 * Lets the dependency graph inject a WearableConnectFailFragment through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect;

public interface WearableConnectFailFragment_GeneratedInjector {
  void injectWearableConnectFailFragment(WearableConnectFailFragment wearableConnectFailFragment);
}

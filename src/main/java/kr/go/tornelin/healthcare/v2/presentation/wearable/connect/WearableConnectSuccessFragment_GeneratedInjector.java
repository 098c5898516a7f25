/*
 * Lets the dependency graph inject a WearableConnectSuccessFragment through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect;

public interface WearableConnectSuccessFragment_GeneratedInjector {
  void injectWearableConnectSuccessFragment(
      WearableConnectSuccessFragment wearableConnectSuccessFragment);
}

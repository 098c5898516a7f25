/*
 * Lets the dependency graph fill a WearableConnectBeforeSamsungHealthFragment's injected members
 * through this single method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.connect;

public interface WearableConnectBeforeSamsungHealthFragment_GeneratedInjector {
  void injectWearableConnectBeforeSamsungHealthFragment(
      WearableConnectBeforeSamsungHealthFragment wearableConnectBeforeSamsungHealthFragment);
}

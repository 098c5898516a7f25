/*
 * Lets the dependency graph fill a WearableScanDeviceSuccessFragment's injected members through
 * one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan;

public interface WearableScanDeviceSuccessFragment_GeneratedInjector {
  void injectWearableScanDeviceSuccessFragment(
      WearableScanDeviceSuccessFragment wearableScanDeviceSuccessFragment);
}

/*
 * Lets the dependency graph inject a WearableScanDeviceFailFragment through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan;

public interface WearableScanDeviceFailFragment_GeneratedInjector {
  void injectWearableScanDeviceFailFragment(
      WearableScanDeviceFailFragment wearableScanDeviceFailFragment);
}

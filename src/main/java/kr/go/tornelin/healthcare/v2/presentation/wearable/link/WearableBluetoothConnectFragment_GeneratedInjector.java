/*
 * Lets the dependency graph fill a WearableBluetoothConnectFragment's injected members through one
 * method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.link;

public interface WearableBluetoothConnectFragment_GeneratedInjector {
  void injectWearableBluetoothConnectFragment(
      WearableBluetoothConnectFragment wearableBluetoothConnectFragment);
}

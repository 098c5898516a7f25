/*
 * Lets the dependency graph inject a WearableDetailFragment through one method.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.link;

public interface WearableDetailFragment_GeneratedInjector {
  void injectWearableDetailFragment(WearableDetailFragment wearableDetailFragment);
}

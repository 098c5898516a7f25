/*
 * Declares the hook a component uses to inject WatchLogStressDayFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress;

public interface WatchLogStressDayFragment_GeneratedInjector {
  void injectWatchLogStressDayFragment(WatchLogStressDayFragment watchLogStressDayFragment);
}

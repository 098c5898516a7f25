/*
 * Declares the method a component calls to inject WatchLogStressMonthFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress;

public interface WatchLogStressMonthFragment_GeneratedInjector {
  void injectWatchLogStressMonthFragment(WatchLogStressMonthFragment watchLogStressMonthFragment);
}

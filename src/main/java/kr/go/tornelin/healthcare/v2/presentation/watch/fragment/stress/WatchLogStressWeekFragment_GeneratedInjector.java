/*
 * Declares the method a component calls to inject WatchLogStressWeekFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.stress;

public interface WatchLogStressWeekFragment_GeneratedInjector {
  void injectWatchLogStressWeekFragment(WatchLogStressWeekFragment watchLogStressWeekFragment);
}

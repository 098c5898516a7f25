/*
 * Entry point through which a component injects members into a WatchLogHrMonthFragment.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr;

public interface WatchLogHrMonthFragment_GeneratedInjector {
  void injectWatchLogHrMonthFragment(WatchLogHrMonthFragment watchLogHrMonthFragment);
}

/*
 * Entry point through which a component injects members into a WatchLogHrDayFragment.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr;

public interface WatchLogHrDayFragment_GeneratedInjector {
  void injectWatchLogHrDayFragment(WatchLogHrDayFragment watchLogHrDayFragment);
}

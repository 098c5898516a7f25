/*
 * Declares the hook through which a component injects WatchLogSleepDayFragment's members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep;

public interface WatchLogSleepDayFragment_GeneratedInjector {
  void injectWatchLogSleepDayFragment(WatchLogSleepDayFragment watchLogSleepDayFragment);
}

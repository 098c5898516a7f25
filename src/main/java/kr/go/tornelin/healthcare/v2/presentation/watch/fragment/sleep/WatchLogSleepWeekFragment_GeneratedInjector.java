/*
 * Declares the hook a component uses to inject WatchLogSleepWeekFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep;

public interface WatchLogSleepWeekFragment_GeneratedInjector {
  void injectWatchLogSleepWeekFragment(WatchLogSleepWeekFragment watchLogSleepWeekFragment);
}

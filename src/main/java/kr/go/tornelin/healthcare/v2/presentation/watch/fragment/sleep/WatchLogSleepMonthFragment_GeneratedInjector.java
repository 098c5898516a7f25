/*
 * Declares how a component injects members into a given WatchLogSleepMonthFragment instance.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sleep;

public interface WatchLogSleepMonthFragment_GeneratedInjector {
  void injectWatchLogSleepMonthFragment(WatchLogSleepMonthFragment watchLogSleepMonthFragment);
}

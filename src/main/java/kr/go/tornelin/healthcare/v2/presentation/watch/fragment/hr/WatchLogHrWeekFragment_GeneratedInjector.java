/*
 * Entry point through which a component injects members into a WatchLogHrWeekFragment.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.hr;

public interface WatchLogHrWeekFragment_GeneratedInjector {
  void injectWatchLogHrWeekFragment(WatchLogHrWeekFragment watchLogHrWeekFragment);
}

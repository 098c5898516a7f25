/*
 * Declares the hook a component uses to inject WatchLogSp02WeekFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02;

public interface WatchLogSp02WeekFragment_GeneratedInjector {
  void injectWatchLogSp02WeekFragment(WatchLogSp02WeekFragment watchLogSp02WeekFragment);
}

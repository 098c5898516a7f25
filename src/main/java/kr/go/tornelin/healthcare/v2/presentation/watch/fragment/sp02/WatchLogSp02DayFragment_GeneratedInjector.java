/*
 * Declares the hook a component uses to inject WatchLogSp02DayFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02;

public interface WatchLogSp02DayFragment_GeneratedInjector {
  void injectWatchLogSp02DayFragment(WatchLogSp02DayFragment watchLogSp02DayFragment);
}

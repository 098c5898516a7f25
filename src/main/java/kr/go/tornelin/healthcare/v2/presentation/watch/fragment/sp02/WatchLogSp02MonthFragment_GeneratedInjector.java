/*
 * Declares the hook a component uses to inject WatchLogSp02MonthFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.sp02;

public interface WatchLogSp02MonthFragment_GeneratedInjector {
  void injectWatchLogSp02MonthFragment(WatchLogSp02MonthFragment watchLogSp02MonthFragment);
}

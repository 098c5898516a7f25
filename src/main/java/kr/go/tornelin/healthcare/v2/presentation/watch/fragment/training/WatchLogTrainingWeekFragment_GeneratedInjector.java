/*
 * Declares the method a component calls to inject WatchLogTrainingWeekFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training;

public interface WatchLogTrainingWeekFragment_GeneratedInjector {
  void injectWatchLogTrainingWeekFragment(
      WatchLogTrainingWeekFragment watchLogTrainingWeekFragment);
}

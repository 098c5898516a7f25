/*
 * Declares the method a component calls to inject WatchLogTrainingDayFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training;

public interface WatchLogTrainingDayFragment_GeneratedInjector {
  void injectWatchLogTrainingDayFragment(WatchLogTrainingDayFragment watchLogTrainingDayFragment);
}

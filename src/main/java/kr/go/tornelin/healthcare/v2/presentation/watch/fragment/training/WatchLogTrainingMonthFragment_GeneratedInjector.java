/*
 * Declares the single method a component calls to inject WatchLogTrainingMonthFragment members.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.fragment.training;

public interface WatchLogTrainingMonthFragment_GeneratedInjector {
  void injectWatchLogTrainingMonthFragment(
      WatchLogTrainingMonthFragment watchLogTrainingMonthFragment);
}

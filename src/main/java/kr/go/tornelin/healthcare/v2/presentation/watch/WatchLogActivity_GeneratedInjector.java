/*
 * Entry point through which a component injects members into a WatchLogActivity.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch;

public interface WatchLogActivity_GeneratedInjector {
  void injectWatchLogActivity(WatchLogActivity watchLogActivity);
}

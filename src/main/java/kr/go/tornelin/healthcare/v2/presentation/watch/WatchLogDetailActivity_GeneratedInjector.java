/*
 * Entry point through which a component injects members into a WatchLogDetailActivity.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch;

public interface WatchLogDetailActivity_GeneratedInjector {
  void injectWatchLogDetailActivity(WatchLogDetailActivity watchLogDetailActivity);
}

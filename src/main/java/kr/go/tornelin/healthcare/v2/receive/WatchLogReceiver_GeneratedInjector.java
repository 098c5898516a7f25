package kr.go.tornelin.healthcare.v2.receive;

/**
 * Hilt component hook that fills WatchLogReceiver's injected fields.
 */
public interface WatchLogReceiver_GeneratedInjector {
  void injectWatchLogReceiver(WatchLogReceiver watchLogReceiver);
}

/*
 * Declares the hook used to inject a BootCompletedReceiver's fields.
 */
package kr.go.tornelin.healthcare.service;

public interface BootCompletedReceiver_GeneratedInjector {
  void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);
}

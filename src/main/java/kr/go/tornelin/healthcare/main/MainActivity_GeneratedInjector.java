/*
 * Declares the hook a component calls to inject a MainActivity's fields.
 */
package kr.go.tornelin.healthcare.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

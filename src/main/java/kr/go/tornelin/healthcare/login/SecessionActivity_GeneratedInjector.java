/*
 * Declares the single hook through which a SecessionActivity receives its injected fields.
 */
package kr.go.tornelin.healthcare.login;

public interface SecessionActivity_GeneratedInjector {
  void injectSecessionActivity(SecessionActivity secessionActivity);
}

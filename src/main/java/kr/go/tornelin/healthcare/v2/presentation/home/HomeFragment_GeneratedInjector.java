/*
 * Entry point through which a component injects members into a HomeFragment.
 */
package kr.go.tornelin.healthcare.v2.presentation.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

/*
 * Names the three tabs of the main screen's bottom navigation.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

enum class BottomNavType {
  HOME, RECORD, PROFILE
}

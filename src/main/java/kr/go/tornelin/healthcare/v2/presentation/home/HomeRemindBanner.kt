/*
 * Home reminder banner states: login, citizen certification, or INVISIBLE.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

enum class HomeRemindBanner {
    LOGIN_REMIND,
    CITIZEN_CERTIFICATION_REMIND,
    INVISIBLE
}

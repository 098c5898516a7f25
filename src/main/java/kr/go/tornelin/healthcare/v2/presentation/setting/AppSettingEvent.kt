/*
 * Settings screen events: loading, a failure with an optional code or message, and logout success.
 */
package kr.go.tornelin.healthcare.v2.presentation.setting

sealed class AppSettingEvent {
    object Loading : AppSettingEvent()
    data class Failure(val errorCode: Int?=null, val errorMessage: String?=null) : AppSettingEvent()
    object LogoutSuccess : AppSettingEvent()
}

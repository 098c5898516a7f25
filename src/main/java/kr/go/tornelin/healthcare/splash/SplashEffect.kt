/*
 * Outcomes the splash screen emits: move on, force an update, or report a general or network error
 * with its int code.
 */
package kr.go.tornelin.healthcare.splash

/**
 * Splash 화면에 등록하는 Effect.
 */
sealed interface SplashEffect {
    object MoveToNextScreen : SplashEffect
    object ShowForceVersionUpdateDialog : SplashEffect
    data class Error(val errorCode: Int): SplashEffect
    data class NetworkError(val errorCode: Int): SplashEffect
}

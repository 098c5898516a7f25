/*
 * Lists the one-shot outcomes of the health info setting screen, from errors and invalid input to
 * a successful send.
 */
package kr.go.tornelin.healthcare.v2.presentation.healthinfo.setting

/**
 * 내 건강 정보 설정 Side Effect
 */
sealed interface HealthInfoSettingEffect {

    object None : HealthInfoSettingEffect

    object RemoveError : HealthInfoSettingEffect

    object AlreadyExistHealthInfo : HealthInfoSettingEffect

    object CommonError : HealthInfoSettingEffect

    /**
     * This is the only case that carries data: the point value reported after a successful send.
     */
    data class SuccessSendHealthInfo(val point: Int) : HealthInfoSettingEffect

    object InvalidHeight : HealthInfoSettingEffect

    object InvalidWeight : HealthInfoSettingEffect
}

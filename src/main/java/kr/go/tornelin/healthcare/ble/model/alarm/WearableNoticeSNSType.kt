/*
 * Lists the notification sources forwarded to the wearable, each with an integer code, and
 * converts each one to the SDK's DeviceSettings.SNSType by name.
 */
package kr.go.tornelin.healthcare.ble.model.alarm

import com.cyridex.redwood.sdk.ble.bean.DeviceSettings

enum class WearableNoticeSNSType(val value: Int) {
    SNS_KAKAO(0),
    SNS_LINE(1),
    SNS_SEVEN(2),
    SNS_GMAIL(3),
    SNS_FACEBOOK(4),
    SNS_TWITER(5),
    SNS_INSTARGRAM(6),
    SNS_TELEGRAM(7),

    SMS(7),
    CALL(8);

    /**
     * Matching on the constant rather than its value keeps this when exhaustive, so adding a
     * constant without a branch will not compile.
     */
    fun toDeviceSettingsType(): DeviceSettings.SNSType {
        return when (this) {
            SNS_KAKAO -> DeviceSettings.SNSType.SNS_KAKAO
            SNS_LINE -> DeviceSettings.SNSType.SNS_LINE
            SNS_SEVEN -> DeviceSettings.SNSType.SNS_SEVEN
            SNS_GMAIL -> DeviceSettings.SNSType.SNS_GMAIL
            SNS_FACEBOOK -> DeviceSettings.SNSType.SNS_FACEBOOK
            SNS_TWITER -> DeviceSettings.SNSType.SNS_TWITER
            SNS_INSTARGRAM -> DeviceSettings.SNSType.SNS_INSTARGRAM
            SNS_TELEGRAM -> DeviceSettings.SNSType.SNS_TELEGRAM
            SMS -> DeviceSettings.SNSType.SMS
            CALL -> DeviceSettings.SNSType.CALL
        }
    }
}

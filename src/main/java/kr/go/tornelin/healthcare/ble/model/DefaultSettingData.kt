package kr.go.tornelin.healthcare.ble.model

import com.cyridex.redwood.sdk.ble.bean.CommonSettingObj

import kr.go.tornelin.healthcare.ble.model.alarm.Time

// 상세 설정정보
data class DefaultSettingData(
    val data: Data
) : CommonSettingObj() {

    // 디바이스 셋팅 정보
    data class Data(
        val findPhone: Boolean = false, // 스마트폰 찾기
        val displayClockFormat: DisplayClockFormat = DisplayClockFormat.HOUR_12, // 시계 표시 방식
        val night: Night? = null, // 방해금지 모드
        val musicEnabled: Boolean = false, // 음악 제어 설정
        val wristOn: Boolean = false, // 손목 내림 설정
        val autoHealthMode: Boolean = false, // 자동 건강 모드 설정
        val wristPosition: WristPosition = WristPosition.RIGHT, // 착용방향
        val screenMode: String? = null, // 물 빠짐 모드
        val heartRateControl: Boolean = false, // 최대 심박수 설정
    )

    // 방해금지 모드
    data class Night(
        val displayEnabled: Boolean = false,// 표시여부
        val timeData: TimeData? = null // 쓸시간 정보
    ) {
        /**
         * Builds the night setting from the manual settings model.
         */
        companion object {
            /**
             * The display flag is true only for exactly "Y"; any other value disables it.
             */
            fun create(night: ManualDefaultSetting.Night): Night {
                return Night(
                    displayEnabled = night.display == "Y",
                    timeData = TimeData.create(night.timeData)
                )
            }
        }
    }

    // 시작 및 종료 시간 정보
    data class TimeData(
        val startTime: Time? = null, // 시작시간
        val endTime: Time? = null // 종료시간
    ) {
        companion object {
            /**
             * The start and end times are converted separately by Time.create.
             */
            fun create(timeData: ManualDefaultSetting.TimeData): TimeData {
                return TimeData(
                    startTime = Time.create(timeData.startTime),
                    endTime = Time.create(timeData.endTime)
                )
            }
        }
    }
}

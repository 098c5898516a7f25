package kr.go.tornelin.healthcare.ble.model

/**
 * 디스플레이 시간 표시 형식입니다.
 *
 * @property value 12(12시간제) 또는 24(24시간제).
 */
enum class DisplayClockFormat(val value: String) {
    /** 12시간제. */
    HOUR_12("12"),

    /** 24시간제. */
    HOUR_24("24");

    /**
     * Null or unrecognised raw values fall back to HOUR_12 instead of failing.
     */
    companion object {
        /** 원시 값에 대응하는 [DisplayClockFormat]을 반환합니다. 일치하는 값이 없으면 [HOUR_12]. */
        fun fromValue(value: String?): DisplayClockFormat =
            entries.find { it.value == value } ?: HOUR_12
    }
}

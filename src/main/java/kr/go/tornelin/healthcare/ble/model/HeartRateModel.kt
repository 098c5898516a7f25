package kr.go.tornelin.healthcare.ble.model

import java.util.Date

/**
 * 심박수 측정 기록 정보를 담는 데이터 모델입니다.
 *
 * @property startDate 측정 시작 일시.
 * @property minRate 최소 심박수.
 * @property maxRate 최대 심박수.
 * @property avgRate 평균 심박수.
 * @property heartRateList 측정된 전체 심박수 목록.
 * @property deviceNm 측정 기기 이름.
 * @property period 측정 주기.
 */
data class HeartRateModel(
    var startDate: Date? = null,
    var minRate: Int? = null,
    var maxRate: Int? = null,
    var avgRate: Int? = null,
    var heartRateList: List<Int>? = null,
    var deviceNm: String? = null,
    var period: Long? = null
) {
    /** 모든 심박수 측정값이 0인지 여부를 반환합니다 (목록이 없으면 false). */
    fun allValuesZero(): Boolean = heartRateList?.all { it == 0 } ?: false
}

package kr.go.tornelin.healthcare.ble.simplePhr

import java.io.Serializable

/**
 * 수치 데이터 리스트
 * @property name 질병지표 항목명
 * @property value 질병지표 값
 * @property unit 질병지표 단위
 * @property period 통계수치 기간구성
 *
 */
data class MeasureData (
        var name: String? = null,
        var value: String? = null,
        var unit: String? = null,
        var period: Long? = null) : Serializable

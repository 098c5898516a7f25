package kr.go.tornelin.healthcare.ble.simplePhr

import java.io.Serializable

import kr.go.tornelin.healthcare.ble.base.BaseModel

/**
 * SIMPLE-PHR DTO
 * @property identifier 파일키
 * @property method 측정방식
 * @property modelName 디바이스 모델명
 * @property measureStartDt 측정시작 시간
 * @property measureEndDt 측정종료 시간
 * @property measureKey 로우데이터 식별키
 * @property memo 메모
 * @property customData 커스텀 필드값
 * @property extDataList 확장 필드값
 * @property legacyInfo legacy 질병지표 값
 * @property measureList 수치 데이터 리스트
 *
 */
data class SimplePHR(
        var identifier: String? = null,
        var method: String? = null,
        var modelName: String? = null,
        var measureStartDt: String? = null,
        var measureEndDt: String? = null,
        var measureKey: String? = null,
        var memo: String? = null,
        var customData: String? = null,
        var extDataList: List<ExtData>? = null,
        var legacyInfo: LegacyInfo? = null,
        var measureList: List<MeasureData>? = null
) : BaseModel(), Serializable

package kr.go.tornelin.healthcare.ble.model

import com.google.gson.annotations.SerializedName

/**
 * InBody 활동 측정 데이터를 담는 데이터 모델입니다.
 *
 * 필드명은 Gson 시리얼라이제이션/역직렬화를 위해 [SerializedName]을 사용합니다.
 *
 * @property actLevel 활동 수준.
 * @property day 측정 일.
 * @property minute 측정 분.
 * @property month 측정 월.
 * @property remainerCount 나머지 카운트.
 * @property time 측정 시간.
 * @property year 측정 연도.
 * @property walk 걸음 수.
 * @property run 달리기 수.
 * @property walkDistance 걷기 이동 거리.
 * @property runDistance 달리기 이동 거리.
 * @property runKcal 달리기 소모 칼로리.
 * @property walkKcal 걷기 소모 칼로리.
 * @property runTime 달리기 시간.
 * @property walkTime 걷기 시간.
 */
class InBodyModel {
    /**
     * Gson matches these key strings exactly, including case. Properties can be renamed freely,
     * but editing a key string stops that field from being filled. Keys absent from the JSON leave
     * the field null.
     */
    @SerializedName("ActLevel")
    var actLevel: Long? = null

    @SerializedName("Day")
    var day: String? = null

    @SerializedName("Minute")
    var minute: String? = null

    @SerializedName("Month")
    var month: String? = null

    @SerializedName("RemainerCount")
    var remainerCount: Long? = null

    @SerializedName("Time")
    var time: String? = null

    @SerializedName("Year")
    var year: Long? = null

    @SerializedName("Walk")
    var walk: Long? = null

    /**
     * The key is upper-case "RUN", unlike its neighbours.
     */
    @SerializedName("RUN")
    var run: Long? = null

    @SerializedName("WalkDistance")
    var walkDistance: Double? = null

    @SerializedName("RunDistance")
    var runDistance: Double? = null

    @SerializedName("WalkKcal")
    var walkKcal: Double? = null

    @SerializedName("RunKcal")
    var runKcal: Double? = null

    @SerializedName("WalkTime")
    var walkTime: Double? = null

    @SerializedName("RunTime")
    var runTime: Double? = null
}

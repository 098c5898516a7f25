package kr.go.tornelin.healthcare.ble.model

/**
 * 걸음수 정보
 */
data class StepModel (
    var startDate: Long? = null,    //start millis (데이터시작시간)
    var deviceNm:String? = null,    //사용자 디바이스명 (Pure+Galaxy S22)
    var stepCnt:Long? = null,       //걸음수
    var distance:Double? = null,    //이동거리
    var calorie:Double? = null,     //사용량 칼로리
    var duration:Double? = null     //구간값
)

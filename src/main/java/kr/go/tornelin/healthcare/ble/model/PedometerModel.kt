package kr.go.tornelin.healthcare.ble.model

/**
 * pedometer deamon
 */
class PedometerModel {
    var sensorCount:Int = 0             //스텝센서 걸음수 카운트 (step sensor 재기동 시 real count ( ex_ 1000 )
    var stepCount:Int = 0               //만보기 걸음수 카운트
    var lastStepSensorTime:Long = 0     //가장 최근 *만* 걸음 이벤트, 부팅시규준
    var dateChangeTime:Long = 0         //날짜 변경 판단 기준, -1 특정 시간
    /**
     * Starts null, unlike the numeric fields above, which all default to zero.
     */
    var stepDate:String? = null         //걸음수 카운트된 날짜
}

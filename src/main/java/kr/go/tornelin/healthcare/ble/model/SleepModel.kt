package kr.go.tornelin.healthcare.ble.model

import kr.go.tornelin.healthcare.ble.simplePhr.SleepStage

/**
 * 수면 정보
 */
data class SleepModel (
    var startTime: Long? = null,                    //시작시간
    var endTime: Long? = null,                      //종료시간
    var stageList: List<SleepStage>? = null,        //sleepStage list
    var totalTime: String? = null,
    var deepTime: String? = null,
    var lightTime: String? = null,
    var awakeTime: String? = null,
    var remTime: String? = null
)

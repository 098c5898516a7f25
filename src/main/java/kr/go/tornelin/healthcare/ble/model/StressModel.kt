package kr.go.tornelin.healthcare.ble.model

import java.util.Date

/**
 * 스트레스 정보
 */
data class StressModel(
    var startDate: Date? = null,    //시작 일시
    var stressList: List<Int>? = null,  //스트레스 정보 list
)

package kr.go.tornelin.healthcare.ble.model

import java.util.Date

/**
 * 혈중산소 정보
 */
data class OxygenModel(
    var startDate: Date? = null,        //시작일
    var oxygenList: List<Int>? = null,  //혈중산소 list
    var period : Long? = null           //period
)

/*
 * Holds a data type name with start and end time bounds, which SHealthManager uses as an inclusive
 * update_time window. toString prints them as "type, start - end" in the yy-MM-dd HH:mm:ss format.
 */
package kr.go.tornelin.healthcare.ble.shealth

import kr.go.tornelin.healthcare.ble.util.DateUtil

data class SyncDataModel(
        var mDataType: String? = null,
        var mStartSyncDate: Long = 0,
        var mEndSyncDate: Long = 0
) {
        override fun toString(): String {
                return """$mDataType, ${DateUtil.getDate(mStartSyncDate, "yy-MM-dd HH:mm:ss")} - ${
                        DateUtil.getDate(
                                mEndSyncDate,
                                "yy-MM-dd HH:mm:ss"
                        )
                }"""
        }
}

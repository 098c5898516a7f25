package kr.go.tornelin.healthcare.ble.model.syncdate

/**
 * Holds one last-sync timestamp per data type. Each defaults to 0 until a sync time is stored.
 */
class LastSyncModel {
    var unqId: String? = null
    /**
     * 동기화 마지막 시간 - 걸음 (AP Time)
     */
    var stepLastSyncDate: Long = 0

    /**
     * 동기화 마지막 시간 - 운동 (AP Time)
     */
    var excsLastSyncDate: Long = 0

    /**
     * 동기화 마지막 시간 - 심박 (AP Time)
     */
    var hrLastSyncDate: Long = 0
    /**
     * 동기화 마지막 시간 - 산소포화도 (AP Time)
     */
    var oxyLastSyncDate: Long = 0

    /**
     * 동기화 마지막 시간 - 수면 (AP Time)
     */
    var sleepLastSyncDate: Long = 0

    /**
     * 동기화 마지막 시간 - 스트레스 (AP Time)
     */
    var stressLastSyncDate: Long = 0
}

/*
 * Holds an optional, mutable list of sleep stages.
 */
package kr.go.tornelin.healthcare.ble.simplePhr

class SleepStageValue {
    /**
     * Stays null until a caller assigns a list.
     */
    var sleepStages: List<SleepStage>? = null
}

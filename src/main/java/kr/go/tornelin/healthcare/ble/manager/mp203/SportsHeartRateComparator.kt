/*
 * Orders SportsHeartRateInfo items by dateTime, earliest first, with a null dateTime ahead of any
 * value. Any other element type fails the cast with a ClassCastException.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.yc.utesdk.bean.SportsHeartRateInfo

import kotlin.comparisons.compareValues

internal class SportsHeartRateComparator <T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(
            (o as SportsHeartRateInfo).dateTime,
            (o1 as SportsHeartRateInfo).dateTime
        )
    }
}

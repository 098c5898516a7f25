/*
 * Wraps the injected WatchAlarmDao so callers can store a WatchAlarm from a coroutine through
 * insert.
 */
package kr.go.tornelin.healthcare.v2.db.repository

import javax.inject.Inject

import kr.go.tornelin.healthcare.v2.db.model.WatchAlarm
import kr.go.tornelin.healthcare.v2.db.model.WatchAlarmDao

class WatchAlarmRepository @Inject constructor(
    private val watchAlarmDao: WatchAlarmDao
) {
    suspend fun insert(watchAlarm: WatchAlarm) {
        watchAlarmDao.insert(watchAlarm)
    }
}

/*
 * Maps a sync-type string from SyncDataType to the matching MP203Manager sync call and logs which
 * branch ran. callSyncDataCoroutine builds a task and runs it at once. It has no suspension point,
 * so the work runs in the caller's coroutine context.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.ble.common.SyncDataType

import timber.log.Timber

internal class SyncDataTask(
    private val syncData: String,
    private val manager: MP203Manager
) {

    fun run() {
        // Branches are matched by string equality, so an unknown string, even one that differs
        // only in letter case, falls to else and starts no sync.
        when(syncData) {
            // ALL starts only the step sync, the same call that STEP makes.
            SyncDataType.ALL.value -> {
                Timber.i("Health ALL")
                manager.syncStep()
            }
            SyncDataType.STEP.value -> {
                Timber.i("Health STEP")
                manager.syncStep()
            }
            SyncDataType.EXERCISE.value -> {
                Timber.i("Health EXERCISE")
                manager.syncExercise()
            }
            SyncDataType.SLEEP.value -> {
                Timber.i("Health SLEEP")
                manager.syncSleep()
            }
            SyncDataType.HEART_RATE.value -> {
                Timber.i("Health HEART_RATE")
                manager.syncHeartRate()
            }
            SyncDataType.OXYGEN.value -> {
                Timber.i("Health OXYGEN")
                manager.syncOxygen()
            }
            SyncDataType.STRESS.value -> {
                Timber.e("Health STRESS")
            }
            SyncDataType.BLOOD_PRESSURE.value -> {
                Timber.i("Health BLOOD_PRESSURE")
            }
            else -> Timber.e("else")
        }
    }
}

internal suspend fun callSyncDataCoroutine(syncData: String, manager: MP203Manager) {
    SyncDataTask(syncData, manager).run()
}

/*
 * Exposes the stored smoking alarms to the screen and keeps the scheduled notifications in step
 * with each save or delete, running every DAO call in viewModelScope.
 */
package kr.go.tornelin.healthcare.v2.presentation.smoking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.v2.db.model.Smoking
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver

import timber.log.Timber

@HiltViewModel
class SmokingViewModel @Inject constructor(private val smokingDao: SmokingDao) : ViewModel() {
    /**
     * Built once when the ViewModel is created and shared by all observers.
     */
    val select: LiveData<List<Smoking>> = smokingDao.select()

    init {
        Timber.v("init : $this")
    }

    suspend fun count(): Int = smokingDao.count()

    fun saveSmoking(smoking: Smoking) {
        viewModelScope.launch {
            // A stored alarm (id above zero) is updated; insert would abort on its id.
            if (smoking.id > 0) smokingDao.update(smoking) else smokingDao.insert(smoking)

            // The full list is reloaded after the write, so the rescheduled alarms include the
            // saved entry.
            smokingDao.suspendSelect().let { list ->
                // update alarm
                NotificationAlarmReceiver.setSmokingAlarm(list)
            }
        }
    }

    fun deleteSmoking(smoking: Smoking) {
        viewModelScope.launch {
            smokingDao.delete(smoking)

            // cancel alarm
            NotificationAlarmReceiver.cancelSmokingAlarm(smoking.id)
        }
    }
}

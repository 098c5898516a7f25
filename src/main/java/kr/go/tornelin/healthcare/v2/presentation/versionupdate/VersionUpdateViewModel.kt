/*
 * Backs the update dialog's skip action by passing the value from Vaild.getNowDayTime to the app
 * repository as the date update suggestions were skipped.
 */
package kr.go.tornelin.healthcare.v2.presentation.versionupdate

import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.repository.AppRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.repository.app.AppRepository

class VersionUpdateViewModel : BaseViewModel() {

    private val appRepository: AppRepository = AppRepositoryImpl()

    fun skipTodayVersionUpdate() {
        appRepository.setVersionUpdateSuggestSkipDate(Vaild.getNowDayTime())
    }
}

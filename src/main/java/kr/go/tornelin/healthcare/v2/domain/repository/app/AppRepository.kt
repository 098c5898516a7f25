/*
 * Pairs one suspend version check, returned as a Result, with synchronous banner-skip and
 * update-suggestion settings.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.app

import kr.go.tornelin.healthcare.v2.data.model.app.AppVersionStore
import kr.go.tornelin.healthcare.v2.domain.model.app.AppVersionCheck

interface AppRepository {
    fun isShowTodayBanner(): Boolean
    suspend fun checkAppVersion(store: AppVersionStore, version: String): Result<AppVersionCheck>

    /**
     * Dates are plain strings, so callers and the implementation must agree on one format.
     */
    fun setBannerSkipDate(date: String, ids: Set<String>)
    fun removeBannerSkipDate()

    fun isSuggestedUpdate(): Boolean
    fun setVersionUpdateSuggestSkipDate(date: String)
}

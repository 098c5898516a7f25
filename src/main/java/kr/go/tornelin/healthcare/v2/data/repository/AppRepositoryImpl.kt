/*
 * Wraps the app-version API and keeps update and banner display state in AppPreference.
 * checkAppVersion stores the latest version and the update status name, which isSuggestedUpdate
 * later reads together with a skip date. The banner methods keep their own skip date and a set of
 * banner IDs. Skip dates are compared as plain strings against Vaild.nowDayTime, so a stored date
 * hides the item only while it equals that string.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.app.AppService
import kr.go.tornelin.healthcare.v2.data.model.app.AppVersionStore
import kr.go.tornelin.healthcare.v2.data.model.app.toAppVersionCheck
import kr.go.tornelin.healthcare.v2.domain.model.app.AppVersionCheck
import kr.go.tornelin.healthcare.v2.domain.repository.app.AppRepository
import timber.log.Timber

class AppRepositoryImpl: AppRepository {
    /**
     * This is a getter, so each access asks NetworkModule for a Retrofit instance and builds a new
     * service proxy.
     */
    private val appService: AppService
        get() = NetworkModule.getRetrofit().createForResult(AppService::class.java)

    /**
     * 최신 버전 체크하기
     */
    override suspend fun checkAppVersion(store: AppVersionStore, version: String): Result<AppVersionCheck> =
        appService.checkAppVersion(store.query, version)
            .map { it.toAppVersionCheck() }
            .onSuccess {
                Timber.v("checkAppVersion : $it")
                // This runs only on success, so a failed check leaves the previously stored
                // version and status in place.
                AppPreference.edit()
                    .putString("LATEST_VERSION", it.latestVersion)
                    .putString("VERSION_UPDATE_STATUS", it.versionUpdateStatus.name)
                    .apply()
            }

    /**
     * 버전 업데이트 제안 타입이고 오늘 표시를 하지 않는지 여부 가져오기
     */
    override fun isSuggestedUpdate(): Boolean {
        val versionStatus = AppPreference.getString("VERSION_UPDATE_STATUS")
        val skipDate = AppPreference.getString("UPDATE_RECOMMEND_DATE")
        val today = Vaild.nowDayTime
        Timber.v(" • isSuggestedUpdate : $versionStatus, UPDATE_SUGGEST | $skipDate, $today")
        // Returns true only when the stored status is UPDATE_SUGGEST and no skip was recorded for
        // today. A missing status gives false.
        return versionStatus == "UPDATE_SUGGEST" && skipDate != today
    }

    /**
     * 버전 업데이트 제안 오늘 표시 그만하기
     */
    override fun setVersionUpdateSuggestSkipDate(date: String) {
        AppPreference.edit().putString("UPDATE_RECOMMEND_DATE", date).apply()
    }

    /**
     * 오늘 배너 보여주는지 여부
     */
    override fun isShowTodayBanner(): Boolean {
        val skipDate = AppPreference.getString("BANNER_SKIP_DATE")
        val today = Vaild.nowDayTime
        Timber.v(" • isShowTodayBanner : $skipDate, $today")
        // A skip date that was never set reads as null, which differs from today, so the banner
        // shows.
        return skipDate != today
    }

    /**
     * 배너 오늘 표시 그만함
     * ids : Application-level Banner ID Set
     */
    override fun setBannerSkipDate(date: String, ids: Set<String>) {
        AppPreference.edit().putString("BANNER_SKIP_DATE", date).apply()
        AppPreference.edit().putStringSet("BANNER_SKIP_ID_SET", ids).apply()
    }

    /**
     * 배너 표시 그만함 날짜 삭제
     */
    override fun removeBannerSkipDate() {
        // Only the date is removed; the stored banner ID set stays.
        AppPreference.edit().remove("BANNER_SKIP_DATE").apply()
    }
}

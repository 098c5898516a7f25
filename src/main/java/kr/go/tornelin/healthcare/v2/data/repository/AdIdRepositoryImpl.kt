/*
 * Looks up the device advertising ID through Google Play services and caches it in AppPreference
 * under APP_ADID. The adId getter only reads that cached value, so it reflects the last initAdId
 * run and returns an empty string when nothing is stored.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.domain.repository.ad.AdIdRepository

class AdIdRepositoryImpl : AdIdRepository {

    /**
     * 광고 ID 등록
     */
    override suspend fun initAdId() {
        // A missing application context, a null ID, or an exception from the lookup all end with
        // an empty string being stored. The key is therefore overwritten on every run.
        runCatching {
            val context = SHCPApplication.getMyApplicationContext()?.applicationContext
            context?.let { AdvertisingIdClient.getAdvertisingIdInfo(it).id } ?: ""
        }.onSuccess {
            AppPreference.edit().putString(AppPreference.APP_ADID, it).apply()
        }.onFailure {
            AppPreference.edit().putString(AppPreference.APP_ADID, "").apply()
        }
    }


    /**
     * 광고 ID 가져오기
     */
    override val adId: String get() {
        return AppPreference.getString(AppPreference.APP_ADID) ?: ""
    }
}

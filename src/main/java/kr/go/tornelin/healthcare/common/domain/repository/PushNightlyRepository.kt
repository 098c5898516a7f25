/*
 * Reads and sets the nightly push setting through PushNightlyAPI and maps each reply into a
 * NightPushObject, so the read and the write both give the caller the same type.
 */
package kr.go.tornelin.healthcare.common.domain.repository

import kr.go.tornelin.healthcare.common.data.api.PushNightlyAPI
import kr.go.tornelin.healthcare.common.domain.NightPushObject
import kr.go.tornelin.healthcare.common.domain.mapper
import retrofit2.Retrofit

class PushNightlyRepository(
    private val retrofit: Retrofit,
) {

    suspend fun getPushNightly(): NightPushObject {
        val api = retrofit.create(PushNightlyAPI::class.java)
        return api.getNightPush().mapper()
    }

    /**
     * The new setting is passed to the API as the given Int, with no check here.
     */
    suspend fun putPushNightly(pushNightly: Int): NightPushObject {
        val api = retrofit.create(PushNightlyAPI::class.java)
        return api.putNightPush(pushNightly).mapper()
    }
}

/*
 * Posts a notification type string through NotiMessageAPI and converts the reply into a
 * NotiMessage with mapper, building a new proxy on each call.
 */
package kr.go.tornelin.healthcare.common.domain.repository

import kr.go.tornelin.healthcare.common.data.api.NotiMessageAPI
import kr.go.tornelin.healthcare.common.domain.NotiMessage
import kr.go.tornelin.healthcare.common.domain.mapper
import retrofit2.Retrofit

class NotiMessageRepository(
    private val retrofit: Retrofit,
) {

    suspend fun postNotiMessage(type: String): NotiMessage {
        val api = retrofit.create(NotiMessageAPI::class.java)
        return api.postNotiMessage(type).mapper()
    }

}

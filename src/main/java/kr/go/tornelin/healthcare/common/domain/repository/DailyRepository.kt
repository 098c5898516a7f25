/*
 * Forwards daily record updates to the server through a DailyInfoAPI proxy built from the injected
 * Retrofit instance, and turns each reply into a CommonCodeObject with mapper. Both methods take
 * the same five leading arguments in the same order and differ only in the final amount they send.
 */
package kr.go.tornelin.healthcare.common.domain.repository

import kr.go.tornelin.healthcare.common.data.api.DailyInfoAPI
import kr.go.tornelin.healthcare.common.domain.CommonCodeObject
import kr.go.tornelin.healthcare.common.domain.mapper
import retrofit2.Retrofit

class DailyRepository(
    private val retrofit: Retrofit,
) {

    suspend fun putUpdateDailyWater(
        date: String,
        isBefore: Int,
        owner: String,
        ssaid: String,
        snsCondition: Int,
        water: Int
    ): CommonCodeObject {
        // A new API proxy is built on every call, and no state is kept between calls.
        val api = retrofit.create(DailyInfoAPI::class.java)
        return api.putUpdateDailyWater(date, isBefore, owner, ssaid, snsCondition, water).mapper()
    }

    suspend fun putUpdateDailyPee(
        date: String,
        isBefore: Int,
        owner: String,
        ssaid: String,
        snsCondition: Int,
        pee: Int
    ): CommonCodeObject {
        val api = retrofit.create(DailyInfoAPI::class.java)
        return api.putUpdateDailyPee(date, isBefore, owner, ssaid, snsCondition, pee).mapper()
    }
}

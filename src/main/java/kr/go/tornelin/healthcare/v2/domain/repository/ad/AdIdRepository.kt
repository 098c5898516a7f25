/*
 * Exposes an ad id as a plain property next to a suspending initializer.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.ad

interface AdIdRepository {
    val adId: String
    suspend fun initAdId()
}

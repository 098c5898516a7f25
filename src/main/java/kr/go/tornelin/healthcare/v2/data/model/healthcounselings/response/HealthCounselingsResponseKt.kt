/*
 * Maps a parsed counseling entry to the domain model, filling absent values with defaults.
 */
package kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response

import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounseling
import kr.go.tornelin.healthcare.v2.util.date.DateUtils

/**
 * createdAt is -1 if it is missing or if its conversion yields null, else the converted millis.
 */
fun HealthCounselingsResponse.HealthCounselingResponse.toDomain() = HealthCounseling(
    answered = answered ?: false,
    category = category ?: "",
    createdAt = createdAt?.let { DateUtils.toTimeZone(it) }?.millis ?: -1,
    id = id ?: 0,
    title = title ?: "",
)

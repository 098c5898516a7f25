/*
 * Maps the nullable response to the domain detail. Missing text becomes an empty string, and a
 * missing id becomes -1. createdAt is parsed through DateUtils.toTimeZone into millis, with -1
 * when the field is absent or that call gives null.
 */
package kr.go.tornelin.healthcare.v2.data.model.healthcounselings.response

import kr.go.tornelin.healthcare.v2.domain.model.healthcounselings.HealthCounselingsDetail
import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsPhoto
import kr.go.tornelin.healthcare.v2.util.date.DateUtils

/**
 * An attachment becomes a photo whose localPath is its url, which the detail screen downloads on a tap.
 */
fun HealthCounselingsDetailResponse.toDomain() = HealthCounselingsDetail(
    answer = answer?.let {
        // A missing answer becomes Answer() with its defaults. Attachment lists stay null, not
        // empty, when absent.
        HealthCounselingsDetail.Answer(
            answererName = it.answererName ?: "",
            content = it.content ?: "",
            createdAt = it.createdAt?.let { t -> DateUtils.toTimeZone(t) }?.millis ?: -1,
            attachments = it.attachments?.map { a -> a.toPhoto() },
        )
    } ?: HealthCounselingsDetail.Answer(),
    category = category ?: "",
    content = content ?: "",
    createdAt = createdAt?.let { DateUtils.toTimeZone(it) }?.millis ?: -1,
    id = id ?: -1,
    title = title ?: "",
    attachments = attachments?.map { it.toPhoto() },
)

/**
 * A missing key or url becomes an empty string.
 */
private fun HealthCounselingsDetailResponse.Attachment.toPhoto() = HealthCounselingsPhoto(key = key ?: "", localPath = url ?: "")

/*
 * Converts a citizen verification status response into the domain CitizenVerifyStatus by passing
 * its status string to CitizenVerifyStatus.fromString.
 */
package kr.go.tornelin.healthcare.v2.data.model.auth.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus

fun CitizenVerifyStatusResponse.toDomain(): CitizenVerifyStatus {
    return CitizenVerifyStatus.fromString(status)
}

package kr.go.tornelin.healthcare.v2.domain.model.user.request

import android.net.Uri

/**
 * Bundles district and type strings with an Android Uri for the file.
 */
data class CitizenVerificationWithFile(
    val district: String,
    val type: String,
    val uri: Uri
)

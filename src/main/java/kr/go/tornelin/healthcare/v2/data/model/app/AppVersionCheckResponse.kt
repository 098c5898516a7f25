/*
 * Gson-mapped version check response whose fields stay null when absent; toAppVersionCheck fills
 * in the defaults.
 */
package kr.go.tornelin.healthcare.v2.data.model.app

import com.google.gson.annotations.SerializedName

data class AppVersionCheckResponse(
    @SerializedName("isAuditVersion")
    val isAuditVersion: Boolean? = null,

    @SerializedName("latestVersion")
    val latestVersion: String? = null,

    @SerializedName("versionUpdateStatus")
    val versionUpdateStatus: String? = null,
)

/*
 * Converts the response to AppVersionCheck: a null audit flag becomes false, a null version
 * becomes empty, and any status fromString returns null for becomes OK.
 */
@file:JvmName("AppVersionCheckResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.app

import kr.go.tornelin.healthcare.v2.domain.model.app.AppVersionCheck

fun AppVersionCheckResponse.toAppVersionCheck(): AppVersionCheck =
    AppVersionCheck(
        isAuditVersion = isAuditVersion ?: false,
        latestVersion = latestVersion ?: "",
        versionUpdateStatus = AppVersionCheck.VersionUpdateStatus.fromString(versionUpdateStatus ?: "")
            ?: AppVersionCheck.VersionUpdateStatus.OK,
    )

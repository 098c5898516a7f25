/*
 * Holds a version check result, with the update status parsed from its text name.
 */
package kr.go.tornelin.healthcare.v2.domain.model.app

data class AppVersionCheck(
    val isAuditVersion: Boolean,
    val latestVersion: String,
    val versionUpdateStatus: VersionUpdateStatus
) {
    enum class VersionUpdateStatus {
        UPDATE_FORCE,
        OK,
        UPDATE_SUGGEST;

        companion object {
            /**
             * Exact, case-sensitive name match; "ok" or unknown text returns null.
             */
            fun fromString(value: String): VersionUpdateStatus? {
                return entries.find { it.name == value }
            }
        }
    }
}

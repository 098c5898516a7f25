/*
 * Describes a home screen icon: its image attachment, deeplink, how it launches and an optional
 * consent title and text, with every field defaulted.
 */
package kr.go.tornelin.healthcare.v2.domain.model.home

data class HomeIcon(
    val id: String = "",
    val attachment: Attachment = Attachment(),
    val deeplink: String = "",
    val launchType: LaunchType = LaunchType.ETC,
    val title: String = "",
    val agree: Boolean = false,
    val agreeTitle: String = "",
    val agreeContents: String = ""
) {
    data class Attachment(
        val key: String = "",
        val name: String = "",
        val url: String = ""
    )

    enum class LaunchType {
        BROWSER,
        WEBVIEW,
        NATIVE_WATCH_CONNECT,
        NATIVE_ATTENDANCE,
        NATIVE_MENTAL_HEALTH,
        ETC;

        companion object {
            fun fromString(value: String): LaunchType {
                // Matching is exact and case-sensitive on the constant name; any other text, such
                // as "browser", falls back to ETC.
                return entries.firstOrNull { it.name == value } ?: ETC
            }
        }
    }
}

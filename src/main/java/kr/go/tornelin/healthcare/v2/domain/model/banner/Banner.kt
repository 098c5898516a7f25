/*
 * Describes a banner, its attached file and how a click opens it; every field has a default, so
 * Banner() builds a placeholder with id and order of -1.
 */
package kr.go.tornelin.healthcare.v2.domain.model.banner

data class Banner(
    val attachment: Attachment = Attachment(),
    val deeplink: String = "",
    val expose: Boolean = false,
    val id: Int = -1,
    val order: Int = -1,
    val title: String = "",
    val type: String = "",
    val launchType: LaunchType = LaunchType.ETC,
) {
    data class Attachment(
        val key: String = "",
        val name: String = "",
        val url: String = "",
    )

    /** 배너 클릭 시 런치 타입 */
    enum class LaunchType {
        BROWSER,
        WEBVIEW,
        ETC;

        /**
         * Matching is exact and case-sensitive, so "browser" yields ETC.
         */
        companion object {
            /** 문자열 -> LaunchType, 매칭되는 것이 없으면 ETC */
            fun fromString(value: String): LaunchType =
                entries.firstOrNull { it.name == value } ?: ETC
        }
    }
}

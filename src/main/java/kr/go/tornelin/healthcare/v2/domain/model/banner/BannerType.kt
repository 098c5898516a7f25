package kr.go.tornelin.healthcare.v2.domain.model.banner

/** 배너 타입 */
enum class BannerType {
    HOMEPAGE,
    APP_HOME,
    HOME_NOTICE,
    APP_HOME_MIDDLE,
    ETC;

    /**
     * Case-sensitive name match; "app_home" or an empty string yields ETC.
     */
    companion object {
        /** 문자열 -> BannerType, 매칭되는 것이 없으면 ETC */
        fun fromString(value: String): BannerType =
            entries.firstOrNull { it.name == value } ?: ETC
    }
}

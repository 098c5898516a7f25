/*
 * Holds the catalog of wearable models the app knows, each with an id, a display title, a device
 * name, an image resource, a category and one capability set per settings group. Callers first
 * pick an entry with a companion lookup: by exact title, or by the name a device reports. They
 * then ask the isSupported methods whether a given setting applies to that model. Any capability
 * group an entry leaves out defaults to an empty set, so every check in that group returns false.
 * None is returned whenever a lookup finds no match.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import kr.go.tornelin.healthcare.R

/**
 * [Watch] targetWatch 별 watchName, watchImage 지정
 */
enum class WatchType(
    val id: Long,
    val deviceTitle: String,
    val deviceName: String,
    val deviceImageResId: Int, // 디바이스 이미지
    val watchCategory: WatchCategory = WatchCategory.SeoulHealthWatch,
    val supportedDefaultSettings: Set<DefaultSettings> = emptySet(),
    val supportedNoticeSettings: Set<NoticeSettings> = emptySet(),
    val supportedHealthSettings: Set<HealthSettings> = emptySet(),
    val supportedAlarmSettings: Set<AlarmSettings> = emptySet(),
    val supportedFirmwareSettings: Set<FirmwareSettings> = emptySet(),
) {
    /**
     * The only entry whose category is WearOs; every other entry keeps the SeoulHealthWatch
     * default. All its capability sets are empty, so every support check on it returns false.
     */
    GALAXY_WATCH(
        id = 2,
        deviceTitle = "Galaxy watch",
        deviceName = "samsung",
        deviceImageResId = R.drawable.img_watch_on,
        watchCategory = WatchCategory.WearOs
    ),
    /**
     * Together with InLabWatch this is what isInBodyWatch recognises. It has only default
     * settings, and it is the only entry that lists WristScreenChange.
     */
    InBodyBand2(
        id = 15,
        deviceTitle = "InBodyBand2",
        deviceName = "InBodyBand2",
        deviceImageResId = R.drawable.img_watch_inbodyband,
        supportedDefaultSettings = setOf(
            DefaultSettings.WristScreenChange,
            DefaultSettings.WriteRaiseToWake
        )
    ),
    /**
     * The title and the device name differ here. A title lookup needs "InLabWatch", while a name
     * lookup needs the exact, case-sensitive "InLabWATCH2020".
     */
    InLabWatch(
        id = 14,
        deviceTitle = "InLabWatch",
        deviceName = "InLabWATCH2020",
        deviceImageResId = R.drawable.img_watch_inlabwatch,
        supportedDefaultSettings = setOf(
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake
        )
    ),

    /**
     * It has no alarm set, so isSupportedAlarm returns false for every AlarmSettings value on this
     * entry.
     */
    PWB600S(
        id = 16,
        deviceTitle = "PWB-600S",
        deviceName = "PWB-600S",
        deviceImageResId = R.drawable.img_watch_pwb_600_s,
        supportedDefaultSettings = setOf(
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
    ),

    /**
     * The name lookup compares exactly, so a device reporting "JOINFIT" maps here. "JoinFit" is
     * only accepted by the title lookup.
     */
    JOIN_FIT(
        id = 4,
        deviceTitle = "JoinFit",
        deviceName = "JOINFIT",
        deviceImageResId = R.drawable.img_watch_joinfit,
        supportedDefaultSettings = setOf(
            DefaultSettings.PhoneFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.NightMode,
            DefaultSettings.MusicSetting,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.AutoWorkoutMode,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice,
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
            HealthSettings.Menstruation,
            HealthSettings.Stress,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm
        ),
    ),

    /**
     * Unlike JOIN_FIT and SE_HL7, its notice set omits CallNotice and MessageNotice. Notice checks
     * for those two return false here.
     */
    P_WATCH(
        id = 3,
        deviceTitle = "P-watch",
        deviceName = "P_WATCH",
        deviceImageResId = R.drawable.img_watch_pwatch,
        supportedDefaultSettings = setOf(
            DefaultSettings.PhoneFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.NightMode,
            DefaultSettings.MusicSetting,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.AutoWorkoutMode
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
            HealthSettings.Menstruation,
            HealthSettings.Stress,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm
        ),
    ),

    /**
     * It has the same default, notice, health and alarm sets as JOIN_FIT; only the id, titles and
     * image differ.
     */
    SE_HL7(
        id = 7,
        deviceTitle = "SE_HL7",
        deviceName = "SE_HL7",
        deviceImageResId = R.drawable.img_watch_hl_7,
        supportedDefaultSettings = setOf(
            DefaultSettings.PhoneFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.NightMode,
            DefaultSettings.MusicSetting,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.AutoWorkoutMode,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice,
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
            HealthSettings.Menstruation,
            HealthSettings.Stress,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm
        ),
    ),

    /**
     * It keeps the full default set of SE_HL7 but narrows notices to three and health to Step and
     * HeartRateNoti.
     */
    SE_HL5(
        id = 13,
        deviceTitle = "SE-HL5",
        deviceName = "SE_HL5",
        deviceImageResId = R.drawable.img_watch_sehl_5,
        supportedDefaultSettings = setOf(
            DefaultSettings.PhoneFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.NightMode,
            DefaultSettings.MusicSetting,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.AutoWorkoutMode,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm
        ),
    ),

    /**
     * The three MP-203 entries share the device name "MP-203" and identical capability sets; they
     * differ only in id, title and image. The name lookup maps any name containing "MP-203" to
     * MP_203_BLACK, so this grey entry is reached only through its exact title. No isSupported
     * overload takes FirmwareSettings, so its firmware set is read through the property.
     */
    MP_203_GREY(
        id = 8,
        deviceTitle = "MP-203(그레이)",
        deviceName = "MP-203",
        deviceImageResId = R.drawable.img_watch_mp_203_g,
        supportedDefaultSettings = setOf(
            DefaultSettings.WatchFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.MusicSetting,
            DefaultSettings.HeartRateControl,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedFirmwareSettings = setOf(
            FirmwareSettings.Firmware
        )
    ),
    /**
     * Ids are not in declaration order (pink is 5, black 6, grey 8), so the position in entries
     * cannot stand in for the id.
     */
    MP_203_PINK(
        id = 5,
        deviceTitle = "MP-203(핑크)",
        deviceName = "MP-203",
        deviceImageResId = R.drawable.img_watch_mp_203_p,
        supportedDefaultSettings = setOf(
            DefaultSettings.WatchFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.MusicSetting,
            DefaultSettings.HeartRateControl,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedFirmwareSettings = setOf(
            FirmwareSettings.Firmware
        )
    ),

    /**
     * The fixed result of getWatchTypeFromDeviceName for any name containing "MP-203", case
     * ignored, whatever the colour.
     */
    MP_203_BLACK(
        id = 6,
        deviceTitle = "MP-203(블랙)",
        deviceName = "MP-203",
        deviceImageResId = R.drawable.img_watch_mp_203_b,
        supportedDefaultSettings = setOf(
            DefaultSettings.WatchFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.MusicSetting,
            DefaultSettings.HeartRateControl,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedFirmwareSettings = setOf(
            FirmwareSettings.Firmware
        )
    ),

    /**
     * Compared with MP-203, its default set has PowerSavingMode instead of HeartRateControl and it
     * adds Alarm. Any name containing "MP-301" maps to this black entry.
     */
    MP_301_BLACK(
        id = 9,
        deviceTitle = "MP-301(블랙)",
        deviceName = "MP-301",
        deviceImageResId = R.drawable.img_watch_mp_301_b,
        supportedDefaultSettings = setOf(
            DefaultSettings.WatchFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.MusicSetting,
            DefaultSettings.PowerSavingMode,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm,
        ),
        supportedFirmwareSettings = setOf(
            FirmwareSettings.Firmware
        )

    ),

    /**
     * It carries the same capabilities as MP_301_BLACK and is reachable only by its exact title
     * "MP-301(핑크)".
     */
    MP_301_PINK(
        id = 11,
        deviceTitle = "MP-301(핑크)",
        deviceName = "MP-301",
        deviceImageResId = R.drawable.img_watch_mp_301_p,
        supportedDefaultSettings = setOf(
            DefaultSettings.WatchFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.MusicSetting,
            DefaultSettings.PowerSavingMode,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm
        ),
        supportedFirmwareSettings = setOf(
            FirmwareSettings.Firmware
        )
    ),

    /**
     * It carries the same capabilities as the other MP-301 entries and is reachable only by its
     * exact title "MP-301(그레이)".
     */
    MP_301_GREY(
        id = 12,
        deviceTitle = "MP-301(그레이)",
        deviceName = "MP-301",
        deviceImageResId = R.drawable.img_watch_mp_301_g,
        supportedDefaultSettings = setOf(
            DefaultSettings.WatchFinder,
            DefaultSettings.TimeDisplay,
            DefaultSettings.WriteRaiseToWake,
            DefaultSettings.MusicSetting,
            DefaultSettings.PowerSavingMode,
        ),
        supportedNoticeSettings = setOf(
            NoticeSettings.AllNotice,
            NoticeSettings.CallNotice,
            NoticeSettings.MessageNotice,
            NoticeSettings.KakaoTalkNotice,
            NoticeSettings.LineNotice,
            NoticeSettings.GmailNotice,
            NoticeSettings.FacebookNotice,
            NoticeSettings.TwitterNotice,
            NoticeSettings.InstagramNotice,
            NoticeSettings.TelegramNotice
        ),
        supportedHealthSettings = setOf(
            HealthSettings.Step,
            HealthSettings.HeartRateNoti,
        ),
        supportedAlarmSettings = setOf(
            AlarmSettings.Alarm
        ),
        supportedFirmwareSettings = setOf(
            FirmwareSettings.Firmware
        )
    ),

    /**
     * The fallback for every failed lookup. Its id and image are -1 and all its sets are empty, so
     * every support check returns false. Its title is "None", so the title lookup also returns it
     * for that exact string.
     */
    None(
        id = -1,
        deviceTitle = "None",
        deviceName = "None",
        deviceImageResId = -1,
    );

    /**
     * Only GALAXY_WATCH declares WearOs; the constructor default gives every other entry
     * SeoulHealthWatch.
     */
    enum class WatchCategory {
        WearOs, SeoulHealthWatch
    }

    /**
     * The three overloads are chosen at compile time by the argument's enum type. Each is a plain
     * membership test on the matching set, so a setting missing from the set, or an empty set,
     * yields false.
     */
    fun isSupportedSetting(setting: DefaultSettings): Boolean {
        return supportedDefaultSettings.contains(setting)
    }

    fun isSupportedSetting(setting: NoticeSettings): Boolean {
        return supportedNoticeSettings.contains(setting)
    }

    fun isSupportedSetting(setting: HealthSettings): Boolean {
        return supportedHealthSettings.contains(setting)
    }

    /**
     * It has its own name rather than a fourth isSupportedSetting overload. Like the others, it
     * returns false when the entry declares no alarm set.
     */
    fun isSupportedAlarm(setting: AlarmSettings): Boolean {
        return supportedAlarmSettings.contains(setting)
    }

    /**
     * This is a case-sensitive substring test on deviceName, not on the title. Among the current
     * entries it is true only for the six with "MP-203" or "MP-301". Any new device name
     * containing uppercase "MP" would match as well.
     */
    fun isMPWatch(): Boolean {
        if (deviceName.contains("MP")) {
            return true
        }
        return false
    }

    companion object {
        /**
         * This uses exact, case-sensitive equality against deviceTitle and takes the first entry
         * in declaration order. Titles are unique, so at most one entry matches. For example,
         * "MP-301(그레이)" gives MP_301_GREY, while "mp-301(그레이)" gives None.
         */
        fun getWatchTypeFromDeviceTitle(deviceTitle: String): WatchType {
            return entries.find { it.deviceTitle == deviceTitle } ?: None
        }

        /**
         * A null name short-circuits to None before any matching.
         */
        fun getWatchTypeFromDeviceName(deviceName: String?): WatchType {
            if (deviceName == null) return None
            // The MP checks ignore case and match anywhere in the string, so "mp-203 v2" gives
            // MP_203_BLACK. MP-203 is tested before MP-301, so a name containing both resolves to
            // MP_203_BLACK. Because of these checks, the shared "MP-" names never reach the exact
            // match below, where the first duplicate would otherwise win.
            return if(deviceName.contains("MP-203", true)) {
                MP_203_BLACK
            } else if(deviceName.contains("MP-301", true)) {
                MP_301_BLACK
            } else{
                // Every other name must equal deviceName exactly and case-sensitively. For
                // example, "SE_HL5" gives SE_HL5, while "SE-HL5", which is that entry's title,
                // gives None.
                entries.find { it.deviceName == deviceName } ?: None
            }
        }

        /**
         * The argument is nullable, and null simply compares unequal to both entries, so it
         * returns false. No lookup is needed before calling.
         */
        fun isInBodyWatch(type: WatchType?): Boolean {
            return type == InBodyBand2 || type == InLabWatch
        }
    }

    /**
     * The values are referenced only by name in the entries' sets and the checks, so their order
     * does not affect any support check.
     */
    enum class DefaultSettings {
        TimeDisplay,
        ScreenMode,
        WristScreenChange,
        NightMode,
        WatchFinder,
        PhoneFinder,
        MusicSetting,
        WriteRaiseToWake,
        HeartRateControl,
        AutoWorkoutMode,
        PowerSavingMode,
    }

    /**
     * Its single value is what isSupportedAlarm is asked about. It appears only in entries that
     * declare an alarm set.
     */
    enum class AlarmSettings {
        Alarm
    }

    /**
     * Its only value appears in the six MP entries; no other entry sets supportedFirmwareSettings.
     */
    enum class FirmwareSettings {
        Firmware
    }

    /**
     * AllNotice is present in every entry that has a non-empty notice set, so it also tells a
     * caller whether the model supports notices at all.
     */
    enum class NoticeSettings {
        AllNotice,
        CallNotice,
        MessageNotice,
        KakaoTalkNotice,
        LineNotice,
        GmailNotice,
        FacebookNotice,
        TwitterNotice,
        InstagramNotice,
        TelegramNotice,
    }

    /**
     * Step and HeartRateNoti appear in every non-empty health set. Menstruation and Stress appear
     * only for JOIN_FIT, P_WATCH and SE_HL7.
     */
    enum class HealthSettings {
        Step,
        HeartRateNoti,
        Menstruation,
        Stress,
    }
}

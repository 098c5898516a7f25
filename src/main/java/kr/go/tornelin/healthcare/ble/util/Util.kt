/*
 * Collects helpers used around device sync. Some turn device, sync-type and sleep-stage
 * identifiers into the app's own codes. Others do small platform chores: starting a file download,
 * saving a screenshot of a view and checking whether a package is installed. Apart from
 * saveLastSyncDate, each function works only from its arguments and platform services, so they can
 * be called in any order through the object. The one piece of shared state is the LastSyncModel
 * kept by PreferUtil, which saveLastSyncDate reads, updates and writes back. Several helpers catch
 * and log their own errors, so their callers learn of failure only through a Boolean result or not
 * at all.
 */
package kr.go.tornelin.healthcare.ble.util

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap

import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify
import com.cyridex.redwood.sdk.ble.common.SyncDataType
import com.cyridex.redwood.sdk.utils.GLog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kr.go.tornelin.healthcare.ble.model.syncdate.LastSyncModel
import kr.go.tornelin.healthcare.ble.simplePhr.SimplePHR

import timber.log.Timber

/**
 * Declared as an object, so there is one shared instance with no fields. Callers use
 * Util.functionName directly and nothing needs initializing first.
 */
object Util {
    /**
     * mac 주소에서 ':' 를 제거한 값
     */
    fun getBroadcastIdFromMac(mac: String): String {
        // Only ':' characters are removed and no format check is made. "12:34" becomes "1234", a
        // value without colons comes back unchanged and an empty string stays empty.
        return mac.replace(":", "")
    }

    /**
     * Builds a fresh list of health-data type identifiers for one sync category by comparing
     * dataType with each SyncDataType value in turn; the first equal branch fills the list. A null
     * or unrecognized dataType matches nothing and yields an empty list, so callers must accept an
     * empty result. For example, SLEEP yields two identifiers (the sleep record and its stages),
     * while ALL yields six.
     */
    fun getSHealthDataType(dataType: String?): List<String> {
        GLog.i("call :: getSHealthDataType dataType : $dataType")
        val list: MutableList<String> = ArrayList()
        // ALL does not include the blood pressure identifier. That type is returned only when
        // BLOOD_PRESSURE is asked for by itself.
        if (dataType == SyncDataType.ALL.value) {
            list.add("com.samsung.shealth.step_daily_trend")
            list.add("com.samsung.health.exercise")
            list.add("com.samsung.health.heart_rate")
            list.add("com.samsung.health.sleep")
            list.add("com.samsung.health.sleep_stage")
            list.add("com.samsung.health.oxygen_saturation")
        } else if (dataType == SyncDataType.STEP.value) {
            list.add("com.samsung.shealth.step_daily_trend")
        } else if (dataType == SyncDataType.EXERCISE.value) {
            list.add("com.samsung.health.exercise")
        } else if (dataType == SyncDataType.SLEEP.value) {
            list.add("com.samsung.health.sleep")
            list.add("com.samsung.health.sleep_stage")
        } else if (dataType == SyncDataType.HEART_RATE.value) {
            list.add("com.samsung.health.heart_rate")
        } else if (dataType == SyncDataType.OXYGEN.value) {
            list.add("com.samsung.health.oxygen_saturation")
        } else if (dataType == SyncDataType.STRESS.value) {
            // No identifier is added for stress. The error is logged and the returned list is
            // empty, just as for an unknown type.
            GLog.e("Samsung Health STRESS")
        } else if (dataType == SyncDataType.BLOOD_PRESSURE.value) {
            list.add("com.samsung.health.blood_pressure")
        }
        return list
    }

    /**
     * Translates a device-reported exercise type into the app's ExerciseCode. An Int is looked up
     * in one of three tables chosen by model: an exact, case-sensitive match on "MP-203", then on
     * "MP-301", otherwise a shared table. An ExerciseClassify value is matched against its
     * constants instead. Every table ends in WALK, so an unknown code never fails; it quietly
     * becomes walking. The same number means different sports per model: 4 is SWIMMING for
     * "MP-203", BADMINTON for "MP-301" and WALK in the shared table.
     */
    fun <T> getExerciseCode(type: T, model: String): kr.go.tornelin.healthcare.ble.common.ExerciseCode {
        // Returned unchanged when type is neither an Int nor one of the matched classes, for
        // example a Long or null. Those inputs therefore also come back as WALK.
        var exerciseCode = kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
        // Only a boxed Int enters the numeric tables. The is-check smart-casts type, so the
        // comparisons below are plain integer comparisons.
        if (type is Int) {
            if (TextUtils.equals("MP-203", model)) {
                // Table for "MP-203". Nine codes, including 0, map to WALK, and several codes
                // share a target: 33 and 5 give BADMINTON, 2 and 71 give CYCLE, 45 and 55 give
                // BODYBUILDING. Any code not listed, such as 116, falls through to the final WALK.
                exerciseCode = if (type == 0 ||
                    type == 69 ||
                    type == 9 ||
                    type == 23 ||
                    type == 47 ||
                    type == 35 ||
                    type == 29 ||
                    type == 40 ||
                    type == 42
                ) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
                } else if (type == 1) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUNNING
                } else if (type == 33 || type == 5) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BADMINTON
                } else if (type == 2) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CYCLE
                } else if (type == 3) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUMP_ROPE
                } else if (type == 4) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SWIMMING
                } else if (type == 6) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PING_PONG
                } else if (type == 7) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TENNIS
                } else if (type == 43 || type == 8) {
                    // Hiking comes from 43 and 8, skiing from 37 and 77, and treadmill from 21, 26
                    // and 27. A change to one of those codes has to be made in the combined
                    // condition.
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIKING
                } else if (type == 37 || type == 77) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKI
                } else if (type == 21 || type == 26 || type == 27) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TREADMILL
                } else if (type == 15 || type == 74) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUGBY
                } else if (type == 17 || type == 76) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.DANCE
                } else if (type == 25) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FREE_TRAINING
                } else if (type == 10) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASKETBALL
                } else if (type == 11) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FOOTBALL
                } else if (type == 12) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASEBALL
                } else if (type == 13) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.VOLLEYBALL
                } else if (type == 14) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CRICKET
                } else if (type == 16) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HOCKEY
                } else if (type == 18) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SPINNING_BIKE
                } else if (type == 19) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.YOGA
                } else if (type == 20) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SIT_UP
                } else if (type == 22) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.GYMNASTICS
                } else if (type == 24) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUMPING_JACKS
                } else if (type == 28) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.STRENGTH_TRAINING
                } else if (type == 30) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HORSEBACK_RIDING
                } else if (type == 31) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ELLIPTICAL
                } else if (type == 32) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TAI_CHI
                } else if (type == 34) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BOXING
                } else if (type == 36) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TRAIL_RUNNING
                } else if (type == 38) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ICE_HOCKEY
                } else if (type == 39) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TAEKWONDO
                } else if (type == 41) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROWING_MACHINE
                } else if (type == 44) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ATHLETICS
                } else if (type == 45) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BODYBUILDING
                } else if (type == 46) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.KARATE
                } else if (type == 48) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CROSS_TRAINING
                } else if (type == 49) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PILATES
                } else if (type == 50) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CROSSFIT
                } else if (type == 51) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FUNCTIONAL_STRENGTH_TRAINING
                } else if (type == 52) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PHYSICAL_TRAINING
                } else if (type == 53) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ARCHERY
                } else if (type == 54) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FLEXIBILITY
                } else if (type == 55) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BODYBUILDING
                } else if (type == 56) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.LATIN_DANCE
                } else if (type == 57) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.STREET_DANCE
                } else if (type == 58) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.KICKBOXING
                } else if (type == 59) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BALLET
                } else if (type == 60) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FOOTBALL_AUSTRALIAN
                } else if (type == 61) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.MARTIAL_ARTS
                } else if (type == 62) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.STAIR_CLIMBING
                } else if (type == 63) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HANDBALL
                } else if (type == 64) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BOWLING
                } else if (type == 65) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RACQUETBALL
                } else if (type == 66) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CURLING
                } else if (type == 67) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HUNTING
                } else if (type == 68) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNOWBOARDING
                } else if (type == 70) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.AMERICAN_FOOTBALL
                } else if (type == 71) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CYCLE
                } else if (type == 72) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FISHING
                } else if (type == 73) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FLYING_DISC
                } else if (type == 75) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.GOLF
                } else if (type == 78) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNOW_SPORTS
                } else if (type == 79) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.MEDITATION
                } else if (type == 80) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CORE_TRAINING
                } else if (type == 81) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKATING
                } else if (type == 82) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FITNESS_WEIGHTLIFTING
                } else if (type == 83) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.AEROBIC
                } else if (type == 84) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.GROUP_GYMNASTICS
                } else if (type == 85) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FENCING
                } else if (type == 86) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.LACROSSE
                } else if (type == 87) {
                    // 87 repeats the FITNESS_WEIGHTLIFTING target of 82, and 89 repeats the
                    // FENCING target of 85. Turning this table around from codes back to raw
                    // numbers would therefore not be one-to-one.
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FITNESS_WEIGHTLIFTING
                } else if (type == 88) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WRESTLING
                } else if (type == 89) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FENCING
                } else if (type == 90) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SOFTBALL
                } else if (type == 91) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.METAL_POLE
                } else if (type == 92) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PARALLEL_BARS
                } else if (type == 93) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROLLER_SKATING
                } else if (type == 94) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HULA_HOOPING
                } else if (type == 95) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.DART
                } else if (type == 96) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PICKLE_BALL
                } else if (type == 97) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIGH_INTENSITY_INTERVAL_TRAINING
                } else if (type == 98) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PISTOL_SHOOTING
                } else if (type == 99) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUDO
                } else if (type == 100) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TRAMPOLINE
                } else if (type == 101) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKATE_BOARDING
                } else if (type == 102) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HOVER_BOARD
                } else if (type == 103) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROLLER_BLADES
                } else if (type == 104) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PARKOUR
                } else if (type == 105) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.DIVING
                } else if (type == 106) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SURFING
                } else if (type == 107) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNORKELING
                } else if (type == 108) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PULL_UP
                } else if (type == 109) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PUSH_UP
                } else if (type == 110) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PLANK
                } else if (type == 111) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROCK_CLIMBING
                } else if (type == 112) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIGH_JUMP
                } else if (type == 113) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BUNGEE_JUMPING
                } else if (type == 114) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.LONG_JUMP
                } else if (type == 115) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.MARATHON
                } else {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
                }
            } else if (TextUtils.equals("MP-301", model)) {
                // Table for "MP-301". Every code from 0 to 29 has an explicit entry; 0, 13, 19 and
                // 25 all count as walking, and 18 is the only code mapped to FREE_TRAINING.
                // Anything outside 0 to 29, including negatives, becomes WALK.
                exerciseCode = if (type == 0 ||
                    type == 13 ||
                    type == 19 ||
                    type == 25
                ) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
                } else if (type == 18) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FREE_TRAINING
                } else if (type == 1 || type == 20) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUNNING
                } else if (type == 27 || type == 26) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TREADMILL
                } else if (type == 2 || type == 17) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CYCLE
                } else if (type == 3) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUMP_ROPE
                } else if (type == 4) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BADMINTON
                } else if (type == 5) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASKETBALL
                } else if (type == 6) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FOOTBALL
                } else if (type == 7) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SWIMMING
                } else if (type == 8) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIKING
                } else if (type == 9) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TENNIS
                } else if (type == 10) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUGBY
                } else if (type == 11) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.GOLF
                } else if (type == 12) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.YOGA
                } else if (type == 14) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.DANCE
                } else if (type == 15) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASEBALL
                } else if (type == 16) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ELLIPTICAL
                } else if (type == 21) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKI
                } else if (type == 22) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BOWLING
                } else if (type == 23) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BODYBUILDING
                } else if (type == 24) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SIT_UP
                } else if (type == 28) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CRICKET
                } else if (type == 29) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.GROUP_GYMNASTICS
                } else {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
                }
            } else {
                // Shared table for every other model string, including an empty one. Its codes are
                // four- or five-digit values apart from 0, checked one branch at a time, so a code
                // placed in two branches would resolve to the earlier one. Example: 10014 reaches
                // the LEG_PRESSES branch, while 10027 reaches the BODYBUILDING branch.
                exerciseCode = if (type == 11002 || type == 1001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
                } else if (type == 1002 || type == 1007) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUNNING
                } else if (type == 2001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASEBALL
                } else if (type == 2002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SOFTBALL
                } else if (type == 2003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CRICKET
                } else if (type == 3001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.GOLF
                } else if (type == 3002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BILLIARDS
                } else if (type == 3003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BOWLING
                } else if (type == 4001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HOCKEY
                } else if (type == 4002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUGBY
                } else if (type == 4003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASKETBALL
                } else if (type == 4004) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FOOTBALL
                } else if (type == 4005) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HANDBALL
                } else if (type == 4006) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.AMERICAN_FOOTBALL
                } else if (type == 5001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.VOLLEYBALL
                } else if (type == 5002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BEACH_VOLLEYBALL
                } else if (type == 6001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SQUASH
                } else if (type == 6002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TENNIS
                } else if (type == 6003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BADMINTON
                } else if (type == 6004) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PING_PONG
                } else if (type == 6005) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RACQUETBALL
                } else if (type == 7002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BOXING
                } else if (type == 7003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TAEKWONDO
                } else if (type == 8001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BALLET
                } else if (type == 8002 || type == 8003 || type == 16003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.DANCE
                } else if (type == 9001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PILATES
                } else if (type == 9002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.YOGA
                } else if (type == 10001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.STRETCHING
                } else if (type == 10002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUMP_ROPE
                } else if (type == 10003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HULA_HOOPING
                } else if (type == 10004) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PUSH_UP
                } else if (type == 10005) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PULL_UP
                } else if (type == 10006) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SIT_UP
                } else if (type == 10007) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CORE_TRAINING
                } else if (type == 13001 || type == 13003 || type == 13005 || type == 10008) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIKING
                } else if (type == 10009) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUMPING_JACKS
                } else if (type == 10010) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FREE_TRAINING
                } else if (type == 10013 || type == 10012 || type == 10015 || type == 10016 || type == 10014) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.LEG_PRESSES
                } else if (type == 10018) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.LAT_PULL_DOWNS
                } else if (type == 10020) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SHOULDER_PRESSES
                } else if (type == 10024) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.LEG_RAISES
                } else if (type == 10026) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ARN_CURLS
                } else if (type == 10017 || type == 10019 || type == 10021 || type == 10022 || type == 10023 || type == 15002
                    || type == 10011 || type == 10027
                ) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.BODYBUILDING
                } else if (type == 11001) {
                    // 11001 and 11009 both give ROLLER_SKATING through separate branches.
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROLLER_SKATING
                } else if (type == 10025) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PLANK
                } else if (type == 11003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.PISTOL_SHOOTING
                } else if (type == 11004) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ARCHERY
                } else if (type == 11005) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.HORSEBACK_RIDING
                } else if (type == 11007) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.CYCLE
                } else if (type == 11008) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FLYING_DISC
                } else if (type == 11009) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROLLER_SKATING
                } else if (type == 12001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.AEROBIC
                } else if (type == 13002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROCK_CLIMBING
                } else if (type == 13004) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.MOUNTAIN_BIKING
                } else if (type == 14001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SWIMMING
                } else if (type == 14002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.AQUAROBICS
                } else if (type == 14005) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNORKELING
                } else if (type == 14006) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNORKELING
                } else if (type == 14011 || type == 14008) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SURFING
                } else if (type == 14012 || type == 14003
                    || type == 14004
                    || type == 14007
                    || type == 14009
                ) {
                    // Five codes from the 14000 range share RAFTING: 14003, 14004, 14007, 14009
                    // and 14012.
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.RAFTING
                } else if (type == 15004 || type == 14010) {
                    // ROWING_MACHINE is reached from two ranges, 15004 and 14010.
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROWING_MACHINE
                } else if (type == 14013) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WATER_SKIING
                } else if (type == 15001) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.STEP_TRAINING
                } else if (type == 15003) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SPINNING_BIKE
                } else if (type == 15005) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.TREADMILL
                } else if (type == 15006) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ELLIPTICAL
                } else if (type == 16002) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKI
                } else if (type == 16004) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKATING
                } else if (type == 16006) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.ICE_HOCKEY
                } else if (type == 16007) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNOWBOARDING
                } else if (type == 16008) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.DOWNHILL
                } else if (type == 16009) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.SNOW_SPORTS
                } else if (type == 0) {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.FREE_TRAINING
                } else {
                    kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
                }
            }
        } else if (type is String || type is ExerciseClassify) {
            exerciseCode = if (type == ExerciseClassify.WALK || type == ExerciseClassify.INDOOR_WALKING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
            } else if (type == ExerciseClassify.OTHER) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.FREE_TRAINING
            } else if (type == ExerciseClassify.OUTDOOR_WALKING) {
                // Outdoor walking is the only walking variant with its own target. WALK and
                // INDOOR_WALKING both give plain WALK.
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.OUTDOOR_WALK
            } else if (type == ExerciseClassify.RUNNING
                || type == ExerciseClassify.INDOOR_RUNNING
                || type == ExerciseClassify.OUTDOOR_RUNNING
            ) {
                // Plain, indoor and outdoor running all become the single RUNNING code.
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.RUNNING
            } else if (type == ExerciseClassify.HIKING || type == ExerciseClassify.CLIMBING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIKING
            } else if (type == ExerciseClassify.SWIMMING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.SWIMMING
            } else if (type == ExerciseClassify.BADMINTON) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.BADMINTON
            } else if (type == ExerciseClassify.FITNESS) {
                // FITNESS goes to STRENGTH_TRAINING and DUMBBELLS to BODYBUILDING, while
                // WEIGHTLIFTING below goes to FITNESS_WEIGHTLIFTING. These three similar names
                // land on three different codes.
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.STRENGTH_TRAINING
            } else if (type == ExerciseClassify.DUMBBELLS) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.BODYBUILDING
            } else if (type == ExerciseClassify.ELLIPTICAL_MACHINE
                || type == ExerciseClassify.ELLIPTICAL_BALL
            ) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.ELLIPTICAL
            } else if (type == ExerciseClassify.INDOOR_RIDING || type == ExerciseClassify.OUTDOOR_CYCLING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.CYCLE
            } else if (type == ExerciseClassify.ROWING_MACHINE) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROWING_MACHINE
            } else if (type == ExerciseClassify.HIGH_INTENSITY_INTERVAL_TRAINING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.HIGH_INTENSITY_INTERVAL_TRAINING
            } else if (type == ExerciseClassify.TREADMILL) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.TREADMILL
            } else if (type == ExerciseClassify.CYCLING) {
                // CYCLING, INDOOR_RIDING and OUTDOOR_CYCLING all give CYCLE; only SPINNING maps to
                // SPINNING_BIKE.
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.CYCLE
            } else if (type == ExerciseClassify.SPINNING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.SPINNING_BIKE
            } else if (type == ExerciseClassify.CRICKET) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.CRICKET
            } else if (type == ExerciseClassify.SIT_UPS) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.SIT_UP
            } else if (type == ExerciseClassify.PUSH_UPS) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.PUSH_UP
            } else if (type == ExerciseClassify.WEIGHTLIFTING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.FITNESS_WEIGHTLIFTING
            } else if (type == ExerciseClassify.AEROBICS) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.AEROBIC
            } else if (type == ExerciseClassify.YOGA) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.YOGA
            } else if (type == ExerciseClassify.SKIPPING_ROPE) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.JUMP_ROPE
            } else if (type == ExerciseClassify.BASKETBALL) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASKETBALL
            } else if (type == ExerciseClassify.FOOTBALL) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.FOOTBALL
            } else if (type == ExerciseClassify.VOLLEYBALL) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.VOLLEYBALL
            } else if (type == ExerciseClassify.TENNIS) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.TENNIS
            } else if (type == ExerciseClassify.TABLE_TENNIS) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.PING_PONG
            } else if (type == ExerciseClassify.GOLF) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.GOLF
            } else if (type == ExerciseClassify.BASEBALL) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.BASEBALL
            } else if (type == ExerciseClassify.SKIING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.SKI
            } else if (type == ExerciseClassify.ROLLER_SKATING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.ROLLER_SKATING
            } else if (type == ExerciseClassify.DANCING) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.DANCE
            } else if (type == ExerciseClassify.SQUAT) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.SQUAT
            } else if (type == ExerciseClassify.LUNGE) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.LUNGE
            } else if (type == ExerciseClassify.PLANK) {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.PLANK
            } else {
                kr.go.tornelin.healthcare.ble.common.ExerciseCode.WALK
            }
        }

        return exerciseCode
    }

    /**
     * Hands a URL to the platform DownloadManager, which saves the file into the shared Downloads
     * folder and shows a notification. The call only enqueues and returns, so completion and
     * failure are never reported back. The stored name is the URL's last path segment unless
     * destFileName is non-empty. The MIME type always comes from the URL's extension, even when a
     * different destFileName is given.
     */
    fun fileDownload(context: Context, downUrl: String?, destFileName: String) {
        try {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadUri = Uri.parse(downUrl)
            // lastPathSegment is null when the URL has no path. The !! then throws into the catch
            // below, and no download is started.
            val url: String = downloadUri.lastPathSegment!!
            // The extension is the text after the last '.', lower-cased: "Report.PDF" gives "pdf"
            // and so "application/pdf". With no '.', lastIndexOf returns -1, the start becomes 0
            // and the whole segment is looked up. An unknown extension gives a null MIME type.
            val mimeType = mimeTypeMap.getMimeTypeFromExtension(url.substring(url.lastIndexOf(".")+1, url.length).lowercase(Locale.getDefault()))
            var fileName = url
            // TextUtils.isEmpty treats "" as empty, so only a non-empty destFileName overrides the
            // name taken from the URL.
            if(!TextUtils.isEmpty(destFileName)) {
                GLog.d("fileDownload====== destFileName : $destFileName")
                fileName = destFileName
            }

            // Every double-quote character is stripped, so a name wrapped in quote marks, such as
            // a.pdf inside quotes, is saved as plain a.pdf.
            fileName = fileName.replace("\"".toRegex(), "")
            GLog.d("fileDownload====== fileName : $fileName")

            val request = DownloadManager.Request(downloadUri)
            request.setTitle(fileName) // 다운로드 파일명
            request.setDescription("Downloading file...") // 다운로드 설명
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // 요청에 대한 가시성 및 알림 표시 설정
            request.setMimeType(mimeType) // Mime 타입
            // The path is relative to the public Downloads directory, so fileName alone decides
            // the final file name there.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName) // 공용 Download 폴더에 저장
            // The Downloads directory is created if missing before the request is queued. mkdirs
            // returns false when it already exists, and that result is ignored.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs()

            // The download id returned by enqueue is discarded, so this method keeps no handle to
            // query or cancel the download later.
            downloadManager.enqueue(request)
        } catch (e:Exception) {
            // Catching Exception means any failure above, from a URL without a path onward, ends
            // here with only this log line.
            GLog.e("Exception : ${e.message}")
        }
    }

    /**
     * Saves what a view currently shows as a PNG in the shared Pictures collection, named after
     * the current time. The view is rendered through its drawing cache and cropped to its own
     * width and height. Before Android 9 the image is written straight to a file; from Android 9
     * it goes through MediaStore. Returns false for a null view or when the pre-Android 9 write
     * throws; the MediaStore path logs its I/O errors and still ends by returning true.
     */
    fun screenCapture(root: View?): Boolean {
        if (root == null) return false // 넘어온 뷰가 없다면 false

        // Enabling and then building the cache is what makes drawingCache hand back a bitmap of
        // the view's current content. The cache is switched off again just before the final
        // return.
        root.isDrawingCacheEnabled = true // 캡쳐할 View의 캐시를 허용
        root.buildDrawingCache() // 캡쳐할 View의 캐시를 빌드한다.

        val fullScreenCapture: Bitmap? = root.drawingCache // 캐시된 bitmap을 불러온다.

        // View의 윈도우 내 위치를 담을 배열
        val partialLocation =
            IntArray(2)
        root.getLocationInWindow(partialLocation)

        // The crop starts at (0, 0) and takes the view's own size, which matches the cache bitmap,
        // so a 1080 by 600 view gives a 1080 by 600 copy. createBitmap throws if the requested
        // size exceeds the source.
        val screenBit = Bitmap.createBitmap( // View 크기의 Bitmap을 생성
            fullScreenCapture!!, // 불러올 화면 또는 View
            0,  // 불러올 화면 또는 View 중 출발X 지점
            0,  // 불러올 화면 또는 View 중 출발Y 지점
            root.width,  // 불러올 View 너비
            root.height // 불러올 View 높이
        )
        // The pattern gives an 8-digit date, an underscore and a 6-digit time, resolved to
        // seconds. Two captures in the same second therefore get the same file name.
        val date: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val strFolderName = Environment.DIRECTORY_PICTURES
        val fileName = date + ".png"

        // API 28 미만은 공용 Pictures 폴더에 직접 파일로 저장
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Before Android 9 the file goes directly into the public Pictures directory, which is
            // created below if missing.
            val path =
                Environment.getExternalStoragePublicDirectory(strFolderName).toString()
            val file = File(path)

            // 폴더없으면 만들어낸다.
            if (!file.exists()) {
                file.mkdirs()
            }

            // createNewFile does nothing if the file already exists, and FileOutputStream then
            // truncates it. On this path a capture taken in the same second overwrites the earlier
            // one.
            val output = path + "/" + fileName
            val imageFile = File(output)
            var stream: OutputStream? = null
            try {
                imageFile.createNewFile()
                stream = FileOutputStream(imageFile)
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                screenBit.compress(Bitmap.CompressFormat.PNG, 100, stream)

                // 갤러리에 이미지가 바로 나오도록 미디어 스캔 요청
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                // Uri.fromFile gives the file URI of the saved image, which the broadcast asks the
                // media scanner to index.
                intent.setData(Uri.fromFile(imageFile))
                root.context.sendBroadcast(intent)
            } catch (e: Exception) {
                GLog.e("Exception == ${e.message}")
                // A failed write returns false. The finally block still runs and closes the stream
                // before the method exits.
                return false
            } finally {
                try {
                    // stream is still null when createNewFile or the FileOutputStream constructor
                    // threw, hence the safe call.
                    stream?.close()
                } catch (e: IOException) {
                    GLog.e("IOException == ${e.message}")
                }
            }
        } else {
            // From Android 9 the image is registered through MediaStore rather than a raw path.
            // IS_PENDING exists only from Android 10 (API 29), so on Android 9 the row is inserted
            // without the pending flag.
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 저장이 끝날 때까지 `IS_PENDING`을 1로 설정하여 다른 앱이 이미지에 액세스할 수 없도록 함
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            val resolver = root.context.contentResolver
            val uri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            try {
                // The descriptor is opened in write mode "w" on the newly inserted row. If it
                // comes back null, the write and the pending-flag update are both skipped.
                val image = resolver.openFileDescriptor(uri!!, "w", null)

                if (image != null) {
                    // The PNG is encoded fully into memory by bitmapToByteArray and then written
                    // in a single call.
                    val content = bitmapToByteArray(screenBit)
                    val fos = FileOutputStream(image.fileDescriptor)
                    fos.write(content)
                    // The stream is closed before the pending flag is cleared, so the entry is
                    // released only after all bytes are written.
                    fos.close()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing the values first makes the update change only IS_PENDING,
                        // leaving the name and MIME type as they were inserted.
                        contentValues.clear()
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                        resolver.update(uri, contentValues, null, null)
                    }
                }
            } catch (e: FileNotFoundException) {
                // Write failures are only logged; the method continues to the cache cleanup and
                // returns true.
                GLog.e("FileNotFoundException == ${e.message}")
            } catch (e: IOException) {
                GLog.e("IOException == ${e.message}")
            }
        }
        // Runs after either branch completes, turning off the drawing cache that was enabled at
        // the start.
        root.isDrawingCacheEnabled = false // 화면에 대한 캐시를 제거한다.
        return true // 리턴값은 true
    }

    // 비트맵을 바이트 배열로 변환하는 함수
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        // Encodes the bitmap as PNG into an in-memory buffer and returns its bytes. The whole
        // image is held in memory, so memory use grows with the view's size.
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Converts a numeric sleep stage to a text label. 0 is "awake", 1 and 3 are both "light", and
     * 2 is "deep". Any other value, such as -1 or 4, gives null, which callers need to handle.
     */
    fun getOpasNetSleepStage(type: Int): String? {
        when (type) {
            0 -> return "awake"
            1 -> return "light"
            2 -> return "deep"
            3 -> return "light"
            else -> return null
        }
    }

    /**
     * Records, in the LastSyncModel kept by PreferUtil, the time each kind of measurement was last
     * synced. The stored model, or a new one if none is stored, gets the current time in the field
     * matching each entry's measureKey, and is then written back once. A null or empty list writes
     * nothing. In every case the stored model is read back and logged at the end.
     */
    fun saveLastSyncDate(simplePHRList: List<SimplePHR>?) {
        if (!simplePHRList.isNullOrEmpty()) {
            // getLastSyncModel is read once to test for null and again to take the value. A first
            // sync therefore starts from a default LastSyncModel.
            var lastSyncModel: LastSyncModel? = if (PreferUtil.instance().getLastSyncModel(
                    LastSyncModel::class.java) == null) LastSyncModel()
            else PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)

            Timber.v("saveLastSyncDate : $lastSyncModel")
            lastSyncModel?.run {
                // Duplicate keys simply overwrite the same field with a later time, and any key
                // not handled below is ignored.
                for (i in 0 until simplePHRList.size) {
                    // Entries with a null measureKey are skipped without touching the model.
                    simplePHRList[i].measureKey?.let { key ->
                        when (key) {
                            "stress" -> {
                                // Each field takes its own currentTimeMillis call, so timestamps
                                // set in one pass can differ by a few milliseconds.
                                stressLastSyncDate = System.currentTimeMillis()
                            }
                            "step" -> {
                                stepLastSyncDate = System.currentTimeMillis()
                            }
                            "sleep" -> {
                                sleepLastSyncDate = System.currentTimeMillis()
                            }
                            "heartRate" -> {
                                hrLastSyncDate = System.currentTimeMillis()
                            }
                            "oxygenSaturation" -> {
                                oxyLastSyncDate = System.currentTimeMillis()
                            }
                            "exercise" -> {
                                excsLastSyncDate = System.currentTimeMillis()
                            }
                        }
                    }
                }
                // Saved once after the loop. A list with none of the handled keys still writes the
                // model back, either unchanged or as a fresh default if nothing was stored.
                PreferUtil.instance().setLastSyncModel(this)
            }
        }
        // Reads the model back from preferences only for logging. This runs for null and empty
        // input too.
        PreferUtil.instance().getLastSyncModel(LastSyncModel::class.java)?.let {
            Timber.v(" • getLastSyncModel : ${GLog.toJson(it)}")
        }
    }

    /**
     * Reports whether the named package is installed by asking PackageManager for its info. A
     * successful lookup means true, NameNotFoundException means false, and a null context returns
     * false at once. Lookups follow the platform's package visibility rules, so a package hidden
     * from this app also reads as not installed.
     */
    fun isInstallSamsungHealthApp(context: Context?): Boolean {
        // 삼성 헬스 앱 확인 : com.sec.android.app.shealth
        if (context == null) return false
        var isInstalled = false
        try {
            // Android 13 (TIRAMISU) adds the PackageInfoFlags overload and deprecates the int-flag
            // one, so the call is chosen by SDK level. Both calls request GET_ACTIVITIES, and the
            // returned info is not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo("com.sec.android.app.shealth",
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
            } else {
                context.packageManager.getPackageInfo("com.sec.android.app.shealth",
                    PackageManager.GET_ACTIVITIES)
            }
            // Reached only when getPackageInfo returned without throwing.
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            // Only NameNotFoundException is caught; any other exception from the lookup propagates
            // to the caller.
            GLog.d("NameNotFoundException :${e.message}")
        }

        return isInstalled
    }
}

/*
 * Derives gender and a yyyyMMdd birth date from a six-digit date part plus a one-digit code, and
 * checks ages against today's date with Joda-Time. Codes 1 and 2 mean the 1900s and codes 3 and 4
 * the 2000s, with odd codes male; getIdentityLastNumberPrefix rebuilds that code from gender and
 * year. The age checks parse the same yyyyMMdd form that extractBirthDateByIdentityNumber
 * produces.
 */
package kr.go.tornelin.healthcare.v2.util.user

import org.joda.time.LocalDate
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

/**
 * 본인 정보 및 신원 정보 추출
 */
object IdentityUtil {
    enum class GenderType{
        M,
        F;

        companion object {
            fun fromString(value: String): GenderType {
                // Any value other than exactly "M", including empty or lowercase input, becomes F.
                return if(value == "M") M else F
            }

            /**
             * Example: F and 1985 give 2, M and 2003 give 3; a year of zero or less gives -1.
             */
            fun getIdentityLastNumberPrefix(genderType: GenderType, year: Int): Int{
                if(year <= 0) return -1

                return if(genderType == M && year < 2000){
                    1
                } else if(genderType == F && year < 2000){
                    2
                } else if(genderType == M){
                    3
                } else{
                    4
                }

            }
        }
    }

    /**
     * 주민번호 뒷 1자리로 성별 추출
     */
    fun extractGender(lastIdentityNumber: String): String {
        // Every code other than "1" or "3", including invalid ones, is reported as "F".
        return if (lastIdentityNumber == "1" || lastIdentityNumber == "3") "M" else "F"
    }

    /**
     * 주민번호 앞 6자리와 뒷 1자리로 yyyyMMdd 형식의 생년월일 추출
     */
    fun extractBirthDateByIdentityNumber(firstIdentityNumber: String, lastIdentityNumber: String): String{
        try {

            if(firstIdentityNumber.length != 6 || lastIdentityNumber.length != 1) return ""

            // toInt throws on non-digit input, and the catch below turns that into "".
            val year = firstIdentityNumber.substring(0, 2).toInt()
            val month = firstIdentityNumber.substring(2, 4).toInt()
            val day = firstIdentityNumber.substring(4, 6).toInt()

            // A code outside 1 to 4 leaves the prefix empty, so the result is only six characters
            // long.
            val yearPrefix = when (lastIdentityNumber) {
                "1" -> "19"
                "2" -> "19"
                "3" -> "20"
                "4" -> "20"
                else -> ""
            }

            // Example: "850312" with "2" gives "19850312"; padStart restores leading zeros lost by
            // toInt.
            return "$yearPrefix${year.toString().padStart(2, '0')}${month.toString().padStart(2, '0')}${day.toString().padStart(2, '0')}"
        } catch (e: Throwable){
            return ""
        }
    }

    private fun calculateAge(birthDate: LocalDate, currentDate: LocalDate = LocalDate.now()): Int {
        // Counts whole years only, so the age rises on the birthday itself.
        return Years.yearsBetween(birthDate, currentDate).years
    }

    /**
     * Returns null when birthDate does not parse as yyyyMMdd; both range bounds are inclusive.
     */
    fun isAgeInRangeByBirthdate(birthDate: String, range: IntRange): Boolean? {
        return runCatching {
             LocalDate.parse(birthDate, DateTimeFormat.forPattern("yyyyMMdd"))
        }.getOrNull()?.let {
            val age = calculateAge(it)
            age in range
        }
    }

    fun isAgeAboveByBirthdate(birthDate: String, age: Int): Boolean? {
        return runCatching {
            LocalDate.parse(birthDate, DateTimeFormat.forPattern("yyyyMMdd"))
        }.getOrNull()?.let {
            // This return leaves the function directly with the comparison result.
            return calculateAge(it) >= age
        }
    }
}

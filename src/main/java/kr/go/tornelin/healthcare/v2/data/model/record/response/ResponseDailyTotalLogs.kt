/*
 * Holds the JSON response for a user's daily total logs as Gson-bound nullable data classes, and
 * converts each record entry into its counterpart under UserDailyTotalLogs. Gson fills the
 * properties by the keys in @SerializedName, so a missing key leaves that property null. Each
 * record type wraps an outer date and an inner data object, and its to... method flattens both
 * into one domain object, replacing nulls with defaults type by type. The wrapper and TotalLogs
 * have no mapping of their own: a caller checks result, picks a list, and maps it one entry at a
 * time.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor that applies those defaults. A missing "code" or "result" key is therefore read as
 * null, and callers must null-check result before reading any list.
 */
data class ResponseDailyTotalLogs(
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("result")
    val result: TotalLogs? = null
) {

    /**
     * Several property names differ from their JSON keys ("mealsData" to meals, "eyesbody" to
     * eyesbodies, "diary" to diaries), so renaming a property is safe but changing a key string is
     * not. An absent key gives a null list, which is distinct from an empty array in the JSON.
     */
    data class TotalLogs(
        @SerializedName("weight")
        val weights: List<Weight>? = null,
        @SerializedName("water")
        val waters: List<Water>? = null,
        @SerializedName("pee")
        val pees: List<Pee>? = null,
        @SerializedName("mealsData")
        val meals: List<Meal>? = null,
        @SerializedName("eyesbody")
        val eyesbodies: List<EyesBody>? = null,
        @SerializedName("diary")
        val diaries: List<Diary>? = null,
        @SerializedName("bmi")
        val bmis: List<Bmi>? = null,
        @SerializedName("step")
        val steps: List<Step>? = null,
        @SerializedName("bloodSugar")
        val bloodSugar: List<BloodSugar>? = null,
        @SerializedName("bloodPressure")
        val bloodPressure: List<BloodPressure>? = null
    ) {

        /**
         * Both this entry and its data carry a date; the mapper below reads only the outer one.
         */
        data class BloodPressure(
            @SerializedName("data")
            val data: BloodPressureData? = null,
            @SerializedName("date")
            val date: String? = null
        ) {

            data class BloodPressureData(
                @SerializedName("date")
                val date: String? = null,
                @SerializedName("diastolic")
                val diastolic: Int? = null,
                @SerializedName("pulse")
                val pulse: Int? = null,
                @SerializedName("systolic")
                val systolic: Int? = null
            )

            /**
             * Each missing reading becomes 0, so downstream code cannot tell an unrecorded value
             * from a recorded zero. For example, {"date":"d","data":{"systolic":120}} maps to
             * diastolic 0, pulse 0 and systolic 120. If data itself is absent, only the date
             * survives.
             */
            fun toDailyBloodPressure()
                    : UserDailyTotalLogs.DailyBloodPressure {
                return UserDailyTotalLogs.DailyBloodPressure(
                    date = date ?: "",
                    diastolic = data?.diastolic ?: 0,
                    pulse = data?.pulse ?: 0,
                    systolic = data?.systolic ?: 0
                )
            }
        }

        data class BloodSugar(
            @SerializedName("data")
            val `data`: BloodSugarData? = null,
            @SerializedName("date")
            val date: String? = null
        ) {

            /**
             * Twenty independent optional readings, one per timing slot around meals, snacks,
             * exercise and sleep, plus a fasting value. No slot depends on another.
             */
            data class BloodSugarData(
                @SerializedName("afterBreakfast")
                val afterBreakfast: Int? = null,
                @SerializedName("afterDinner")
                val afterDinner: Int? = null,
                @SerializedName("afterExercise1")
                val afterExercise1: Int? = null,
                @SerializedName("afterExercise2")
                val afterExercise2: Int? = null,
                @SerializedName("afterExercise3")
                val afterExercise3: Int? = null,
                @SerializedName("afterLunch")
                val afterLunch: Int? = null,
                @SerializedName("afterSnack1")
                val afterSnack1: Int? = null,
                @SerializedName("afterSnack2")
                val afterSnack2: Int? = null,
                @SerializedName("afterSnack3")
                val afterSnack3: Int? = null,
                @SerializedName("beforeBreakfast")
                val beforeBreakfast: Int? = null,
                @SerializedName("beforeDinner")
                val beforeDinner: Int? = null,
                @SerializedName("beforeExercise1")
                val beforeExercise1: Int? = null,
                @SerializedName("beforeExercise2")
                val beforeExercise2: Int? = null,
                @SerializedName("beforeExercise3")
                val beforeExercise3: Int? = null,
                @SerializedName("beforeLunch")
                val beforeLunch: Int? = null,
                @SerializedName("beforeSleep")
                val beforeSleep: Int? = null,
                @SerializedName("beforeSnack1")
                val beforeSnack1: Int? = null,
                @SerializedName("beforeSnack2")
                val beforeSnack2: Int? = null,
                @SerializedName("beforeSnack3")
                val beforeSnack3: Int? = null,
                @SerializedName("emptyStomach")
                val emptyStomach: Int? = null
            )

            /**
             * Copies each of the twenty slots one to one, with 0 for any that is missing. Adding
             * or renaming a slot means changing BloodSugarData, the domain DailyBloodSugar and
             * this call together, or the value is silently dropped.
             */
            fun toDailyBloodSugar()
                    : UserDailyTotalLogs.DailyBloodSugar {
                return UserDailyTotalLogs.DailyBloodSugar(
                    date = date ?: "",
                    afterBreakfast = data?.afterBreakfast ?: 0,
                    afterDinner = data?.afterDinner ?: 0,
                    afterExercise1 = data?.afterExercise1 ?: 0,
                    afterExercise2 = data?.afterExercise2 ?: 0,
                    afterExercise3 = data?.afterExercise3 ?: 0,
                    afterLunch = data?.afterLunch ?: 0,
                    afterSnack1 = data?.afterSnack1 ?: 0,
                    afterSnack2 = data?.afterSnack2 ?: 0,
                    afterSnack3 = data?.afterSnack3 ?: 0,
                    beforeBreakfast = data?.beforeBreakfast ?: 0,
                    beforeDinner = data?.beforeDinner ?: 0,
                    beforeExercise1 = data?.beforeExercise1 ?: 0,
                    beforeExercise2 = data?.beforeExercise2 ?: 0,
                    beforeExercise3 = data?.beforeExercise3 ?: 0,
                    beforeLunch = data?.beforeLunch ?: 0,
                    beforeSleep = data?.beforeSleep ?: 0,
                    beforeSnack1 = data?.beforeSnack1 ?: 0,
                    beforeSnack2 = data?.beforeSnack2 ?: 0,
                    beforeSnack3 = data?.beforeSnack3 ?: 0,
                    emptyStomach = data?.emptyStomach ?: 0
                )
            }
        }

        data class Bmi(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: BmiData? = null
        ) {
            /**
             * bmiRange is passed through as received; nothing here checks its length or order.
             */
            data class BmiData(
                @SerializedName("height")
                val height: Double? = null,
                @SerializedName("weight")
                val weight: Double? = null,
                @SerializedName("bmi")
                val bmi: Double? = null,
                @SerializedName("bmiRange")
                val bmiRange: List<Double>? = null,
                @SerializedName("bmiStatus")
                val bmiStatus: String? = null
            )

            /**
             * Numeric fields fall back to 0.0, bmiRange to an empty list and bmiStatus to "". For
             * example, {"date":"d","data":{"bmi":22.5}} yields height 0.0, weight 0.0, bmi 22.5,
             * an empty range and an empty status.
             */
            fun toDailyBmi(): UserDailyTotalLogs.DailyBmi {
                return UserDailyTotalLogs.DailyBmi(
                    date = date ?: "",
                    height = data?.height ?: 0.0,
                    weight = data?.weight ?: 0.0,
                    bmi = data?.bmi ?: 0.0,
                    bmiRange = data?.bmiRange ?: emptyList(),
                    bmiStatus = data?.bmiStatus ?: "",
                )
            }
        }

        data class Diary(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: DiaryData? = null
        ) {
            /**
             * The JSON keys "emotion" and "contents" reach the domain as condition and content
             * respectively.
             */
            data class DiaryData(
                @SerializedName("emotion")
                val emotion: String? = null,
                @SerializedName("contents")
                val contents: String? = null
            )

            /**
             * Unlike most mappers here, condition and content keep null when absent rather than
             * falling back to "". This lets a day with no diary text stay distinct from an empty
             * entry.
             */
            fun toDailyCondition(): UserDailyTotalLogs.DailyCondition {
                /**
                 * The outer date still falls back to "", while the two text fields may be null.
                 */
                return UserDailyTotalLogs.DailyCondition(
                    date = date ?: "",
                    condition = data?.emotion,
                    content = data?.contents
                )
            }
        }

        /**
         * Maps to the domain DailyNoonBody rather than a type named after this class, so look
         * there for where this data is used.
         */
        data class EyesBody(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: EyesBodyData? = null
        ) {

            /**
             * contents is a list of image entries. The two Boolean flags are nullable here but
             * become non-null in the domain object.
             */
            data class EyesBodyData(
                @SerializedName("comment")
                val comment: String? = null,
                @SerializedName("contents")
                val contents: List<Content>? = null,
                @SerializedName("showTypes")
                val showTypes: Boolean? = null,
                @SerializedName("beforeShowType")
                val beforeShowType: Boolean? = null
            ) {
                data class Content(
                    @SerializedName("imgUrl")
                    val imgUrl: String? = null,
                    @SerializedName("thumbUrl")
                    val thumbUrl: String? = null,
                    @SerializedName("timestamp")
                    val timestamp: String? = null
                ) {
                    /**
                     * Each string falls back to "" independently, so an entry with only a thumbUrl
                     * still produces a Content with an empty imgUrl.
                     */
                    fun toDomainContent(): UserDailyTotalLogs.DailyNoonBody.Content {
                        return UserDailyTotalLogs.DailyNoonBody.Content(
                            imgUrl = imgUrl ?: "",
                            thumbUrl = thumbUrl ?: "",
                            timestamp = timestamp ?: ""
                        )
                    }
                }
            }

            /**
             * The JSON key "beforeShowType" is singular but is written to the domain's
             * beforeShowTypes. Both flags default to false. Content entries keep their JSON order,
             * and a null contents list becomes an empty list.
             */
            fun toDailyNoonBody(): UserDailyTotalLogs.DailyNoonBody {
                return UserDailyTotalLogs.DailyNoonBody(
                    date = date ?: "",
                    comment = `data`?.comment ?: "",
                    contents = `data`?.contents?.map { it.toDomainContent() } ?: listOf(),
                    showTypes = data?.showTypes ?: false,
                    beforeShowTypes = data?.beforeShowType ?: false
                )
            }
        }

        data class Meal(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: MealData? = null
        ) {
            /**
             * The four meal lists are independent; any of them may be absent without affecting the
             * others.
             */
            data class MealData(
                @SerializedName("breakfast")
                val breakfast: List<Content>? = null,
                @SerializedName("lunch")
                val lunch: List<Content>? = null,
                @SerializedName("dinner")
                val dinner: List<Content>? = null,
                @SerializedName("other")
                val other: List<Content>? = null,
            ) {
                data class Content(
                    @SerializedName("name")
                    val name: String? = null,
                    @SerializedName("kcal")
                    val kcal: Int? = null
                ) {
                    /**
                     * A food without a calorie value counts as 0 kcal, so summing kcal over a meal
                     * simply treats it as zero.
                     */
                    fun toDomainContent(): UserDailyTotalLogs.DailyMeal.Content {
                        return UserDailyTotalLogs.DailyMeal.Content(
                            name = name ?: "",
                            kcal = kcal ?: 0
                        )
                    }
                }
            }

            /**
             * Each meal list is mapped on its own, and a null list becomes empty. For example,
             * data with breakfast [{"name":"rice","kcal":300}] and no other keys gives breakfast
             * with one item and empty lunch, dinner and other.
             */
            fun toDailyMeal(): UserDailyTotalLogs.DailyMeal {
                return UserDailyTotalLogs.DailyMeal(
                    date = date ?: "",
                    breakfast = data?.breakfast?.map { it.toDomainContent() } ?: emptyList(),
                    lunch = data?.lunch?.map { it.toDomainContent() }?: emptyList(),
                    dinner = data?.dinner?.map { it.toDomainContent() }?: emptyList(),
                    other = data?.other?.map { it.toDomainContent() }?: emptyList()
                )
            }
        }

        data class Pee(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: PeeData? = null
        ) {
            data class PeeData(
                @SerializedName("pee")
                val pee: Int? = null
            )

            /**
             * pee stays nullable rather than defaulting to 0, so an absent count remains
             * distinguishable from zero.
             */
            fun toDailyPee(): UserDailyTotalLogs.DailyPee {
                return UserDailyTotalLogs.DailyPee(
                    date = date ?: "",
                    pee = data?.pee
                )
            }
        }

        data class Step(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: StepData? = null
        ) {
            data class StepData(
                @SerializedName("step")
                val step: Int? = null
            )

            /**
             * Unlike pee, water and weight, a missing step count becomes 0.
             */
            fun toDailyStep(): UserDailyTotalLogs.DailyStep {
                return UserDailyTotalLogs.DailyStep(
                    date = date ?: "",
                    step = data?.step ?: 0
                )
            }
        }

        data class Water(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: WaterData? = null
        ) {
            data class WaterData(
                @SerializedName("water")
                val water: Int? = null
            )

            /**
             * water is kept nullable, so the domain object can show no record instead of zero
             * intake.
             */
            fun toDailyWater(): UserDailyTotalLogs.DailyWater {
                return UserDailyTotalLogs.DailyWater(
                    date = date ?: "",
                    water = data?.water
                )
            }
        }

        data class Weight(
            @SerializedName("date")
            val date: String? = null,
            @SerializedName("data")
            val `data`: WeightData? = null
        ) {
            data class WeightData(
                @SerializedName("weight")
                val weight: Double? = null
            )

            /**
             * weight is passed as a nullable Double with no fallback. This differs from
             * toDailyBmi, which turns a missing weight into 0.0.
             */
            fun toDailyWeight(): UserDailyTotalLogs.DailyWeight {
                return UserDailyTotalLogs.DailyWeight(
                    date = date ?: "",
                    weight = data?.weight
                )
            }
        }
    }
}

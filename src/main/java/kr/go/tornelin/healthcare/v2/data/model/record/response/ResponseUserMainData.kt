package kr.go.tornelin.healthcare.v2.data.model.record.response

import com.google.gson.annotations.SerializedName
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserMainData

/**
 * Gson fills each field from its SerializedName key, and date has no annotation, so it is matched
 * by its property name.
 */
data class ResponseUserMainData(
    @SerializedName("currentPoint")
    val currentPoint: Int?,
    @SerializedName("healthLog")
    val healthLog: HealthLog,
    val date : String? = null
) {
    data class HealthLog(
        @SerializedName("weight")
        val weight: Double?,
        @SerializedName("water")
        val water: Int?,
        @SerializedName("pee")
        val pee: Int?,
        @SerializedName("mealsData")
        val mealsData: MealsData?,
        @SerializedName("diary")
        val diary: Diary?,
        @SerializedName("eyesbody")
        val eyesBody: EyesBody?,
        @SerializedName("bmi")
        val bmi: Bmi?,
        @SerializedName("step")
        val step: Int?
    ) {
        data class MealsData(
            @SerializedName("breakfast")
            val breakfast: List<Diet>?,
            @SerializedName("lunch")
            val lunch: List<Diet>?,
            @SerializedName("dinner")
            val dinner: List<Diet>?,
            @SerializedName("other")
            val other: List<Diet>?
        ) {
            data class Diet(
                @SerializedName("name")
                val name: String?,
                @SerializedName("kcal")
                val kcal : Int?
            ){
                /**
                 * Each field falls back on its own, so a JSON item {"name": null, "kcal": 250}
                 * maps to Diet("", 250).
                 */
                fun toDomain() : UserMainData.HealthLog.MealsData.Diet{
                    return UserMainData.HealthLog.MealsData.Diet(
                        name = name ?: "",
                        kcal = kcal ?: 0
                    )
                }
            }

            fun toDomain(): UserMainData.HealthLog.MealsData {
                return UserMainData.HealthLog.MealsData(
                    breakfast = breakfast?.map { it.toDomain() } ?: listOf(),
                    lunch = lunch?.map { it.toDomain() } ?: listOf(),
                    dinner = dinner?.map { it.toDomain() } ?: listOf(),
                    other = other?.map { it.toDomain() } ?: listOf()
                )
            }
        }

        data class Diary(
            @SerializedName("emotion")
            val emotion: String?,
            @SerializedName("contents")
            val contents: String?
        ){
            /**
             * A null emotion or contents becomes an empty string, so callers cannot tell a missing
             * diary text from an empty one.
             */
            fun toDomain() : UserMainData.HealthLog.Diary{
                return UserMainData.HealthLog.Diary(
                    emotion = emotion ?: "",
                    contents = contents ?: ""
                )
            }
        }

        data class EyesBody(
            @SerializedName("comment")
            val comment: String?,
            @SerializedName("contents")
            val contents: List<Content>?,
            @SerializedName("showTypes")
            val showTypes : Boolean?,
            @SerializedName("beforeShowType")
            val beforeShowType : Boolean?
        ) {
            data class Content(
                @SerializedName("imgUrl")
                val imgUrl: String?,
                @SerializedName("thumbUrl")
                val thumbUrl: String?,
                @SerializedName("timestamp")
                val timestamp : String?
            ){
                /**
                 * Both URLs and the timestamp become empty strings when absent, and the timestamp
                 * stays text without being parsed.
                 */
                fun toDomain() : UserMainData.HealthLog.EyesBody.Content{
                    return UserMainData.HealthLog.EyesBody.Content(
                        imgUrl = imgUrl ?: "",
                        thumbUrl = thumbUrl ?: "",
                        timestamp = timestamp ?: ""
                    )
                }
            }

            /**
             * Both flags read as false when absent, and a null contents list yields an empty image
             * list rather than null.
             */
            fun toDomain(): UserMainData.HealthLog.EyesBody {
                return UserMainData.HealthLog.EyesBody(
                    comment = comment ?: "",
                    contents = contents?.map { it.toDomain() } ?: listOf(),
                    showTypes = showTypes ?: false,
                    beforeShowType = beforeShowType ?: false
                )
            }
        }

        /**
         * bmiStatus is read from the JSON key bimStatus, as spelled in the annotation, not from a
         * key named bmiStatus.
         */
        data class Bmi(
            @SerializedName("height")
            val height: Double?,
            @SerializedName("weight")
            val weight: Double?,
            @SerializedName("bmi")
            val bmi: Double?,
            @SerializedName("bmiRange")
            val bmiRange: List<Double>?,
            @SerializedName("bimStatus")
            val bmiStatus: String?,
        ) {
            /**
             * bmiRange is passed on as parsed, and each missing number becomes 0.0, so a bmi of
             * 0.0 can mean no value was sent.
             */
            fun toDomain(): UserMainData.HealthLog.Bmi {
                return UserMainData.HealthLog.Bmi(
                    height = height ?: 0.0,
                    weight = weight ?: 0.0,
                    bmi = bmi ?: 0.0,
                    bmiRange = bmiRange ?: listOf(),
                    bmiStatus = bmiStatus ?: ""
                )
            }
        }

        fun toDomain(): UserMainData.HealthLog {
            return UserMainData.HealthLog(
                weight = weight?.toDouble() ?: 0.0,
                water = water ?: 0,
                pee = pee ?: 0,
                mealsData = mealsData?.toDomain() ?: UserMainData.HealthLog.MealsData(
                    listOf(), listOf(), listOf(), listOf()
                ),
                diary = diary?.toDomain() ?: UserMainData.HealthLog.Diary("",""),
                eyesBody = eyesBody?.toDomain() ?: UserMainData.HealthLog.EyesBody("", listOf(),false,false),
                bmi = bmi?.toDomain() ?: UserMainData.HealthLog.Bmi(0.0,0.0,0.0,listOf(),""),
                step = step ?: 0
            )
        }
    }
}

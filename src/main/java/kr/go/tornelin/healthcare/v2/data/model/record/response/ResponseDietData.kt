/*
 * Gson model of a diet response, a nullable code and a result holding four meal lists (breakfast,
 * lunch, dinner, other) of foods with calories.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseDietData(
    @SerializedName("code")
    val code : Int?,
    @SerializedName("result")
    val result : Result?
) {
    data class Result(
        @SerializedName("breakfast")
        val breakfast : List<Diet>?,
        @SerializedName("lunch")
        val lunch : List<Diet>?,
        @SerializedName("dinner")
        val dinner : List<Diet>?,
        @SerializedName("other")
        val other : List<Diet>?
    ) {
        /**
         * One food entry; either field may be missing and is defaulted when mapped.
         */
        data class Diet(
            @SerializedName("name") // 음식 이름
            val name : String?,
            @SerializedName("kcal") // 칼로리
            val kcal : Int?,
        )
    }
}

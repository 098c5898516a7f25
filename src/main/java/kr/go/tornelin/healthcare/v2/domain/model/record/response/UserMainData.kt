/*
 * Holds a user's point total, an optional date and one HealthLog that nests weight, water, pee,
 * steps, meals, a diary, EyesBody image entries and BMI values; all classes are plain data with no
 * logic.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.response

data class UserMainData(
    var currentPoint : Int,
    val healthLog : HealthLog,
    val date : String? = null,
){

    data class HealthLog(
        val weight : Double,
        val water : Int,
        val pee : Int,
        val mealsData : MealsData,
        val diary : Diary,
        val eyesBody: EyesBody,
        val bmi : Bmi,
        val step: Int
    ){

        data class EyesBody(
            val comment : String,
            val contents : List<Content>,
            val showTypes : Boolean,
            val beforeShowType : Boolean,
        ){
            data class Content(
                val imgUrl : String,
                val thumbUrl : String,
                val timestamp: String
            )
        }

        data class Diary(
            val emotion : String,
            val contents : String,
        )

        data class MealsData(
            val breakfast : List<Diet>,
            val lunch : List<Diet>,
            val dinner : List<Diet>,
            val other : List<Diet>
        ){
            data class Diet(
                val name : String,
                val kcal : Int
            )
        }

        data class Bmi(
            val height : Double,
            val weight : Double,
            val bmi : Double,
            val bmiRange : List<Double>,
            val bmiStatus : String,
        )
    }

}

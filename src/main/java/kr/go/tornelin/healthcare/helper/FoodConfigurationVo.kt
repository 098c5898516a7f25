package kr.go.tornelin.healthcare.helper

/**
 * A row of the legacy status table: meal, body photo and diary flags of one date.
 */
data class FoodConfigurationVo(
    var seq: Int = 0,
    var food: Int = 0,
    var food_position: String? = "",
    var eyebody: Int = 0,
    var diary: Int = 0,
    var date: String? = "",
) {
    constructor(food: Int, food_position: String?, eyebody: Int, diary: Int, date: String?) :
        this(0, food, food_position, eyebody, diary, date)
}

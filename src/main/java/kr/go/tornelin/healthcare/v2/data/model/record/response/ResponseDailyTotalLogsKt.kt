package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs

/**
 * An absent result, or any absent list in it, becomes an empty list, so callers never get null.
 * Note diaries feed condition and eyesbodies feed noonBody.
 */
fun ResponseDailyTotalLogs.toUserDailyTotalLogs(): UserDailyTotalLogs {
    return UserDailyTotalLogs(
        weight = result?.weights?.map { it.toDailyWeight() } ?: emptyList(),
        water = result?.waters?.map { it.toDailyWater() } ?: emptyList(),
        pee = result?.pees?.map { it.toDailyPee() } ?: emptyList(),
        meal = result?.meals?.map { it.toDailyMeal() } ?: emptyList(),
        condition = result?.diaries?.map { it.toDailyCondition() } ?: emptyList(),
        noonBody = result?.eyesbodies?.map { it.toDailyNoonBody() } ?: emptyList(),
        bmi = result?.bmis?.map { it.toDailyBmi() } ?: emptyList(),
        step = result?.steps?.map { it.toDailyStep() } ?: emptyList(),
        bloodSugar = result?.bloodSugar?.map { it.toDailyBloodSugar() } ?: emptyList(),
        bloodPressure = result?.bloodPressure?.map { it.toDailyBloodPressure() } ?: emptyList(),
    )
}

/*
 * Flattens a daily total logs response into the domain model, turning each of ten nullable record
 * lists into a non-null list through its per-item mapper.
 */
package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs

fun ResponseDailyTotalLogs.toUserDailyTotalLogs(): UserDailyTotalLogs {
    // A null result or a null list gives an empty list. The JSON names diaries and eyesbodies feed
    // conditions and noonBodies, so renaming either side means changing this mapping.
    return UserDailyTotalLogs(
        weights = result?.weights?.map { it.toDailyWeight() } ?: emptyList(),
        waters = result?.waters?.map { it.toDailyWater() } ?: emptyList(),
        pees = result?.pees?.map { it.toDailyPee() } ?: emptyList(),
        meals = result?.meals?.map { it.toDailyMeal() } ?: emptyList(),
        conditions = result?.diaries?.map { it.toDailyCondition() } ?: emptyList(),
        noonBodies = result?.eyesbodies?.map { it.toDailyNoonBody() } ?: emptyList(),
        bmis = result?.bmis?.map { it.toDailyBmi() } ?: emptyList(),
        steps = result?.steps?.map { it.toDailyStep() } ?: emptyList(),
        bloodSugar = result?.bloodSugar?.map { it.toDailyBloodSugar() } ?: emptyList(),
        bloodPressure = result?.bloodPressure?.map { it.toDailyBloodPressure() } ?: emptyList(),
    )
}

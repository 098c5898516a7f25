/*
 * Turns step metrics into display strings using format patterns from string resources. Calories
 * are formatted directly; walking time is rounded to whole minutes and split into hours and
 * minutes; distance picks a metre or kilometre pattern by size. The time and distance methods
 * return a default resource string if formatting throws.
 */
package kr.go.tornelin.healthcare.v2.presentation.main.step

import android.content.Context
import kr.go.tornelin.healthcare.R
import kotlin.math.roundToInt

/**
 * 걸음수 관련 데이터 포매팅을 담당하는 클래스
 */
class StepFormatter(private val context: Context) {

    companion object {
        private const val MINUTES_PER_HOUR = 60
    }

    /**
     * 칼로리 포맷팅
     */
    fun formatCalories(calories: Double): String {
        return String.format(context.getString(R.string.calories_format), calories)
    }

    /**
     * 이동시간 포맷팅
     */
    fun formatWalkingTime(minutes: Double): String {
        return try {
            val totalMinutes = minutes.roundToInt()
            when {
                totalMinutes < MINUTES_PER_HOUR -> {
                    String.format(context.getString(R.string.minutes_format), totalMinutes)
                }

                else -> {
                    // Example: 125.4 minutes rounds to 125, giving 2 hours and 5 remaining
                    // minutes; 120 gives 2 hours with 0 remaining, so the hours-only pattern is
                    // used instead.
                    val hours = totalMinutes / MINUTES_PER_HOUR
                    val remainingMinutes = totalMinutes % MINUTES_PER_HOUR
                    if (remainingMinutes > 0) {
                        String.format(
                            context.getString(R.string.hours_minutes_format),
                            hours,
                            remainingMinutes
                        )
                    } else {
                        String.format(context.getString(R.string.hours_format), hours)
                    }
                }
            }
        } catch (e: Exception) {
            context.getString(R.string.walking_time_default)
        }
    }

    /**
     * 이동거리 포맷팅
     */
    fun formatWalkingDistance(distance: Double): String {
        return try {
            when {
                // Values below 1, including negatives, get their own pattern.
                distance < 1 -> {
                    String.format(
                        context.getString(R.string.distance_format_m_less_than_1), distance
                    )
                }

                distance < 1000 -> {
                    String.format(
                        context.getString(R.string.distance_format_m), distance
                    )
                }

                else -> {
                    // Distances of 1000 or more are shown in kilometres, so 2500.0 is passed as
                    // 2.5.
                    String.format(context.getString(R.string.distance_format_km), distance / 1000)
                }
            }
        } catch (e: Exception) {
            context.getString(R.string.walking_distance_default)
        }
    }
}

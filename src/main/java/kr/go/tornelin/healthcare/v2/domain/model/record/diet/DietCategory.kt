/*
 * Four meal categories, each carrying a lowercase string key.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.diet

enum class DietCategory(
    val key: String
) {
    BREAKFAST(key = "breakfast"),
    LUNCH(key = "lunch"),
    DINNER(key = "dinner"),
    OTHER(key = "other")
}

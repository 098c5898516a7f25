/*
 * Holds a sign-in result as immutable values: an access token paired with a nested User snapshot
 * of profile, body measurements and push settings.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class UserSignInOutput(
    val accessToken: String,
    val user: User,
)
{
    /**
     * Dates such as birth and createdAt are plain strings; this class does no parsing.
     */
    data class User(
        val authType: String,
        val birth: String,
        val code: String,
        val createdAt: String,
        val gender: String,
        val height: Double,
        val id: String,
        val name: String,
        val nickname: String,
        val phoneNumber: String,
        val profileUrl: String,
        val pushId: String,
        val pushReceive: Boolean,
        val pushReceiveTime: String,
        val weight: Double,
        val weightGoal: Double,
    )
}

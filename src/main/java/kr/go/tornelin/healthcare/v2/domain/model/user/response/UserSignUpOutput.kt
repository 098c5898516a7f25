/*
 * Carries a sign-up result as an immutable access token plus a nested User record.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class UserSignUpOutput(
    val accessToken: String,
    val user: User,
)
{
    /**
     * Has the same fields as the sign-in User plus os, but is a separate type, so neither User can
     * stand in for the other.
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
        val os: String,
        val phoneNumber: String,
        val profileUrl: String,
        val pushId: String,
        val pushReceive: Boolean,
        val pushReceiveTime: String,
        val weight: Double,
        val weightGoal: Double,
    )
}

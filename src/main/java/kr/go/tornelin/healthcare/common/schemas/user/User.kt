/*
 * Holds one user's record as a flat set of optional values. Each value is nullable and defaults to
 * null, so a User can be built from any subset of them, including none.
 */
package kr.go.tornelin.healthcare.common.schemas.user

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property.
 * Height and weight values are kept as String, while birth, point and totalStep are Int.
 */
data class User(
    val activeFactor: String? = null,
    val adId: String? = null,
    val apple: String? = null,
    val birth: Int? = null,
    val blockedAt: String? = null,
    val code: String? = null,
    val createdAt: String? = null,
    val gender: String? = null,
    val height: String? = null,
    val id: String? = null,
    val kakao: String? = null,
    val lastAccessAt: String? = null,
    val naver: String? = null,
    val name: String? = null,
    val nickname: String? = null,
    val origin: String? = null,
    val os: String? = null,
    val phone: String? = null,
    val point: Int? = null,
    val profileUrl: String? = null,
    val pushId: String? = null,
    val pushRecv: Boolean? = null,
    val referral: Int? = null,
    val smsAuth: Int? = null,
    val subscribeQuiz: Int? = null,
    val timezone: String? = null,
    val totalStep: Int? = null,
    val uid: String? = null,
    val weight: String? = null,
    val weight_goal: String? = null,
    val pushRecvTime: String? = null,
    val pushNightly: Int? = null,

)

/*
 * Singleton outcomes of a referral-code submission, one per result, which RecommenderActivity
 * turns into either navigation to the main screen or an inline error message.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.recommend

interface ProfileRecommenderEffect {

    object SuccessInvite : ProfileRecommenderEffect

    object AlreadyReferred : ProfileRecommenderEffect

    object UsingMyReferralCode : ProfileRecommenderEffect

    object ReferralCodeNotFound : ProfileRecommenderEffect

    object AbuserReferralCode : ProfileRecommenderEffect

    object UnknownError : ProfileRecommenderEffect


}

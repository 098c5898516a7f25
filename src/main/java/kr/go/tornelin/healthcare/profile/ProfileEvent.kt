/*
 * Models the states of a profile load: loading, success carrying the user profile, or an error
 * whose code and message may each be null.
 */
package kr.go.tornelin.healthcare.profile

import kr.go.tornelin.healthcare.v2.domain.model.profile.response.UserProfile

sealed interface ProfileEvent {
    object Loading : ProfileEvent
    data class Success(
        val result: UserProfile
    ) : ProfileEvent
    data class Error(val errorCode: Int? = null, val errorMessage: String? = null) : ProfileEvent

}

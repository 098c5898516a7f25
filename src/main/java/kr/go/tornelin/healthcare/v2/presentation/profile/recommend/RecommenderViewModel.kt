/*
 * Sends a referral code to the server and turns the outcome into one-shot effects for the screen
 * to collect. setInvite posts the code through the user API. Success emits SuccessInvite. A server
 * error code is mapped to its own effect, and any other failure becomes UnknownError. Every effect
 * goes out through sendEffect on a shared flow with no replay, so an effect emitted while nothing
 * is collecting is dropped.
 */
package kr.go.tornelin.healthcare.v2.presentation.profile.recommend

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.api.auth.UserAPI
import kr.go.tornelin.healthcare.v2.data.model.auth.request.UserReferralCodeRequest

class RecommenderViewModel : BaseViewModel() {
    private val userAPI = NetworkModule.getRetrofit().createForResult(UserAPI::class.java)

    private val _profileRecommenderEffect = MutableSharedFlow<ProfileRecommenderEffect>()
    val profileRecommenderEffect = _profileRecommenderEffect.asSharedFlow()

    fun setInvite(referralCode: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // The success branch and the exception branch are checked separately. A result with no
            // exception sends only SuccessInvite.
            val result = userAPI.postReferralCode(UserReferralCodeRequest(code = referralCode))

            if (result.isSuccess)
                sendEffect(ProfileRecommenderEffect.SuccessInvite)

            result.exceptionOrNull()?.let { throwable ->
                when (throwable) {
                    is ApiException -> {
                        // A missing error response or error code becomes the empty string. That
                        // matches none of the constants and falls through to UnknownError.
                        when (throwable.errorResponse?.errorCode ?: "") {
                            USING_MY_REFERRAL_CODE -> sendEffect(ProfileRecommenderEffect.UsingMyReferralCode)

                            REFERRAL_CODE_NOT_FOUND -> sendEffect(ProfileRecommenderEffect.ReferralCodeNotFound)

                            ABUSER_REFERRAL_CODE -> sendEffect(ProfileRecommenderEffect.AbuserReferralCode)

                            REFERRED_ALREADY -> sendEffect(ProfileRecommenderEffect.AlreadyReferred)

                            else -> sendEffect(ProfileRecommenderEffect.UnknownError)
                        }
                    }
                    else -> sendEffect(ProfileRecommenderEffect.UnknownError)
                }
            }
        }
    }

    /**
     * Each effect is emitted in its own coroutine, so setInvite never waits on a slow or absent
     * collector of the shared flow.
     */
    private fun sendEffect(effect: ProfileRecommenderEffect) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _profileRecommenderEffect.emit(effect)
        }
    }

    /**
     * Error codes from the server's error response that setInvite compares against; a code not
     * listed here maps to UnknownError.
     */
    companion object {
        private const val REFERRAL_CODE_NOT_FOUND = "REFERRAL_CODE_NOT_FOUND"
        private const val ABUSER_REFERRAL_CODE = "ABUSER_REFERRAL_CODE"
        private const val REFERRED_ALREADY = "REFERRED_ALREADY"
        private const val USING_MY_REFERRAL_CODE = "USING_MY_REFERRAL_CODE"
    }
}

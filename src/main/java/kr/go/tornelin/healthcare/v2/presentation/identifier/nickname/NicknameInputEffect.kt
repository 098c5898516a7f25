/*
 * One-shot outcomes the view model sends to the activity; NetworkError defaults to no title (-1)
 * and a generic network message.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.nickname

import kr.go.tornelin.healthcare.R

interface NicknameInputEffect {
  object NicknameAvailable : NicknameInputEffect
  object NicknameDuplication : NicknameInputEffect
  object NicknameInvalid : NicknameInputEffect
  data class NetworkError(
    val titleId: Int = -1,
    val messageId: Int = R.string.msg_error_network
  ) : NicknameInputEffect

  object SuccessSignUp : NicknameInputEffect
}

/*
 * Reports user activity through the user repository and discards any result of the call.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

internal class PostUserActiveLaunch(
    private val viewModel: MainViewModel,
) {

    suspend fun execute() {
        viewModel.userRepository.postUserActive()
    }
}

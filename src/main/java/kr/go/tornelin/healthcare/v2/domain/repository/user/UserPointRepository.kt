/*
 * Declares a nullable point StateFlow getter and a separate fetch call.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.user

import kotlinx.coroutines.flow.StateFlow

interface UserPointRepository {
    suspend fun getPoint(): StateFlow<Int?>
    suspend fun fetchPoint()
}

/*
 * Holds the user's current point balance in a shared StateFlow that callers read through getPoint
 * and refresh with fetchPoint. The value starts as null and is only replaced when a fetch succeeds
 * and returns a point.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.auth.UserAPI
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserPointRepository

class UserPointRepositoryImpl : UserPointRepository {

    companion object {
        @Volatile
        var userPointRepository: UserPointRepository? = null

        // 싱글톤 인스턴스 반환
        fun getInstance(): UserPointRepository =
            userPointRepository ?: synchronized(this) {
                UserPointRepositoryImpl().also { userPointRepository = it }
            }
    }

    /**
     * Null means no fetch has succeeded yet.
     */
    private val _point = MutableStateFlow<Int?>(null)

    private fun getUserAPI() = NetworkModule.getRetrofit().createForResult(UserAPI::class.java)

    // StateFlow 반환
    override suspend fun getPoint(): StateFlow<Int?> {
        return _point.asStateFlow()
    }

    // 내부 상태 업데이트
    override suspend fun fetchPoint() {
        // A failed request or a null currentPoint leaves the old value in place, so a balance of
        // 150 stays 150.
        getUserAPI().getPoint().getOrNull()?.currentPoint?.let { newPoint ->
            _point.value = newPoint
        }
    }
}

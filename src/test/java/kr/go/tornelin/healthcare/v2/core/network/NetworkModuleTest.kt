package kr.go.tornelin.healthcare.v2.core.network

import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.HealthInfoRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Calls carry the stored token; errors of the REST server reach the repositories as ApiException(HTTP status, error body). */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    @Test
    fun serverErrorBecomesApiExceptionWithItsErrorCode() = runBlocking {
        StandIn.start()
        StandIn.signInGuest()
        val error = HealthInfoRepositoryImpl().getHealthGoal().exceptionOrNull() as ApiException
        assertEquals(404, error.code)
        assertEquals("GOAL_NOT_FOUND", error.errorResponse.errorCode)
    }
}

/*
 * Checks LocalServer's rules by calling the app's own repository classes against it: auth, the
 * split of step data by user, attendance points and health-goal errors. A fresh guest is signed in
 * where a test needs one, and a second sign-in gives a different user. Server errors come back as
 * failed Results holding ApiException, and errorCode reads the server's error code from them.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalInput
import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server stand-in's rules, reached through the app's own repositories. */
@RunWith(RobolectricTestRunner::class)
class LocalServerRulesTest {
    @Before
    fun startStandIn() = StandIn.start()

    private fun signIn() = StandIn.signInGuest()

    /**
     * On a successful result the cast fails, so this is used only where an error is expected.
     */
    private fun errorCode(result: Result<*>) = (result.exceptionOrNull() as ApiException).errorResponse.errorCode

    @Test
    fun tokenCallsAreRefusedWithoutTheSignInToken() = runBlocking {
        // Removes the stored token, so the call carries none.
        AppPreference.edit().remove(AppPreference.TOKEN).commit()
        assertEquals(401, (RecordRepositoryImpl().getUserMainData().exceptionOrNull() as ApiException).code)
        signIn()
        assertTrue(RecordRepositoryImpl().getUserMainData().isSuccess)
    }

    @Test
    fun uploadedStepsAreReadBackForTheirUserOnly() = runBlocking {
        signIn()
        // Robolectric's clock stands at 1970 for app code, so today's date is taken from java.time as the server does.
        val today = DailyStepsInput.DailyStep(LocalDate.now().toString(), 4321, 150.0, 40.0)
        // getOrThrow makes a failed upload fail the test here instead of at a later assert.
        StepRepositoryImpl().saveStepCount(DailyStepsInput(listOf(today))).getOrThrow()
        assertEquals(4321, RecordRepositoryImpl().getUserMainData().getOrThrow().healthLog.step)
        // A second signIn stores a new guest's token, and that user sees no steps.
        signIn()
        assertEquals(0, RecordRepositoryImpl().getUserMainData().getOrThrow().healthLog.step)
    }

    @Test
    fun attendanceCreditsItsPointOnceADay() = runBlocking {
        signIn()
        val attendance = AttendanceRepositoryImpl()
        val received = attendance.postAttendance().getOrThrow()
        assertTrue(received > 0)
        assertEquals(received, UserRepositoryImpl().getUserPoint().getOrThrow().currentPoint)
        assertTrue(attendance.getAttendanceStatus().getOrThrow().completeAttendance)
        // A second attendance on the same day is refused with ALREADY_ATTENDED.
        assertEquals("ALREADY_ATTENDED", errorCode(attendance.postAttendance()))
    }

    @Test
    fun healthGoalAnswersTheErrorCodesTheScreensBranchOn() = runBlocking {
        signIn()
        val health = HealthInfoRepositoryImpl()
        // A new user has no goal yet, so the first read fails with GOAL_NOT_FOUND.
        assertEquals("GOAL_NOT_FOUND", errorCode(health.getHealthGoal()))
        health.sendHealthGoal(HealthGoalInput("NORMAL", 170f, 65f)).getOrThrow()
        assertEquals("NORMAL", health.getHealthGoal().getOrThrow().bmiGoal)
        // Sending a goal a second time is refused with GOAL_ALREADY_EXIST.
        assertEquals("GOAL_ALREADY_EXIST", errorCode(health.sendHealthGoal(HealthGoalInput("NORMAL", 170f, 65f))))
    }
}

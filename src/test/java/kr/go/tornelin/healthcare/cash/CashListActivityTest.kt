package kr.go.tornelin.healthcare.cash

import androidx.recyclerview.widget.ConcatAdapter
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.v2.data.repository.AttendanceRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.cashlist.CashListRecyclerAdapter
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The point history lists what the server credited. */
@RunWith(RobolectricTestRunner::class)
class CashListActivityTest {
    @Test
    fun listsTheCreditedPoints() {
        HomeStart.signedIn()
        runBlocking { AttendanceRepositoryImpl().postAttendance().getOrThrow() }
        val activity = Robolectric.buildActivity(CashListActivity::class.java).setup().get()
        val list = (activity.binding.rvCashList.adapter as ConcatAdapter).adapters[1] as CashListRecyclerAdapter
        val logs = StandIn.waitFor { list.snapshot().items.filterIsInstance<PointLogItem.UserPointLogData>().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("ATTENDANCE" to 10), logs.map { it.pointLog.type to it.pointLog.point })
    }
}

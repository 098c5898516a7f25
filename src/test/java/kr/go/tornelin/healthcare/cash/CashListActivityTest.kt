/*
 * Checks the point history screen against points credited through AttendanceRepositoryImpl.
 * openWithOnePoint signs in, posts one attendance and opens CashListActivity, and the tests read
 * rows from the second adapter of the list's ConcatAdapter. The last test skips the screen and
 * calls PointLogPagingSource directly with an inline ProfileDataSource. It loads pages out of
 * order to check where date headers fall across page borders.
 */
package kr.go.tornelin.healthcare.cash

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.layOut
import kr.go.tornelin.healthcare.calendar.touchText
import kr.go.tornelin.healthcare.v2.data.datasource.profile.PointLogPagingSource
import kr.go.tornelin.healthcare.v2.data.datasource.profile.ProfileDataSource
import kr.go.tornelin.healthcare.v2.data.model.record.response.ResponsePointData
import kr.go.tornelin.healthcare.v2.data.repository.AttendanceRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogItem
import kr.go.tornelin.healthcare.v2.domain.model.profile.PointLogType
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.cashlist.CashListRecyclerAdapter
import kr.go.tornelin.healthcare.v2.presentation.cashlist.CashListViewModel
import kr.go.tornelin.healthcare.v2.presentation.home.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The point history lists what the server credited. */
@RunWith(RobolectricTestRunner::class)
class CashListActivityTest {
    /**
     * Casts the adapter at index 1 to CashListRecyclerAdapter, so the list must keep that adapter
     * second. snapshot() gives the loaded items, and the filter drops DateHeader rows, leaving
     * only point entries.
     */
    private fun CashListActivity.logs() =
        ((binding.rvCashList.adapter as ConcatAdapter).adapters[1] as CashListRecyclerAdapter)
            .snapshot().items.filterIsInstance<PointLogItem.UserPointLogData>()

    /** The list's header row (item_cash_list_header), after a layout pass. */
    private fun CashListActivity.header(): View = StandIn.waitFor { layOut(); binding.rvCashList.findViewHolderForAdapterPosition(0)?.itemView }

    /** The point history of a guest credited one attendance, with its first page of rows in. */
    private fun openWithOnePoint(): CashListActivity {
        HomeStart.signedIn()
        // getOrThrow makes a refused attendance fail here rather than show up later as an empty
        // list.
        runBlocking { AttendanceRepositoryImpl().postAttendance().getOrThrow() }
        val activity = Robolectric.buildActivity(CashListActivity::class.java).setup().get()
        // Returns only once the first page has rows, so callers can read logs() without waiting
        // again.
        StandIn.waitFor { activity.logs().takeIf { it.isNotEmpty() } }
        return activity
    }

    /** The credited rows show, and the empty message is hidden while they do. */
    @Test
    fun listsTheCreditedPoints() {
        val activity = openWithOnePoint()
        val viewModel = ViewModelProvider(activity)[CashListViewModel::class.java]
        // One attendance gives exactly one row, typed ATTENDANCE and worth 10.
        assertEquals(listOf("ATTENDANCE" to 10), activity.logs().map { it.pointLog.type to it.pointLog.point })
        // The header state is waited on separately from the rows, so the view check below sees
        // isCashListEmpty already false.
        StandIn.waitFor { viewModel.cashListHeader.value.takeIf { !it.isCashListEmpty } }
        val empty = activity.header().findViewById<View>(R.id.tvEmpty)
        // isShown is false if the view or any parent is hidden, so this passes only when the empty
        // text is not visible at all.
        assertFalse("'${activity.getString(R.string.cash_list_empty)}' shows above the rows", empty.isShown)
    }

    @Test
    fun earnedTabListsOnlyEarnedPoints() {
        val activity = openWithOnePoint()
        val viewModel = ViewModelProvider(activity)[CashListViewModel::class.java]

        val tabs = activity.header().findViewById<TabLayout>(R.id.tlTab)
        // Touches the tab through its label text, and the assert below shows that label belongs to
        // the tab at position 1.
        activity.touchText("적립")

        assertEquals(1, tabs.selectedTabPosition)
        // Waits for the view model's filter to become PLUS, so the rows read next come from the
        // filtered list and not the earlier unfiltered one.
        StandIn.waitFor { viewModel.cashListHeader.value.pointLogType.takeIf { it == PointLogType.PLUS } }
        val logs = StandIn.waitFor { activity.logs().takeIf { it.isNotEmpty() } }
        assertTrue(logs.all { it.pointLog.operationType == "PLUS" })
        assertEquals(listOf("ATTENDANCE"), logs.map { it.pointLog.type })
    }

    /** After a refresh at page 1 and the page above it, page 2 carries on from page 1: its first day, begun there, gets no second header. */
    @Test
    fun pageBelowARefreshCarriesOnItsDay() = runBlocking {
        // Twenty rows per page, indexed by page number. Page 0 is all 03-03, page 1 runs from
        // 03-03 into 03-02, and page 2 runs from 03-02 into 03-01, so every page border falls
        // inside a day.
        val days = listOf(List(20) { "2024-03-03" }, List(10) { "2024-03-03" } + List(10) { "2024-03-02" }, List(10) { "2024-03-02" } + List(10) { "2024-03-01" })
        val source = PointLogPagingSource(object : ProfileDataSource {
            // Ignores the filter and date arguments and returns page's twenty ATTENDANCE PLUS rows
            // with ids of the form "page-index" and the day from days.
            override suspend fun getPointLogs(page: Int, pageSize: Int, pointType: String?, startDateAt: String?, endDateAt: String?) =
                Result.success(ResponsePointData(result = ResponsePointData.Result(pointLog = ResponsePointData.Result.PointLogObject(60, days[page].mapIndexed { i, day ->
                    ResponsePointData.Result.PointLogObject.PointLog("$page-$i", null, 10, null, "ATTENDANCE", null, "PLUS", day, null, null)
                }))))
        }, PointLogType.NONE, null, null) {}
        // Loads one page and keeps only its DateHeader dates. The cast fails the test if the load
        // returns an error instead of a Page.
        suspend fun headers(params: PagingSource.LoadParams<Int>) =
            (source.load(params) as PagingSource.LoadResult.Page).data.filterIsInstance<PointLogItem.DateHeader>().map { it.date }

        // Refresh at page 1, then prepend page 0. Their headers are not checked; these calls only
        // set the order of loads before the append.
        headers(PagingSource.LoadParams.Refresh(1, 20, false))
        headers(PagingSource.LoadParams.Prepend(0, 20, false))
        // Page 2 opens with 03-02 rows, the day page 1 ended on, so its only header is 03-01. A
        // 03-02 header here would mean the day carried over came from the last load, page 0, which
        // ended on 03-03.
        assertEquals(listOf("2024-03-01"), headers(PagingSource.LoadParams.Append(2, 20, false)))
    }
}

/*
 * Covers VodActivity and VodViewerActivity for "v01". setUp signs in a guest and registers a raw
 * PCM decoder so ExoPlayer can decode on the host. served(id) rereads one content's server state,
 * so view counts, likes and history are checked through the repository. The viewer is built either
 * from the intent that VodActivity starts or from newIntent. played() watches its player, and
 * MediaHost.tick moves the clock so playback advances.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

import android.view.View
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.find
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.row
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.tick
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.VodContentFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.favoite.VodFavoriteListFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.history.VodHistoryEditFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.fragment.history.VodHistoryListFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepositoryImpl
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Exercise videos from the web app-link's intent; ExoPlayer plays the stand-in's file. */
@RunWith(RobolectricTestRunner::class)
class VodActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signInGuest()
        MediaHost.pcmDecoder()
    }

    /**
     * first throws when the id is absent, so contents 101, 102 and 103 must be served.
     */
    private fun served(id: Int): VodInfoResponse.VodContent =
        runBlocking { VodRepositoryImpl().getVodInfo("v01") }.getOrThrow().categoryList!!.flatMap { it.contentsList!! }.first { it.id == id }

    /** True once the player has played (the one-second file may already have ended when looked at). */
    private fun Player.played(): () -> Boolean {
        // Set by the listener below and read by the returned lambda, so the result only covers
        // changes seen after played() is called.
        var played = false
        addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { if (isPlaying) played = true }
        })
        // STATE_ENDED counts as played, in case playback started and finished before the listener
        // was added.
        return { played || playbackState == Player.STATE_ENDED }
    }

    private fun openVod() = Robolectric.buildActivity(VodActivity::class.java, VodActivity.newIntent(app, "v01")).setup().get()

    @Test
    fun videoPlaysCountsAViewAndALikeShowsInFavourites() {
        // Only this test reports Wi-Fi. The off-Wi-Fi test leaves it unset.
        MediaHost.wifi()
        val before = served(101).viewCount
        val vod = openVod()
        val rv = tick { vod.find<VodContentFragment>()?.binding?.rvContents?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        rv.row(1).performClick()
        // The click only records the viewer's intent, so the test builds VodViewerActivity from it
        // by hand.
        val viewerIntent = shadowOf(vod).nextStartedActivity
        val viewer = Robolectric.buildActivity(VodViewerActivity::class.java, viewerIntent).setup().get()
        val played = viewer.binding.exoPlayer.player!!.played()
        tick { played().takeIf { it } }
        viewer.binding.llLike.performClick()
        viewer.onBackPressedDispatcher.onBackPressed()

        // Both conditions must hold in one read. For example, 10 views before must read 11, with
        // likeYn "Y".
        val seen = tick { served(101).takeIf { it.viewCount == before + 1 && it.likeYn == "Y" } }
        assertEquals("Y", seen.playYn)

        val again = openVod()
        // Page 2 holds the favourites list, and the test waits for exactly two rows.
        again.binding.viewPager.currentItem = 2
        tick { again.find<VodFavoriteListFragment>()?.binding?.rvContents?.takeIf { it.adapter?.itemCount == 2 } }
    }

    @Test
    fun historyEditModeRemovesAnEntry() {
        // Seeds a history entry for 102 with playing time "5" through the repository before the
        // screen opens.
        runBlocking { VodRepositoryImpl().postVodView(VodViewRequest.create("Y", listOf(VodViewRequest.VodViewInfo(102, "5")))) }.getOrThrow()
        val vod = openVod()
        vod.binding.viewPager.currentItem = 1
        val list = tick { vod.find<VodHistoryListFragment>()?.takeIf { it.binding.rvContentsList.adapter?.itemCount == 2 } }
        list.binding.llEdit.performClick()
        val edit = tick { vod.find<VodHistoryEditFragment>()?.takeIf { it.binding.rvContentsList.adapter?.itemCount == 2 } }
        // Clicking row 1 in edit mode removes the entry.
        edit.binding.rvContentsList.row(1).performClick()

        // Removal shows on the server as 102's playingTime becoming null.
        tick { served(102).takeIf { it.playingTime == null } }
        val back = tick { vod.find<VodHistoryListFragment>() }
        // The history list found again must show its empty state.
        tick { back.binding.llNoData.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun offWifiTheVideoWaitsForConsentBeforePlaying() {
        val item = served(103)
        // Built straight from newIntent without MediaHost.wifi, so the network is not Wi-Fi and
        // the viewer must ask before playing.
        val viewer = Robolectric.buildActivity(VodViewerActivity::class.java, VodViewerActivity.newIntent(app, "Exercise videos", "v01", item, listOf(item))).setup().get()
        // The consent dialog is added under its class name as the tag.
        val ask = tick { viewer.supportFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) as CommonTwoButtonDialog? }
        val played = viewer.binding.exoPlayer.player!!.played()
        // Before consent the player must not have played.
        assertFalse(played())
        ask.binding.tvOk.performClick()
        // Only after OK must playback start.
        tick { played().takeIf { it } }
    }
}

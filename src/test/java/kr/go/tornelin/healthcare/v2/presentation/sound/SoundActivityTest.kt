/*
 * Tests SoundActivity's sound screens against content served for "m01". setUp signs in a guest,
 * reports Wi-Fi and registers every file's length with ShadowMediaPlayer through MediaHost.serve,
 * so MediaPlayer can play them. served rereads the content list, and tests compare view counts and
 * the play and like flags before and after acting on the screens. Most tests start from
 * playFirstCategory and reach the history or favourites tab with openTab. Every wait is done with
 * MediaHost.tick, which moves the clock so playback progresses.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import android.view.View
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.calendar.touch
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.SoundPlayerFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.SoundTabFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.SoundTabContentFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.favorite.SoundTabFavoriteEditFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.favorite.SoundTabFavoriteListFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.history.SoundTabHistoryListFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.find
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.row
import kr.go.tornelin.healthcare.v2.presentation.vod.MediaHost.tick
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Healing sounds from the Home icon's intent; MediaPlayer plays the stand-in's files. */
@RunWith(RobolectricTestRunner::class)
class SoundActivityTest {
    /**
     * Flattens every category's contents into one list. The !! fail the test if the response has
     * no categories or no contents.
     */
    private fun served(): List<VodInfoResponse.VodContent> =
        runBlocking { VodRepositoryImpl().getMusicInfo("m01") }.getOrThrow().categoryList!!.flatMap { it.contentsList!! }

    @Before
    fun setUp() {
        StandIn.start()
        StandIn.signInGuest()
        MediaHost.wifi()
        // serve downloads each URL and reads its WAV header. All files are registered before any
        // screen can play them.
        served().forEach { MediaHost.serve(it.url!!) }
    }

    private fun open() = Robolectric.buildActivity(SoundActivity::class.java, SoundActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()

    /** Plays the first category from the content tab's header. */
    private fun playFirstCategory(): SoundActivity {
        val sound = open()
        // Waits until the list has more than one item before using row 0's tvPlay.
        val rv = tick { sound.find<SoundTabContentFragment>()?.binding?.rvContents?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        rv.row(0).findViewById<View>(R.id.tvPlay).performClick()
        // ViewModelProvider on the activity returns the SoundViewModel the activity already holds,
        // so isPlaying reflects the screen's player.
        val vm = ViewModelProvider(sound)[SoundViewModel::class.java]
        tick { vm.takeIf { it.isPlaying() } }
        return sound
    }

    /** The mini player's pause, then its play, touched where they show at phone size; each listener's effect shows in the other's place. */
    @Test
    fun miniPlayerPlayTouchedResumesAndPauseShowsInItsPlace() {
        val sound = playFirstCategory()
        val vm = ViewModelProvider(sound)[SoundViewModel::class.java]
        val bar = sound.binding
        // Before the touch, pause must be visible and play must not.
        tick { bar.ivPause.takeIf { it.visibility == View.VISIBLE && bar.ivPlay.visibility != View.VISIBLE } }
        sound.window.decorView.touch(bar.ivPause)
        // The touch on pause must stop playback and swap which button is visible.
        tick { bar.ivPlay.takeIf { !vm.isPlaying() && it.visibility == View.VISIBLE && bar.ivPause.visibility != View.VISIBLE } }

        sound.window.decorView.touch(bar.ivPlay)
        tick { bar.ivPause.takeIf { vm.isPlaying() && it.visibility == View.VISIBLE && bar.ivPlay.visibility != View.VISIBLE } }
        // Window coordinates as a list, so two positions compare by value.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.toList() }
        assertEquals("pause stands where play stood", at(bar.ivPlay), at(bar.ivPause))
    }

    /**
     * The tests use index 1 for history and index 2 for favourites.
     */
    private fun openTab(index: Int) = open().also { s -> tick { s.find<SoundTabFragment>() }.binding.viewPager.currentItem = index }

    @Test
    fun soundPlaysCountsAViewAndShowsInHistory() {
        val before = served()
        val sound = playFirstCategory()
        // The id of the sound now playing, used to find the same item in served().
        val id = ViewModelProvider(sound)[SoundViewModel::class.java].getPlayId()
        sound.onBackPressed()

        // The view count must have risen by exactly one; for example, 4 before must read 5.
        val played = tick { served().first { it.id == id }.takeIf { it.viewCount == before.first { b -> b.id == id }.viewCount + 1 } }
        assertEquals("Y", played.playYn)
        val history = openTab(1)
        // The history tab must then list exactly one sound.
        tick { history.find<SoundTabHistoryListFragment>()?.binding?.rvContents?.takeIf { it.adapter?.itemCount == 1 } }
    }

    @Test
    fun likeShowsInFavouritesAndEditModeRemovesIt() {
        val sound = playFirstCategory()
        // The thumbnail opens SoundPlayerFragment, where llLike is clicked.
        sound.binding.ivThumbnail.performClick()
        tick { sound.find<SoundPlayerFragment>() }.binding.llLike.performClick()
        // The liked item is found from the server's data, as the first content whose likeYn is
        // "Y".
        val id = tick { served().firstOrNull { it.likeYn == "Y" } }.id

        val tabs = openTab(2)
        val list = tick { tabs.find<SoundTabFavoriteListFragment>()?.takeIf { it.binding.rvContents.adapter?.itemCount == 1 } }
        list.binding.llEdit.performClick()
        tick { tabs.find<SoundTabFavoriteEditFragment>()?.takeIf { it.binding.rvContents.adapter?.itemCount == 1 } }
        // A row clicked in edit mode is expected to drop the like, which is checked on the server
        // below.
        tabs.find<SoundTabFavoriteEditFragment>()!!.binding.rvContents.row(0).performClick()
        val edit = tabs.find<SoundTabFavoriteEditFragment>()!!
        // Polls until the server reports the like as "N" for the same id.
        tick { served().first { it.id == id }.takeIf { it.likeYn == "N" } }
        edit.binding.tvEditCancel.performClick()
        // After cancelling edit mode, the favourites list must show its empty state.
        tick { tabs.find<SoundTabFavoriteListFragment>()?.binding?.llNoData?.takeIf { it.visibility == View.VISIBLE } }
    }

    /** A favourite played from its tab (so the play list stays empty), then the player opened from the mini player. */
    @Test
    fun favouritePlayedAloneShowsNoNextSoundOnThePlayer() {
        val id = served().first().id
        // The like is posted straight through the repository, so the favourites tab has one row
        // without any sound having been played.
        runBlocking { VodRepositoryImpl().postMusicLike(VodLikeRequest("Y", listOf(VodLikeRequest.VodLikeInfo(id)))) }.getOrThrow()
        val sound = openTab(2)
        val list = tick { sound.find<SoundTabFavoriteListFragment>()?.takeIf { it.binding.rvContents.adapter?.itemCount == 1 } }
        list.binding.rvContents.row(0).performClick()
        tick { ViewModelProvider(sound)[SoundViewModel::class.java].takeIf { it.isPlaying() } }
        sound.binding.ivThumbnail.performClick()
        // The player must say "다음 사운드가 없습니다" when there is no following sound in the list.
        tick { sound.binding.tvDescription.takeIf { sound.find<SoundPlayerFragment>() != null && it.text == "다음 사운드가 없습니다" } }
    }
}

package kr.go.tornelin.healthcare.v2.presentation.vod

import android.content.Context
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource

/** The host as the media screens need it: Wi-Fi, a PCM decoder for ExoPlayer, MediaPlayer told what a served file holds. */
object MediaHost {
    fun wifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun pcmDecoder() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/raw") }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
            .setProfileLevels(arrayOf()).setColorFormats(intArrayOf()).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("pcm").setIsEncoder(false).setCapabilities(caps).build())
        ShadowMediaCodec.addDecoder("pcm", ShadowMediaCodec.CodecConfig(16384, 16384) { i, o -> o.put(i) })
    }

    /** MediaPlayer on the host plays a served WAV for as long as its header says. */
    fun serve(url: String) {
        val h = ByteBuffer.wrap(URL(url).readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo((h.getInt(40) * 1000L / h.getInt(28)).toInt(), 0))
    }

    /** Like StandIn.waitFor, but the clock moves, so players and delayed work go on. */
    fun <T> tick(what: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The row at a position, laid out on a phone-sized area if the host has not laid the list out yet. */
    fun RecyclerView.row(position: Int): View = tick {
        findViewHolderForAdapterPosition(position) ?: run {
            if (position > 0) scrollToPosition(position)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
            null
        }
    }.itemView

    inline fun <reified T : Fragment> FragmentActivity.find(): T? = supportFragmentManager.find(T::class.java)

    fun <T : Fragment> FragmentManager.find(c: Class<T>): T? {
        for (f in fragments) {
            if (c.isInstance(f) && f.isResumed) return c.cast(f)
            f.childFragmentManager.find(c)?.let { return it }
        }
        return null
    }
}

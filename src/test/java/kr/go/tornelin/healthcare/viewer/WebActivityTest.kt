package kr.go.tornelin.healthcare.viewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.v2.presentation.StandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment

/** The legacy full web view a push link opens with web_header: its page, and card/payment app schemes sent out. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The notices page in the legacy web view, served by the stand-in server. */
    private fun openNotices(): ActivityController<WebActivity> {
        StandIn.start()
        return Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("URL", URLInfo.noticeUrl)).setup()
    }

    @Test
    fun legacyWebViewLoadsItsPageAndHandsAppSchemesOut() {
        val web = openNotices().get()
        val view = web.findViewById<WebView>(R.id.web_view)
        assertEquals(URLInfo.noticeUrl, shadowOf(view).lastLoadedUrl)
        assertTrue(StandIn.page(URLInfo.noticeUrl).contains("Notices"))

        val client = shadowOf(view).webViewClient
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "intent://pay?order=1#Intent;scheme=cardpay;package=com.example.cardpay;end"))
        assertEquals("market://details?id=com.example.cardpay", shadowOf(web).nextStartedActivity.dataString)
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:0212345678"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).nextStartedActivity.action)
    }

    /**
     * As on a phone, the public folders (Pictures) lie under the external storage root (Robolectric keeps them apart), and
     * FileProvider forgets the roots it cached from an earlier test's temporary folders.
     */
    @Before
    fun storage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** What a file input of the page that accepts images asks for. */
    private val imageChooser = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    /** A page's file chooser gives the camera a content URI (Android 7+ refuses a file:// one), and the photo taken comes back to the page. */
    @Test
    fun fileChooserHandsTheCameraAContentUriAndReturnsItsPhoto() {
        val web = openNotices().get()
        val view = web.findViewById<WebView>(R.id.web_view)
        var picked: Array<Uri>? = null
        shadowOf(view).webChromeClient!!.onShowFileChooser(view, { picked = it }, imageChooser)
        val chooser = shadowOf(web).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = (chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent).getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)

        // The camera writes its photo there and returns without data.
        app.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, null)
        assertArrayEquals(byteArrayOf(1, 2, 3), app.contentResolver.openInputStream(picked!!.single())!!.use { it.readBytes() })
    }

    /** The chooser's result reaching the screen made again meanwhile (the phone turned in the camera) is dropped, not a crash. */
    @Test
    fun fileChooserResultAfterTheScreenIsMadeAgainIsDropped() {
        val screen = openNotices()
        val view = screen.get().findViewById<WebView>(R.id.web_view)
        shadowOf(view).webChromeClient!!.onShowFileChooser(view, { }, imageChooser)
        val requestCode = shadowOf(screen.get()).nextStartedActivityForResult.requestCode
        screen.recreate()
        // The camera returns without data to the new screen, whose page asked for nothing.
        shadowOf(screen.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, null)
    }
}

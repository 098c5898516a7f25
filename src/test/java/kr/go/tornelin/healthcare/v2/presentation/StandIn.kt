package kr.go.tornelin.healthcare.v2.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.config.ServerModeConfig
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.user.request.AnonymousSignInInput
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.LocalServer

/** Points the app at the server stand-in and waits for what the app does on its own threads. */
object StandIn {
    fun start() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "standin-device")
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerModeConfig.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            .putString(ServerModeConfig.BASE_URL, LocalServer.ensureStarted()).commit()
    }

    fun <T> waitFor(what: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A new guest, signed in and stored as the sign-in screens store it. */
    fun signInGuest(): String = runBlocking {
        val out = UserRepositoryImpl().signInAnonymous(AnonymousSignInInput("device-${UUID.randomUUID()}", null)).getOrThrow()
        AppPreference.edit().putString(AppPreference.TOKEN, out.accessToken).commit()
        out.accessToken
    }

    /** The identity page as a user fills it in: the arguments its result script hands to window.wristdoctor.authResult. */
    fun identityPage(name: String, telNo: String): Triple<String, Boolean, String> {
        val form = "name=${URLEncoder.encode(name, "UTF-8")}&birthday=19900101&gender=M&telNo=$telNo"
        val c = URL(LocalServer.ensureStarted() + "nice/result").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        val html = c.inputStream.bufferedReader().readText()
        val (trId, joined, enc) = Regex("""authResult\("([^"]*)",(true|false),"([^"]*)"\)""").find(html)!!.destructured
        return Triple(trId, joined.toBoolean(), enc)
    }

    /** Delivers an explicit broadcast to a new instance of its receiver, as the system does (Robolectric registers no manifest receivers here). */
    fun deliver(intent: Intent) =
        (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver)
            .onReceive(RuntimeEnvironment.getApplication(), intent)

    /** A web page of the stand-in as a WebView gets it: GET, or POST of the form the app sends. */
    fun page(url: String, form: ByteArray? = null): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            if (form != null) {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { it.write(form) }
            }
            inputStream.bufferedReader().readText()
        }

    /** GET users/me with a token: the stand-in's 401 for a token it no longer knows. */
    fun userStatus(token: String): Int =
        (URL(LocalServer.ensureStarted() + "v1/users/me").openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            responseCode
        }
}

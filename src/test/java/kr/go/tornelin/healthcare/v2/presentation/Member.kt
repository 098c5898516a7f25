package kr.go.tornelin.healthcare.v2.presentation

import java.util.UUID
import kr.go.tornelin.healthcare.v2.presentation.profile.login.AuditLoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.LocalServer

/** A new member signed in through the app's id/password screen, which stores the session as every sign-in does. */
object Member {
    fun signIn() {
        StandIn.start()
        val id = "member-" + UUID.randomUUID()
        LocalServer.addAuditAccount(id, "pw")
        val login = Robolectric.buildActivity(AuditLoginActivity::class.java).setup().get()
        login.binding.etId.setText(id)
        login.binding.etPassword.setText("pw")
        login.binding.tvLogin.performClick()
        StandIn.waitFor { shadowOf(login).nextStartedActivity }
    }
}

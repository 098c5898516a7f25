package com.cyridex.redwood.sdk.auth;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.common.model.PHRToken;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PHROAuth2Test {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void passwordGrantGetsTokenAndRefreshRenewsIt() throws Exception {
        assertTrue(PhrSdk.hosts.getRedwoodAuth().startsWith("http://127.0.0.1:"));
        PHRToken first = PhrTestSupport.signIn("auth-user");
        assertEquals(first.accessToken, PHROAuth2.getAccessToken());
        assertEquals("auth-user", PHROAuth2.getUserInfo().userId);

        AtomicReference<PHRToken> renewed = new AtomicReference<>();
        PHROAuth2.getInstance().refreshToken(PHROAuth2.getToken(), (ok, token) -> renewed.set(token));
        PhrTestSupport.await(() -> renewed.get() != null);

        assertNotEquals(first.accessToken, renewed.get().accessToken);
        assertEquals(renewed.get().accessToken, PHROAuth2.getAccessToken());
    }

    @Test
    public void refusedRefreshTokenIsAnsweredWithFailure() throws Exception {
        PHRToken used = PhrTestSupport.signIn("auth-user-2");
        AtomicReference<PHRToken> renewed = new AtomicReference<>();
        PHROAuth2.getInstance().refreshToken(used, (ok, token) -> renewed.set(token));
        PhrTestSupport.await(() -> renewed.get() != null);

        // the server rotated the refresh token, so the one already used is refused
        AtomicReference<Boolean> result = new AtomicReference<>();
        AtomicReference<PHRToken> token = new AtomicReference<>(new PHRToken(null));
        PHROAuth2.getInstance().refreshToken(used, (ok, t) -> { result.set(ok); token.set(t); });
        PhrTestSupport.await(() -> result.get() != null);

        assertFalse(result.get());
        assertNull(token.get());
        assertEquals(renewed.get().accessToken, PHROAuth2.getAccessToken());
    }

    @Test
    public void wrongPasswordIsAnsweredWithFailure() throws Exception {
        PhrTestSupport.server.addUser("auth-user-3", "pw-auth-user-3", "홍길동", "01012345678");
        AtomicReference<Boolean> result = new AtomicReference<>();
        PHROAuth2.getInstance().passwordCredential("auth-user-3", "wrong", (ok, t) -> result.set(ok));
        PhrTestSupport.await(() -> result.get() != null);

        assertFalse(result.get());
    }
}

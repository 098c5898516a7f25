/*
 * Tests the SDK's OAuth2 client against a local PHR server started by PhrTestSupport. It covers a
 * password grant with token refresh, a refresh refused after rotation, a wrong password, and the
 * authorization dialog. Results arrive asynchronously, so each test stores them in
 * AtomicReferences and uses PhrTestSupport.await, which idles the main looper until a condition
 * holds. The dialog tests block on waitForExplicitCode on a separate thread. They expect the wait
 * to end with an IOException when the dialog is cancelled or its activity is recreated.
 */
package com.cyridex.redwood.sdk.auth;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.common.model.PHRToken;
import com.cyridex.redwoodhealth.oauth2lib.AuthorizationUIController;
import com.google.api.client.auth.oauth2.AuthorizationCodeRequestUrl;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.phr.PhrStandIns;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PHROAuth2Test {

    @Before
    public void setUp() throws Exception {
        // Runs before each test. The server is started only on first use, while Realm and the SDK
        // are initialised again every time.
        PhrTestSupport.init();
    }

    @Test
    public void passwordGrantGetsTokenAndRefreshRenewsIt() throws Exception {
        // Dev-mode init must point the auth host at the local server.
        assertTrue(PhrSdk.hosts.getRedwoodAuth().startsWith("http://127.0.0.1:"));
        // signIn returns only after the token and the matching user info are in place.
        PHRToken first = PhrTestSupport.signIn("auth-user");
        // The SDK keeps the token it received, and the static getters read it back.
        assertEquals(first.accessToken, PHROAuth2.getAccessToken());
        assertEquals("auth-user", PHROAuth2.getUserInfo().userId);

        AtomicReference<PHRToken> renewed = new AtomicReference<>();
        // The refresh uses the stored token, and the callback's token is captured for comparison.
        PHROAuth2.getInstance().refreshToken(PHROAuth2.getToken(), (ok, token) -> renewed.set(token));
        PhrTestSupport.await(() -> renewed.get() != null);

        // A refresh must yield a new access token and make it the one the SDK stores.
        assertNotEquals(first.accessToken, renewed.get().accessToken);
        assertEquals(renewed.get().accessToken, PHROAuth2.getAccessToken());
    }

    @Test
    public void refusedRefreshTokenIsAnsweredWithFailure() throws Exception {
        // This first refresh uses the sign-in token and succeeds, which spends its refresh token.
        PHRToken used = PhrTestSupport.signIn("auth-user-2");
        AtomicReference<PHRToken> renewed = new AtomicReference<>();
        PHROAuth2.getInstance().refreshToken(used, (ok, token) -> renewed.set(token));
        PhrTestSupport.await(() -> renewed.get() != null);

        // the server rotated the refresh token, so the one already used is refused
        AtomicReference<Boolean> result = new AtomicReference<>();
        // Starts non-null, so the assertNull below shows the callback really passed null rather
        // than never running.
        AtomicReference<PHRToken> token = new AtomicReference<>(new PHRToken(null));
        PHROAuth2.getInstance().refreshToken(used, (ok, t) -> { result.set(ok); token.set(t); });
        // Waits on result, which every callback sets, rather than on token.
        PhrTestSupport.await(() -> result.get() != null);

        assertFalse(result.get());
        assertNull(token.get());
        // The failed refresh leaves the stored token as the one from the successful renewal.
        assertEquals(renewed.get().accessToken, PHROAuth2.getAccessToken());
    }

    @Test
    public void wrongPasswordIsAnsweredWithFailure() throws Exception {
        // The user is added directly, because signIn would wait for a successful login.
        PhrTestSupport.server.addUser("auth-user-3", "pw-auth-user-3", "홍길동", "01012345678");
        AtomicReference<Boolean> result = new AtomicReference<>();
        PHROAuth2.getInstance().passwordCredential("auth-user-3", "wrong", (ok, t) -> result.set(ok));
        PhrTestSupport.await(() -> result.get() != null);

        assertFalse(result.get());
    }

    // ---- the authorization dialog ----

    /** Shows the authorization dialog of [controller] and waits for its code on another thread. */
    private static CompletableFuture<String> waitForCode(AuthorizationUIController controller) {
        // Asks for authorization. Idling the main looper afterwards lets the dialog's fragment
        // transaction run.
        controller.requestAuthorization(new AuthorizationCodeRequestUrl("http://127.0.0.1:1/oauth/authorize", PhrStandIns.CLIENT_ID));
        shadowOf(Looper.getMainLooper()).idle();
        CompletableFuture<String> code = new CompletableFuture<>();
        // waitForExplicitCode blocks until it gets a code or a failure, so it runs on its own
        // thread while the test keeps driving the looper. The future carries either outcome back.
        Thread waiter = new Thread(() -> {
            try {
                code.complete(controller.waitForExplicitCode());
            } catch (Throwable e) {
                code.completeExceptionally(e);
            }
        });
        // The thread is a daemon, so a wait that never ends does not keep the test JVM alive.
        waiter.setDaemon(true);
        waiter.start();
        return code;
    }

    @Test
    public void cancellingTheAuthorizationDialogEndsTheWaitForACode() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CompletableFuture<String> code = waitForCode(PHROAuth2.getInstance().getUiController(screen.getSupportFragmentManager()));

        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("oauth_dialog")).requireDialog().cancel();
        // Lets the cancel reach the dialog's listeners before the future is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The five-second limit makes a wait that never ends fail the test. The failure's cause
        // must be an IOException.
        ExecutionException failed = assertThrows(ExecutionException.class, () -> code.get(5, TimeUnit.SECONDS));
        assertTrue(failed.getCause() instanceof IOException);
    }

    @Test
    public void anAuthorizationDialogRecreatedByARotationIsClosedAndTheWaitEnds() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        CompletableFuture<String> code = waitForCode(PHROAuth2.getInstance().getUiController(screen.get().getSupportFragmentManager()));

        // Recreation destroys the activity and restores its fragments, including the dialog.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The restored dialog must have closed itself, leaving no fragment under the tag.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("oauth_dialog"));
        ExecutionException failed = assertThrows(ExecutionException.class, () -> code.get(5, TimeUnit.SECONDS));
        assertTrue(failed.getCause() instanceof IOException);
    }
}

package com.cyridex.redwood.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.common.model.PHRToken;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.phr.PhrServer;
import standin.phr.PhrStandIns;

/** Starts the PHR stand-ins once, initialises the SDK on its dev hosts and waits on callbacks. */
public final class PhrTestSupport {
    public static PhrServer server;

    private PhrTestSupport() {
    }

    /** PhrSdk.init in dev mode, pointed at the stand-ins; Realm.init as the app does. */
    public static Application init() throws Exception {
        if (server == null) server = PhrStandIns.start();
        Application app = ApplicationProvider.getApplicationContext();
        Realm.init(app);
        PhrSdk.init(app, PhrStandIns.CLIENT_ID, PhrStandIns.CLIENT_SECRET, true);
        return app;
    }

    /** A new user on the stand-in, signed in through the password grant. */
    public static PHRToken signIn(String userId) throws Exception {
        server.addUser(userId, "pw-" + userId, "홍길동", "01012345678");
        AtomicReference<PHRToken> token = new AtomicReference<>();
        PHROAuth2.getInstance().passwordCredential(userId, "pw-" + userId, (ok, t) -> token.set(t));
        await(() -> token.get() != null && PHROAuth2.getUserInfo() != null && userId.equals(PHROAuth2.getUserInfo().userId));
        return token.get();
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Signs up through the OpenApiClient singleton and checks both outcomes of its (token, error)
 * callback. A valid user must come back with an access token and become the signed-in user. It
 * must also have a Patient on the server built from its name, gender and phone. An empty user id
 * must come back with no token and the server's 400 error.
 */
package com.cyridex.redwood.sdk.openapi;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.model.PHRToken;
import com.cyridex.redwood.sdk.common.model.PhrSdkError;
import com.cyridex.redwood.sdk.openapi.model.UserCreate;

import java.util.concurrent.atomic.AtomicReference;

import org.hl7.fhir.r4.model.Enumerations;
import org.hl7.fhir.r4.model.Patient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenApiClientTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    /**
     * Builds a sign-up request with fixed details; only the user id varies between tests.
     */
    private static UserCreate user(String userId) {
        UserCreate u = new UserCreate();
        u.userId = userId;
        u.setPassword("secret-1");
        u.userName = "김철수";
        u.mobilePhone = "01099998888";
        u.birthday = "1988-07-21";
        // "F" is expected to appear on the Patient as FEMALE.
        u.gender = "F";
        return u;
    }

    @Test
    public void signUpCreatesUserAndItsPatient() throws Exception {
        AtomicReference<PHRToken> token = new AtomicReference<>();
        OpenApiClient.getInstance().signUp(user("new-user"), (t, e) -> token.set(t));
        PhrTestSupport.await(() -> token.get() != null);

        assertNotNull(token.get().accessToken);
        assertEquals("new-user", PHROAuth2.getUserInfo().userId);
        // The Patient's id on the server is the user's patient number.
        Patient patient = PhrTestSupport.server.read(Patient.class, PHROAuth2.getUserPatientNumber());
        assertEquals("김철수", patient.getNameFirstRep().getText());
        assertEquals(Enumerations.AdministrativeGender.FEMALE, patient.getGender());
        // The mobile phone must be the first telecom entry.
        assertEquals("01099998888", patient.getTelecomFirstRep().getValue());
    }

    @Test
    public void signUpWithEmptyUserIdIsRefusedWithTheServerMessage() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<PHRToken> token = new AtomicReference<>();
        OpenApiClient.getInstance().signUp(user(""), (t, e) -> { token.set(t); error.set(e); });
        // Only the error is awaited; the token is then checked to be unset.
        PhrTestSupport.await(() -> error.get() != null);

        assertNull(token.get());
        assertTrue(error.get() instanceof PhrSdkError);
        assertEquals(400, ((PhrSdkError) error.get()).code);
        // The message must be the server's text verbatim, carried in a PhrSdkError with code 400.
        assertEquals("userId is required", error.get().getMessage());
    }
}

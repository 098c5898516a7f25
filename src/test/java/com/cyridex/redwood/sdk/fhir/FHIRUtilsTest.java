/*
 * Covers two paths: a bundle upload that meets a rejected access token, and the choice of a
 * guardian's phone number on a patient. In the upload test the server is told to refuse current
 * tokens after sign-in. The SDK must then obtain a new token and resend, and the callback list
 * records every result it reports.
 */
package com.cyridex.redwood.sdk.fhir;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHeartRate;
import com.cyridex.redwood.sdk.fhir.resources.PHRPatient;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.hl7.fhir.r4.model.ContactPoint;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Patient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FHIRUtilsTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void refusedAccessTokenIsRefreshedAndTheBundleSentAgain() throws Exception {
        PhrTestSupport.signIn("expired-user");
        // Kept so that the token held after the retry can be shown to differ.
        String expired = PHROAuth2.getAccessToken();
        PhrTestSupport.server.expireAccessTokens();
        Date t = new Date();
        PHRObservationHeartRate heartRate = new PHRObservationHeartRate("", PHROAuth2.getUserId(),
                PHROAuth2.getUserPatientNumber(), t, t, PHRObservation.MethodType.myApp).setHeartRateValue(64);

        // A copy-on-write list collects the results, so additions from the callback's thread are
        // visible to the waiting test.
        List<Boolean> results = new CopyOnWriteArrayList<>();
        FHIRManager.initManager();
        new FHIRUtils().putBundleTransaction(heartRate, results::add);
        PhrTestSupport.await(() -> !results.isEmpty());

        // the 401 reports nothing; the resend with the refreshed token reports true, once
        Thread.sleep(500);
        assertEquals(Arrays.asList(true), results);
        assertNotEquals(expired, PHROAuth2.getAccessToken());
        // The server copy of the heart rate, read by the id the observation built for itself, must
        // carry FINAL status.
        assertEquals(Observation.ObservationStatus.FINAL,
                PhrTestSupport.server.read(Observation.class, heartRate.getIdElement().getIdPart()).getStatus());
    }

    // ---- PHRPatient ----

    @Test
    public void aGuardianPhoneWithoutAUseIsPassedOverForTheMobileOne() {
        Patient.ContactComponent guardian = new Patient.ContactComponent();
        guardian.addTelecom().setSystem(ContactPoint.ContactPointSystem.PHONE).setValue("0212345678");
        guardian.addTelecom().setSystem(ContactPoint.ContactPointSystem.PHONE).setUse(ContactPoint.ContactPointUse.MOBILE).setValue("01012345678");
        // The first phone has no use and the second is marked MOBILE, so the second number is
        // expected even though it comes later.
        PHRPatient patient = new PHRPatient().setContact(guardian);

        assertEquals("01012345678", patient.getGuardianPhoneNumber());
    }
}

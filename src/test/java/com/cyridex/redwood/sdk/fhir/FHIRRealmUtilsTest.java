/*
 * Writes an ALT observation to the local resource cache and reads it back by parsing its stored
 * JSON. It then marks the observation uploaded and asks for the last uploaded time of the alt
 * code. Every step uses the one id taken from the observation after construction, so each lookup
 * reaches the same cached entry.
 */
package com.cyridex.redwood.sdk.fhir;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationALT;
import com.cyridex.redwood.sdk.realm.ROFhirResource;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.hl7.fhir.r4.model.Observation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FHIRRealmUtilsTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void cacheKeepsResourceAndReportsLastUploadedTime() {
        // One day (86,400,000 ms) ahead of the current clock.
        Date measured = new Date(System.currentTimeMillis() + 86_400_000L);
        PHRObservationALT alt = new PHRObservationALT("", "cache-user", "77", measured, measured,
                PHRObservation.MethodType.myApp).setAltValue(31.5);
        String id = alt.getIdElement().getIdPart();

        FHIRRealmUtils.upsertFhirResource(alt);
        ROFhirResource cached = FHIRRealmUtils.searchROFhirResource(id);
        assertFalse(cached.isUploaded());
        assertEquals(31.5, new PHRObservationALT(FHIRUtils.parseResource(Observation.class, cached.getJson())).getAltValue(), 0);

        FHIRRealmUtils.upsertFhirResourceIsUploaded(id, true);
        AtomicReference<Long> last = new AtomicReference<>();
        // No wait follows this call, so the check below requires the callback to have set the
        // value already. Otherwise last.get() is null.
        FHIRRealmUtils.getLifelogLastUploadedTime(PHRObservation.CodeType.alt, last::set);
        assertTrue(FHIRRealmUtils.searchROFhirResource(id).isUploaded());
        // Both sides are cut to whole seconds, so only the seconds must agree. For example,
        // 1,700,000,000,123 ms and 1,700,000,000,000 ms both give 1,700,000,000.
        assertEquals(measured.getTime() / 1000, last.get() / 1000);
    }
}

package com.cyridex.redwood.sdk.fhir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWeight;
import com.cyridex.redwood.sdk.realm.ROFhirResource;

import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.hl7.fhir.r4.model.Observation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FHIRRealmUtilsTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void cacheKeepsResourceAndReportsLastUploadedTime() {
        Date measured = new Date(System.currentTimeMillis() + 86_400_000L);
        PHRObservationWeight weight = new PHRObservationWeight("", "cache-user", "77", measured, measured,
                PHRObservation.MethodType.myApp).setWeightValue(64.2);
        String id = weight.getIdElement().getIdPart();

        FHIRRealmUtils.upsertFhirResource(weight);
        ROFhirResource cached = FHIRRealmUtils.searchROFhirResource(id);
        assertFalse(cached.isUploaded());
        assertEquals(64.2, new PHRObservationWeight(FHIRUtils.parseResource(Observation.class, cached.getJson())).getWeightValue(), 0);

        FHIRRealmUtils.upsertFhirResourceIsUploaded(id, true);
        AtomicReference<Long> last = new AtomicReference<>();
        FHIRRealmUtils.getLifelogLastUploadedTime(PHRObservation.CodeType.weight, last::set);
        assertTrue(FHIRRealmUtils.searchROFhirResource(id).isUploaded());
        assertEquals(measured.getTime() / 1000, last.get() / 1000);
    }
}

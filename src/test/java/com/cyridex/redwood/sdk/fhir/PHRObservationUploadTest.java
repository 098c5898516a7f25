/*
 * Runs observations through the upload path and back. Each kind goes into one bundle sent with
 * registBundle, and is then found in the local cache and in the view model's list, updated and
 * deleted on the server. A second test puts two readings of the same kind in one bundle to check
 * that each keeps its value. The last two tests check the visual acuity setters alone. Every id
 * comes from the observation object itself, so the cache, list and server reads all key on
 * getIdElement().getIdPart().
 */
package com.cyridex.redwood.sdk.fhir;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.fhir.resources.*;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation.MethodType;
import com.cyridex.redwood.sdk.fhir.viewModels.PHRObservationViewModel;
import com.cyridex.redwood.sdk.realm.ROFhirResource;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.Base;
import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.Observation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PHRObservationUploadTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void eachMeasurementKindIsUploadedReadBackUpdatedAndDeleted() throws Exception {
        PhrTestSupport.signIn("obs-user");
        // u and p are the signed-in user's id and patient number, shared by every observation
        // below. t serves as both of each observation's dates.
        String u = PHROAuth2.getUserId(), p = PHROAuth2.getUserPatientNumber();
        Date t = new Date();
        MethodType m = MethodType.myApp;
        List<PHRObservation> kinds = Arrays.asList(
                new PHRObservationStep("", u, p, t, t, m).setStepValue(8000),
                new PHRObservationWeight("", u, p, t, t, m).setWeightValue(70.5),
                new PHRObservationHeight("", u, p, t, t, m).setHeightValue(172.3),
                new PHRObservationBMI("", u, p, t, t, m).setBMIValue(23.7),
                new PHRObservationBodyComposition("", u, p, t, t, m).setPercentageBodyFatValue(21.5),
                new PHRObservationHeartRate("", u, p, t, t, m).setHeartRateValue(72),
                new PHRObservationBloodPressure("", u, p, t, t, m).setSbpValue(121).setDbpValue(79),
                new PHRObservationBloodGlucose("", u, p, t, t, m).setBloodSugarLevelValue(98),
                new PHRObservationMeal("", u, p, t, t, m).setWaterIntakeValue(250),
                new PHRObservationWaistCircumference("", u, p, t, t, m).setWaistCircumferenceValue(82),
                new PHRObservationHipCircumference("", u, p, t, t, m).setHipCircumferenceValue(95),
                new PHRObservationALT("", u, p, t, t, m).setAltValue(20),
                new PHRObservationAST("", u, p, t, t, m).setAstValue(22),
                new PHRObservationGFR("", u, p, t, t, m).setGfrValue(95),
                new PHRObservationCreatinine("", u, p, t, t, m).setCreatinineValue(0.9),
                new PHRObservationHDLCholesterol("", u, p, t, t, m).setHdlCholesterolValue(55),
                new PHRObservationLDLCholesterol("", u, p, t, t, m).setLdlCholesterolValue(110),
                new PHRObservationTriglyceride("", u, p, t, t, m).setTriglycerideValue(130),
                new PHRObservationTotalCholesterolQuantification("", u, p, t, t, m).setTotalCholesterolValue(190),
                new PHRObservationHemoglobin("", u, p, t, t, m).setHemoglobinValue(14.2),
                new PHRObservationRGTP("", u, p, t, t, m).setYgptValue(30),
                new PHRObservationUrineProteins("", u, p, t, t, m).setUrineProteinsValue("음성"),
                new PHRObservationVisualAcuity("", u, p, t, t, m).setLeftVisualAcuityValue(1.0).setRightVisualAcuityValue(0.8),
                new PHRObservationAuditoryAcuity("", u, p, t, t, m).setAuditoryAcuityValue("정상"),
                new PHRObservationOsteoporosis("", u, p, t, t, m).setOsteoporosisValue("정상"),
                new PHRObservationThoracicDisease("", u, p, t, t, m).setThoracicDiseaseValue("정상"),
                new PHRObservationHealthExaminationResult("", u, p, t, t, m).setHealthExaminationResultValue("정상A"));

        Bundle bundle = new Bundle();
        // addEntryResource must accept each kind; a false for any one fails the test before
        // anything is sent.
        for (PHRObservation o : kinds) assertTrue(FHIRUtils.addEntryResource(bundle, o, null));
        List<Boolean> results = new CopyOnWriteArrayList<>();
        new FHIRUtils().registBundle(bundle, results::add);
        PhrTestSupport.await(() -> !results.isEmpty());
        // The list must hold exactly one true: one report for the whole bundle, not one per entry.
        assertEquals(Arrays.asList(true), results);

        PHRObservationViewModel viewModel = new PHRObservationViewModel();
        // The page count is given as text. With 50 per page, the freshly uploaded entry is
        // expected in the list returned for its code.
        viewModel.setPageCount("50");
        for (int i = 0; i < kinds.size(); i++) {
            String id = kinds.get(i).getIdElement().getIdPart();
            ROFhirResource cached = FHIRRealmUtils.searchROFhirResource(id);
            // The id serves as the assertion message, so a failure names the kind that was not
            // marked uploaded.
            assertTrue(id, cached.isUploaded());

            PHRObservation read = null;
            for (PHRObservation o : viewModel.getObservationList(kinds.get(i).getPhrCode())) {
                // If no listed observation has this id, read stays null and the comparison below
                // throws.
                if (o.getIdElement().getIdPart().equals(id)) read = o;
            }
            // Both the value and the component list must match deeply, so a kind is checked
            // whichever of the two holds its readings.
            assertTrue(id, Base.compareDeep(kinds.get(i).getValue(), read.getValue(), true)
                    && Base.compareDeep(kinds.get(i).getComponent(), read.getComponent(), true));

            read.setStatus(Observation.ObservationStatus.AMENDED);
            viewModel.updateObservation(read);
            Observation stored = PhrTestSupport.server.read(Observation.class, id);
            assertEquals(id, Observation.ObservationStatus.AMENDED, stored.getStatus());
            // After the upload and this one update, the server version must read "2".
            assertEquals("2", stored.getMeta().getVersionId());

            viewModel.deleteObservation(read);
            // Once deleted, the server read returns null for the id.
            assertNull(id, PhrTestSupport.server.read(Observation.class, id));
        }
    }

    @Test
    public void twoReadingsOfOneTypeInOneUploadKeepTheirOwnValues() throws Exception {
        PhrTestSupport.signIn("obs-user-2");
        String u = PHROAuth2.getUserId(), p = PHROAuth2.getUserPatientNumber();
        // t2 is one minute (60,000 ms) after t, so the two readings of each kind carry different
        // times.
        Date t = new Date(), t2 = new Date(t.getTime() + 60_000);
        MethodType m = MethodType.myApp;
        PHRObservationWeight w1 = new PHRObservationWeight("", u, p, t, t, m).setWeightValue(70.1);
        PHRObservationWeight w2 = new PHRObservationWeight("", u, p, t2, t2, m).setWeightValue(71.9);
        PHRObservationBloodPressure b1 = new PHRObservationBloodPressure("", u, p, t, t, m).setSbpValue(121).setDbpValue(79);
        PHRObservationBloodPressure b2 = new PHRObservationBloodPressure("", u, p, t2, t2, m).setSbpValue(135).setDbpValue(88);
        Bundle bundle = new Bundle();
        // Four entries go into one bundle: two weights and two blood pressures.
        for (PHRObservation o : Arrays.asList(w1, w2, b1, b2)) assertTrue(FHIRUtils.addEntryResource(bundle, o, null));
        List<Boolean> results = new CopyOnWriteArrayList<>();
        new FHIRUtils().registBundle(bundle, results::add);
        PhrTestSupport.await(() -> !results.isEmpty());
        assertEquals(Arrays.asList(true), results);

        // The local w1 must still hold 70.1 after sending, as well as its server copy.
        assertEquals(70.1, w1.getWeightValue(), 0.001);
        assertEquals(70.1, new PHRObservationWeight(PhrTestSupport.server.read(Observation.class, w1.getIdElement().getIdPart())).getWeightValue(), 0.001);
        assertEquals(71.9, new PHRObservationWeight(PhrTestSupport.server.read(Observation.class, w2.getIdElement().getIdPart())).getWeightValue(), 0.001);
        PHRObservationBloodPressure s1 = new PHRObservationBloodPressure(PhrTestSupport.server.read(Observation.class, b1.getIdElement().getIdPart()));
        // Systolic and diastolic come back as longs, 121 and 79, from b1's own server copy and not
        // from b2's 135 and 88.
        assertEquals(Arrays.asList(121L, 79L), Arrays.asList(s1.getSbpValue(), s1.getDbpValue()));
        assertEquals(135L, new PHRObservationBloodPressure(PhrTestSupport.server.read(Observation.class, b2.getIdElement().getIdPart())).getSbpValue());
    }

    @Test
    public void visualAcuityReadsBackItsDecimal() {
        // Setting the right eye to 0.8 must read back as 0.8, within 0.001.
        assertEquals(0.8, new PHRObservationVisualAcuity().setRightVisualAcuityValue(0.8).getRightVisualAcuityValue(), 0.001);
    }

    @Test
    public void theRightEyeReadsBackWithTheLeftEyeSetFirst() {
        // With the left eye set first to 1.0, the right eye's 1.0 must still read back, so one
        // setter must not hide the other.
        assertEquals(1.0, new PHRObservationVisualAcuity().setLeftVisualAcuityValue(1.0).setRightVisualAcuityValue(1.0).getRightVisualAcuityValue(), 0.001);
    }
}

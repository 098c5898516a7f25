/*
 * Takes the NHIS import from the input screen through to records on the server. confirmedRequest
 * signs in a user, loads the server with one checkup and the given treatments, and opens the
 * dialog. It then submits the input view model, waits until the request screen allows completion,
 * and confirms the simple auth on the server side. The tests then call onAuthCompleteClick and
 * wait for the built resources, whose ids are formed from the patient number and dates in the
 * loaded JSON.
 */
package com.cyridex.redwood.sdk.nhis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.nhis.ui.NhisDialogFragment;
import com.cyridex.redwood.sdk.nhis.ui.NhisViewModel;
import com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestFragment;
import com.cyridex.redwood.sdk.nhis.ui.simpleauth.NhisRequestViewModel;

import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.Observation;
import org.hl7.fhir.r4.model.Quantity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NhisClientTest {
    /**
     * One checkup entry. Its year "2023" and date "0315" give the 20230315 in the report id below,
     * and resWeight "70.2" is the weight read back.
     */
    private static final String CHECKUP = "{\"resPreviewList\":[{\"resCheckupYear\":\"2023\",\"resCheckupDate\":\"0315\","
            + "\"resCheckupPlace\":\"서울의원\",\"resJudgement\":\"정상A\",\"resHeight\":\"172.3\",\"resWeight\":\"70.2\",\"resWaist\":\"82\","
            + "\"resBMI\":\"23.6\",\"resSight\":\"1.0/0.8\",\"resHearing\":\"정상\",\"resBloodPressure\":\"121/79\",\"resUrinaryProtein\":\"음성\","
            + "\"resHemoglobin\":\"14.1\",\"resFastingBloodSuger\":\"95\",\"resTotalCholesterol\":\"190\",\"resHDLCholesterol\":\"55\","
            + "\"resTriglyceride\":\"120\",\"resLDLCholesterol\":\"111\",\"resSerumCreatinine\":\"0.9\",\"resGFR\":\"96\",\"resAST\":\"21\","
            + "\"resALT\":\"19\",\"resyGPT\":\"25\",\"resTBChestDisease\":\"정상\",\"resOsteoporosis\":\"\"}]}";
    /**
     * One treatment with one prescription detail dated 20230310, the date used in the medication
     * request id below.
     */
    private static final String TREATMENT = "{\"resTreatType\":\"외래\",\"resHospitalName\":\"서울의원\",\"resTreatStartDate\":\"20230310\","
            + "\"resMediDetailList\":[{\"resTreatDate\":\"20230310\",\"resPrescribeDrugName\":\"타이레놀정500mg\",\"resPrescribeDays\":\"3\"}]}";

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    /** Opens the NHIS screen for a new user, asks for simple auth and confirms it in the PASS stand-in. */
    private NhisRequestViewModel confirmedRequest(String userId, String treatments) throws Exception {
        PhrTestSupport.signIn(userId);
        PhrTestSupport.server.nhisRecords(CHECKUP, treatments);
        // A plain AppCompatActivity, created and set up by Robolectric, hosts the dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new NhisClient(activity).showNhisView();
        // The dialog is found by the tag "NhisClient", so the test waits until it has been added.
        PhrTestSupport.await(() -> activity.getSupportFragmentManager().findFragmentByTag("NhisClient") != null);
        NhisDialogFragment dialog = (NhisDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NhisClient");
        Fragment navHost = dialog.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);

        // input screen: name, birth date and phone come from the signed-in user
        NhisViewModel input = new ViewModelProvider(navHost).get(NhisViewModel.class);
        // The test waits for the public key to be filled before making the three clicks below.
        PhrTestSupport.await(() -> !input.nhisPublicKey.isEmpty());
        input.onPassTypeClick();
        input.onAllTermsAgrereClick();
        input.onAuthRequestClick();

        // request screen: CODEF asks for the confirmation in the PASS app (for the checkup and the treatment lookup)
        PhrTestSupport.await(() -> navHost.getChildFragmentManager().getPrimaryNavigationFragment() instanceof NhisRequestFragment);
        Fragment request = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        NhisRequestViewModel requestVm = new ViewModelProvider(request).get(NhisRequestViewModel.class);
        // The server-side confirmation follows only once auth_complete_enabled is true.
        PhrTestSupport.await(() -> Boolean.TRUE.equals(requestVm.auth_complete_enabled.getValue()));
        PhrTestSupport.server.confirmSimpleAuth();
        return requestVm;
    }

    @Test
    public void checkupGoesThroughSimpleAuthToADiagnosticReportBundle() throws Exception {
        // "[]" loads no treatments, so only the checkup is imported.
        confirmedRequest("nhis-user", "[]").onAuthCompleteClick();

        // Formed from "hc.", the patient number, and the checkup year and date, joined by dots.
        String reportId = "hc." + PHROAuth2.getUserPatientNumber() + ".20230315";
        PhrTestSupport.await(() -> PhrTestSupport.server.read(DiagnosticReport.class, reportId) != null);
        DiagnosticReport report = PhrTestSupport.server.read(DiagnosticReport.class, reportId);
        assertNotNull(report);
        // The report must reference 21 results, and its performer must show the checkup place from
        // the JSON.
        assertEquals(21, report.getResult().size());
        assertEquals("서울의원", report.getPerformerFirstRep().getDisplay());
        // Each result observation is read by the report id plus a suffix, here ".weight".
        Observation weight = PhrTestSupport.server.read(Observation.class, reportId + ".weight");
        assertEquals(70.2, ((Quantity) weight.getValue()).getValue().doubleValue(), 0);
    }

    @Test
    public void treatmentIsImportedOnTheNextAuthCompleteTapAfterTheCheckup() throws Exception {
        NhisRequestViewModel requestVm = confirmedRequest("nhis-treat", TREATMENT);

        // the first tap imports the checkup, the next one the treatment and its medication
        requestVm.onAuthCompleteClick();
        // The checkup status leaves NONE once the first tap's import has finished, and it must
        // then be SUCCESS.
        PhrTestSupport.await(() -> requestVm.getHealthCheckupStatus() != NhisRequestViewModel.Status.NONE);
        assertEquals(NhisRequestViewModel.Status.SUCCESS, requestVm.getHealthCheckupStatus());
        PhrTestSupport.server.confirmSimpleAuth(); // in case the treatment lookup answered after the first approval
        requestVm.onAuthCompleteClick();
        // Built from "tr.", the patient number, the treatment date 20230310 and ".0.0".
        String requestId = "tr." + PHROAuth2.getUserPatientNumber() + ".20230310.0.0";
        PhrTestSupport.await(() -> PhrTestSupport.server.read(MedicationRequest.class, requestId) != null);
        MedicationRequest medication = PhrTestSupport.server.read(MedicationRequest.class, requestId);
        assertNotNull(medication);
        // The medication text must equal the prescribed drug name from the treatment JSON.
        assertEquals("타이레놀정500mg", medication.getMedicationCodeableConcept().getText());
    }
}

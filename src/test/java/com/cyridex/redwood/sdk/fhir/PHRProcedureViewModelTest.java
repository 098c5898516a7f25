/*
 * Drives a procedure through the view model's create, list, update and delete calls, checking each
 * step against the list or the server copy. The listed procedure, not the one created, is the one
 * updated and deleted. Its getProcedureId() is therefore the id used for the server reads.
 */
package com.cyridex.redwood.sdk.fhir;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyridex.redwood.sdk.PhrTestSupport;
import com.cyridex.redwood.sdk.fhir.models.PHRProcedure;
import com.cyridex.redwood.sdk.fhir.viewModels.PHRProcedureViewModel;

import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Reference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PHRProcedureViewModelTest {

    @Before
    public void setUp() throws Exception {
        PhrTestSupport.init();
    }

    @Test
    public void procedureIsCreatedListedUpdatedAndDeleted() throws Exception {
        PhrTestSupport.signIn("procedure-user");
        PHRProcedure procedure = new PHRProcedure();
        procedure.setStatusText("IN-PROGRESS");
        procedure.setCode(new CodeableConcept().setText("위내시경"));
        procedure.setSubject(new Reference("Patient/1"));
        PHRProcedureViewModel viewModel = new PHRProcedureViewModel();

        viewModel.createProcedure(procedure);
        List<PHRProcedure> listed = viewModel.getProcedureList(null);
        // The new procedure is taken to be the last entry of the list returned for a null
        // argument.
        PHRProcedure found = listed.get(listed.size() - 1);
        assertEquals("위내시경", found.getCode().getText());
        // Status was set as "IN-PROGRESS" but must read back as "in-progress", in lower case.
        assertEquals("in-progress", found.getStatusText());

        found.setStatusText("completed");
        viewModel.updateProcedure(found);
        // Setting the text "completed" must reach the server as the COMPLETED status.
        assertEquals(Procedure.ProcedureStatus.COMPLETED,
                PhrTestSupport.server.read(Procedure.class, found.getProcedureId()).getStatus());

        viewModel.deleteProcedure(found);
        // After deletion, the server read returns null.
        assertNull(PhrTestSupport.server.read(Procedure.class, found.getProcedureId()));
    }
}

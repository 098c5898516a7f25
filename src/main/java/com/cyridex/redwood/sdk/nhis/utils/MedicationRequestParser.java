/*
 * Builds one FHIR transaction from a list of NHIS treatment records and submits it through
 * FHIRUtils. Records are handled one at a time: each yields an Encounter entry, followed by one
 * MedicationRequest entry per drug detail, and each request points back to its Encounter by
 * reference. The finished bundle is sent in a single registBundle call, and the outcome reaches
 * the caller's callback.
 */
package com.cyridex.redwood.sdk.nhis.utils;

import android.util.Log;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.resources.PHREncounter;
import com.cyridex.redwood.sdk.fhir.resources.PHRMedicationRequest;
import com.cyridex.redwood.sdk.nhis.model.NhisTreatmentData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Dosage;
import org.hl7.fhir.r4.model.Encounter;
import org.hl7.fhir.r4.model.MedicationRequest;

/**
 * Turns NHIS treatment records into one FHIR transaction bundle: an Encounter per visit and a
 * MedicationRequest per prescribed drug, each PUT to a fixed id so a repeated import replaces
 * rather than duplicates. For phrId "p1" the first visit of 2020-03-15 is Encounter
 * "tr.p1.20200315.0" and its first drug MedicationRequest "tr.p1.20200315.0.0".
 */
public class MedicationRequestParser {

	public void registBundleMedicationRequest(List<NhisTreatmentData> treatmentList, String tid, String phrId, FHIRUtils.OnResultCallback resultCallback) {
		FHIRManager.initManager();

		Bundle bundle = new Bundle();
		bundle.setType(Bundle.BundleType.TRANSACTION);

		// Counts records per start-date text, so several visits on one day get the suffixes 0, 1,
		// 2 in list order. Reordering the input renumbers them and changes which stored Encounter
		// each record replaces.
		Map<String, Integer> visits = new HashMap<>();
		for (NhisTreatmentData treatment : treatmentList) {
			// Null records are skipped without using up a visit number.
			if (treatment == null) continue;
			Log.d("MedicationRequestParser", treatment.resHospitalName + " " + treatment.resTreatStartDate);

			Date startDate = treatment.getTreatStartDate(PhrSdk.COMMON_TIME_ZONE);
			Integer visit = visits.get(treatment.resTreatStartDate);
			if (visit == null) visit = 0;
			visits.put(treatment.resTreatStartDate, visit + 1);
			String encounterId = "tr." + phrId + "." + treatment.resTreatStartDate + "." + visit;

			PHREncounter encounter = new PHREncounter();
			encounter.setId(encounterId);
			encounter.setStatus(Encounter.EncounterStatus.FINISHED);
			encounter.setClass(PHREncounter.EncounterClass.ambulatory);
			// 약국(pharmacy) visits dispense drugs; every other visit is an outpatient treatment.
			encounter.setType(treatment.resTreatType != null && treatment.resTreatType.contains("약국")
					? PHREncounter.EncounterType.Dispensing : PHREncounter.EncounterType.outpatientClinic);
			encounter.setPhrSubject(phrId);
			// The period is a single instant, with the start date as both start and end.
			encounter.setPeriod(startDate, startDate);
			encounter.setServiceProviderDisplay(treatment.resHospitalName);
			FHIRUtils.addEntryResource(bundle, encounter, "Encounter/" + encounterId);

			// A record with no detail list still adds its Encounter; only the drug loop is
			// skipped.
			if (treatment.resMediDetailList == null) continue;

			int drug = 0;
			for (NhisTreatmentData.ResMediDetail detail : treatment.resMediDetailList) {
				// drug++ numbers the details 0, 1, 2 in list order within this encounter; for
				// example, the third drug of "tr.p1.20200315.0" is "tr.p1.20200315.0.2".
				String requestId = encounterId + "." + drug++;
				Date treatDate = detail.getTreatDate(PhrSdk.COMMON_TIME_ZONE);

				PHRMedicationRequest request = new PHRMedicationRequest();
				request.setId(requestId);
				request.setPhrIdentifier(PhrSdk.getClientId(), tid);
				request.setStatus(MedicationRequest.MedicationRequestStatus.COMPLETED);
				request.setIntent(MedicationRequest.MedicationRequestIntent.ORDER);
				request.setPhrSubject(phrId);
				request.setEncounter("Encounter/" + encounterId);
				// Falls back to the visit start when the detail's treat date is null.
				request.setAuthoredOn(treatDate != null ? treatDate : startDate);

				CodeableConcept medication = new CodeableConcept().setText(detail.resPrescribeDrugName);
				// The drug name always becomes the text. A coding is added only for a non-empty
				// drug code, with the name repeated as its display.
				if (detail.resDrugCode != null && !detail.resDrugCode.isEmpty()) {
					medication.addCoding().setCode(detail.resDrugCode).setDisplay(detail.resPrescribeDrugName);
				}
				request.setMedication(medication);

				request.setDosageInstruction(new Dosage().setText(detail.resMedicationDirection));
				// Only all-digit day counts set the expected supply duration; for example, "30"
				// gives 30 d, while "30 days" leaves it unset. A digit string beyond the long
				// range makes Long.parseLong throw.
				if (detail.resPrescribeDays != null && detail.resPrescribeDays.matches("\\d+")) {
					request.getDispenseRequest().getExpectedSupplyDuration()
							.setValue(Long.parseLong(detail.resPrescribeDays)).setUnit("d");
				}
				if (detail.resPrescribeDrugEffect != null && !detail.resPrescribeDrugEffect.isEmpty()) {
					request.addNote(detail.resPrescribeDrugEffect);
				}
				FHIRUtils.addEntryResource(bundle, request, "MedicationRequest/" + requestId);
			}
		}

		// Sent only after every record has been added, so all Encounters and MedicationRequests go
		// in one transaction.
		new FHIRUtils().registBundle(bundle, resultCallback);
	}
}

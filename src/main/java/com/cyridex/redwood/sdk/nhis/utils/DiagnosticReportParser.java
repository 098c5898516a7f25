/*
 * Turns an NHIS health checkup result into one FHIR R4 transaction Bundle and submits it in a
 * single call. For each checkup entry in resPreviewList it builds a DiagnosticReport, then one
 * Observation for each non-empty measurement field. Each Observation gets an id made from phrId,
 * the checkup date and its code, is listed in the report's results and is added to the bundle as a
 * PUT entry. The report itself is added after its observations. FHIRManager.initManager runs
 * before anything is built, and FHIRUtils.registBundle runs only once the whole list has been
 * processed.
 */
package com.cyridex.redwood.sdk.nhis.utils;

import android.util.Log;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.fhir.resources.PHRDiagnosticReport;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservation;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationALT;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationAST;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationAuditoryAcuity;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBMI;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBloodGlucose;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationBloodPressure;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationCreatinine;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationGFR;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHDLCholesterol;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHealthExaminationResult;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHeight;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationHemoglobin;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationLDLCholesterol;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationOsteoporosis;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationRGTP;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationThoracicDisease;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationTotalCholesterolQuantification;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationTriglyceride;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationUrineProteins;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationVisualAcuity;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWaistCircumference;
import com.cyridex.redwood.sdk.fhir.resources.PHRObservationWeight;
import com.cyridex.redwood.sdk.nhis.model.NhisHealthCheckUpData;
import com.cyridex.redwood.sdk.utils.PHRUtils;

import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.Bundle;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.Reference;

/**
 * Stateless: every call builds its own Bundle and resources, and no field carries data from one
 * call to the next.
 */
public class DiagnosticReportParser {

	/**
	 * Submits nothing until every entry in resPreviewList has been converted. A parse failure in
	 * any entry throws out of this method before registBundle is reached, so resultCallback is not
	 * invoked for that failure. tid becomes the identifier value of every report and observation,
	 * and phrId becomes their subject.
	 */
	public void registBundleDiagnosticReport(NhisHealthCheckUpData nhisHealthCheckUpData, String tid, String phrId, FHIRUtils.OnResultCallback resultCallback) {
		
		// Fixed organization id that every report's performer reference points to, whatever the
		// checkup place.
		String org = "heatlhcheckup";
		// Passed to every observation's setData, so all observations built here carry the same
		// method type.
		PHRObservation.MethodType method = PHRObservation.MethodType.nhis;
		
		// Called before any PHR resource is constructed in this method.
		FHIRManager.initManager();
		
		// Declared outside the loop and reassigned with a new instance in each field block, so no
		// observation object is shared between entries.
		PHRObservation observation = null;
		Reference reference = null;
		
		// toString is called on the argument, so a null nhisHealthCheckUpData throws a
		// NullPointerException here, before any resource is built.
		Log.d("DiagnosticReportParser", nhisHealthCheckUpData.toString());
		// One bundle collects every checkup entry, so all of them go to the server together as a
		// single transaction.
		Bundle bundle = new Bundle();
		
		// With an empty list the loop body never runs, and the bundle is submitted with no entries
		// and no type set.
		for (NhisHealthCheckUpData.ResPreview previewData : nhisHealthCheckUpData.resPreviewList) {
			// The type is set again on every pass. It is the same value each time, so repeating it
			// has no effect.
			bundle.setType(Bundle.BundleType.TRANSACTION);
			
			PHRDiagnosticReport diagnosticReport = new PHRDiagnosticReport();
			// The identifier pairs the SDK client id with tid. Every report in the bundle gets the
			// same pair.
			diagnosticReport.setPhrIdentifier(PhrSdk.getClientId(), tid);
			diagnosticReport.setStatus(DiagnosticReport.DiagnosticReportStatus.FINAL);
			diagnosticReport.setPhrSubject(phrId);

			// checkup date comes as MMdd; build year-MM-dd from it
			StringBuffer buffer = new StringBuffer(previewData.resCheckupDate);
			// StringBuffer.insert at offset 2 splits a four-character MMdd value into "MM-dd", and
			// the year and a dash are put in front. A date string shorter than two characters
			// throws StringIndexOutOfBoundsException, and a null one throws NullPointerException
			// when the buffer is constructed.
			String checkupDate = previewData.resCheckupYear + "-" + buffer.insert(2, '-');

			// This single parsed Date is used as the report's issued and effective time, and as
			// both dates passed to each observation's setData.
			Date issueDate = PHRUtils.getDateFromString(checkupDate, PHRUtils.DATE_FORMAT);

			diagnosticReport.setIssued(issueDate);
			diagnosticReport.setEffectiveDateTime(issueDate);

			// The performer list is taken from the report, the new reference is appended, and the
			// list is set back, so any existing performers stay.
			List<Reference> performers = diagnosticReport.getPerformer();
			reference = new Reference();
			// The free-text checkup place goes in display only. The reference target is always the
			// fixed organization id.
			reference.setDisplay(previewData.resCheckupPlace);
			reference.setReference("Organization/" + org);
			performers.add(reference);
			diagnosticReport.setPerformer(performers);

			// An empty field means the measurement is absent, so no observation and no result
			// reference is created for it. A null field throws NullPointerException instead of
			// being skipped.
			if (!previewData.resJudgement.isEmpty()) {
				observation = new PHRObservationHealthExaminationResult();
				// The id is "hc." + phrId + "." + the date with its dashes removed + "." + the
				// observation's code name. For phrId "p1" this gives "hc.p1.<yyyyMMdd>.<CODE>".
				// Sending the same checkup again PUTs to the same ids, so it updates the resources
				// instead of adding new ones. Two entries with the same date share ids.
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationHealthExaminationResult) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationHealthExaminationResult) observation).setHealthExaminationResultValue(previewData.resJudgement);

				// The same relative URL is used as the report's result reference, the entry
				// fullUrl and the PUT request URL. This makes the reference point at the resource
				// the transaction writes.
				String observationResourceId = "Observation/" + observationId;

				// Results are added in the order of these blocks, so the report lists its
				// observations in that same fixed order.
				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// Double.valueOf throws NumberFormatException for non-numeric text such as "-", which
			// aborts the whole submission. The same applies to every numeric field below.
			if (!previewData.resHeight.isEmpty()) {
				observation = new PHRObservationHeight();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationHeight) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationHeight) observation).setHeightValue(Double.valueOf(previewData.resHeight));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resWeight.isEmpty()) {
				observation = new PHRObservationWeight();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationWeight) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationWeight) observation).setWeightValue(Double.valueOf(previewData.resWeight));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resWaist.isEmpty()) {
				observation = new PHRObservationWaistCircumference();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationWaistCircumference) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationWaistCircumference) observation).setWaistCircumferenceValue(Double.valueOf(previewData.resWaist));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resBMI.isEmpty()) {
				observation = new PHRObservationBMI();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationBMI) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationBMI) observation).setBMIValue(Double.valueOf(previewData.resBMI));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resSight.isEmpty()) {
				// The "/"-separated value is split into left and right. For example, "1.0/0.8"
				// gives left 1.0 and right 0.8. A value with no "/", or with nothing after it,
				// leaves split with one element, and index 1 then throws
				// ArrayIndexOutOfBoundsException.
				String leftVisualAcuity = previewData.resSight.split("/")[0];
				String rightVisualAcuity = previewData.resSight.split("/")[1];

				observation = new PHRObservationVisualAcuity();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationVisualAcuity) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationVisualAcuity) observation).setLeftVisualAcuityValue(Double.valueOf(leftVisualAcuity));
				((PHRObservationVisualAcuity) observation).setRightVisualAcuityValue(Double.valueOf(rightVisualAcuity));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The hearing result is stored as its raw text, with no numeric parsing.
			if (!previewData.resHearing.isEmpty()) {
				observation = new PHRObservationAuditoryAcuity();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationAuditoryAcuity) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationAuditoryAcuity) observation).setAuditoryAcuityValue(previewData.resHearing);

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resBloodPressure.isEmpty()) {
				// "120/80" gives systolic 120 and diastolic 80. The halves are parsed with
				// Long.valueOf, so a decimal reading such as "120.5" throws NumberFormatException,
				// and a missing "/" fails as in the sight block.
				String sbp = previewData.resBloodPressure.split("/")[0];
				String dbp = previewData.resBloodPressure.split("/")[1];

				observation = new PHRObservationBloodPressure();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationBloodPressure) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationBloodPressure) observation).setSbpValue(Long.valueOf(sbp));
				((PHRObservationBloodPressure) observation).setDbpValue(Long.valueOf(dbp));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The urine protein result is kept as text, so values such as "negative" are accepted
			// unchanged.
			if (!previewData.resUrinaryProtein.isEmpty()) {
				observation = new PHRObservationUrineProteins();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationUrineProteins) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationUrineProteins) observation).setUrineProteinsValue(previewData.resUrinaryProtein);

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resHemoglobin.isEmpty()) {
				observation = new PHRObservationHemoglobin();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationHemoglobin) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationHemoglobin) observation).setHemoglobinValue(Double.valueOf(previewData.resHemoglobin));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The blood sugar is parsed as a whole number, so "95.0" throws NumberFormatException
			// even though most other lab fields accept decimals. The measurement time is always
			// FASTING, because the source field is the fasting value.
			if (!previewData.resFastingBloodSuger.isEmpty()) {
				observation = new PHRObservationBloodGlucose();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationBloodGlucose) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationBloodGlucose) observation).setBloodSugarLevelValue(Long.valueOf(previewData.resFastingBloodSuger));
				((PHRObservationBloodGlucose) observation).setMeasurementTimeValue(PHRObservationBloodGlucose.MeasurementTime.FASTING);

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The cholesterol blocks differ from one another only in the observation class and
			// setter. Each parses its field as a Double.
			if (!previewData.resTotalCholesterol.isEmpty()) {
				observation = new PHRObservationTotalCholesterolQuantification();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationTotalCholesterolQuantification) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationTotalCholesterolQuantification) observation).setTotalCholesterolValue(Double.valueOf(previewData.resTotalCholesterol));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resHDLCholesterol.isEmpty()) {
				observation = new PHRObservationHDLCholesterol();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationHDLCholesterol) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationHDLCholesterol) observation).setHdlCholesterolValue(Double.valueOf(previewData.resHDLCholesterol));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resTriglyceride.isEmpty()) {
				observation = new PHRObservationTriglyceride();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationTriglyceride) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationTriglyceride) observation).setTriglycerideValue(Double.valueOf(previewData.resTriglyceride));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The LDL block is placed after triglyceride, so its observation and result reference
			// come later in the report than HDL's.
			if (!previewData.resLDLCholesterol.isEmpty()) {
				observation = new PHRObservationLDLCholesterol();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationLDLCholesterol) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationLDLCholesterol) observation).setLdlCholesterolValue(Double.valueOf(previewData.resLDLCholesterol));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// Creatinine and GFR are separate fields, and each produces its own observation only
			// when non-empty. One does not depend on the other.
			if (!previewData.resSerumCreatinine.isEmpty()) {
				observation = new PHRObservationCreatinine();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationCreatinine) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationCreatinine) observation).setCreatinineValue(Double.valueOf(previewData.resSerumCreatinine));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resGFR.isEmpty()) {
				observation = new PHRObservationGFR();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationGFR) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationGFR) observation).setGfrValue(Double.valueOf(previewData.resGFR));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The liver enzyme blocks (AST, ALT and resyGPT) each parse their field as a Double
			// into their own observation.
			if (!previewData.resAST.isEmpty()) {
				observation = new PHRObservationAST();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationAST) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationAST) observation).setAstValue(Double.valueOf(previewData.resAST));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resALT.isEmpty()) {
				observation = new PHRObservationALT();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationALT) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationALT) observation).setAltValue(Double.valueOf(previewData.resALT));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			if (!previewData.resyGPT.isEmpty()) {
				observation = new PHRObservationRGTP();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationRGTP) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationRGTP) observation).setYgptValue(Double.valueOf(previewData.resyGPT));

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// Like hearing and urine protein, the chest result is passed through as text.
			if (!previewData.resTBChestDisease.isEmpty()) {
				observation = new PHRObservationThoracicDisease();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationThoracicDisease) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationThoracicDisease) observation).setThoracicDiseaseValue(previewData.resTBChestDisease);

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// Osteoporosis is the last observation block, so its entry comes just before the
			// report's own entry.
			if (!previewData.resOsteoporosis.isEmpty()) {
				observation = new PHRObservationOsteoporosis();
				String observationId = "hc." + phrId + "." + checkupDate.replace("-", "") + "." + observation.getPhrCode().name();
				((PHRObservationOsteoporosis) observation).setData(observationId, tid, phrId, issueDate, issueDate, method);
				((PHRObservationOsteoporosis) observation).setOsteoporosisValue(previewData.resOsteoporosis);

				String observationResourceId = "Observation/" + observationId;

				diagnosticReport.addResult().setReference(observationResourceId);

				bundle.addEntry().setFullUrl(observationResourceId)
						.setResource(observation)
						.getRequest()
						.setUrl(observationResourceId)
						.setMethod(Bundle.HTTPVerb.PUT);
			}

			// The report id is the observation id stem without the code suffix, so a report and
			// its observations share the "hc.<phrId>.<date>" prefix. Two entries with the same
			// checkup date produce the same report id.
			String resourceId = "hc." + phrId + "." + checkupDate.replace("-", "");
			diagnosticReport.setId(resourceId);
			// The report entry gets a PUT URL but, unlike the observation entries, no fullUrl.
			java.lang.String resourceUrl = "DiagnosticReport" + "/" + resourceId;
			// The report is added after all of its observations, so within each checkup its entry
			// follows every observation entry it references.
			bundle.addEntry()
					.setResource(diagnosticReport)
					.getRequest()
					.setUrl(resourceUrl)
					.setMethod(Bundle.HTTPVerb.PUT);
		}

		// Runs once, after the loop, so the server gets either the whole set of checkups or
		// nothing from this call.
		FHIRUtils fhirUtils = new FHIRUtils();
		// The outcome of the transaction is reported through the caller's callback. Exceptions
		// thrown while building the bundle occur before this point.
		fhirUtils.registBundle(bundle, resultCallback);
	}

}

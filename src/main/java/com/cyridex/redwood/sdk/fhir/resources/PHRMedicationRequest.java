/*
 * Extends the R4 MedicationRequest with fluent setters that each return this, so calls can be
 * chained. They build the identifier, patient subject, authored time, encounter, notes and dosage
 * from plain values. The class also parses bare ids out of reference strings and maps status codes
 * to MedicationRequestStatus.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import com.cyridex.redwood.sdk.common.PhrSdk;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.Dosage;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.MedicationRequest;
import org.hl7.fhir.r4.model.Reference;

public class PHRMedicationRequest extends MedicationRequest {
	public PHRMedicationRequest() {
		super();
	}
	
	//MedicationRequest로부터 PHRMedicationRequest 객체 생성
	public PHRMedicationRequest(MedicationRequest org) {
		org.copyValues(this);
	}
	
	/**
	 * Replaces any existing identifiers with this single system/value pair.
	 */
	public PHRMedicationRequest setPhrIdentifier(String system, String value) {
		List<Identifier> listId = new ArrayList<>();
		Identifier id = new Identifier();
		id.setSystem(system);
		id.setValue(value);
		listId.add(id);
		setIdentifier(listId);
		return this;
	}
	
	public PHRMedicationRequest setPhrSubject(String subjectId) {
		String subjectRef = subjectId;
		if(!subjectId.contains("Patient/")) subjectRef="Patient/"+subjectId;
		Reference subj = new Reference();
		subj.setReference(subjectRef);
		setSubject(subj);
		return this;
	}
	
	/**
	 * Overrides the library setter so the date is stored in PhrSdk.COMMON_TIME_ZONE, and the
	 * narrower return type allows chaining.
	 */
	@Override
	public PHRMedicationRequest setAuthoredOn(Date date) {
		super.setAuthoredOnElement(new DateTimeType(date, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE));
		return this;
	}
	
	/**
	 * Stores the string unchanged; unlike setPhrSubject, no resource-type prefix is added.
	 */
	public PHRMedicationRequest setEncounter(String encounterRef) {
		Reference r = new Reference();
		r.setReference(encounterRef);
		setEncounter(r);
		return this;
	}
	
	/**
	 * Replaces all notes with one; addNote below appends instead.
	 */
	public PHRMedicationRequest setNote(String note) {
		List<Annotation> ann = new ArrayList<>();
		Annotation a = new Annotation();
		a.setText(note);
		ann.add(a);
		setNote(ann);
		return this;
	}
	
	public PHRMedicationRequest addNote(String note) {
		Annotation a = new Annotation();
		a.setText(note);
		
		// a is an Annotation, so this resolves to the library's addNote(Annotation), not to this
		// String overload.
		addNote(a);
		return this;
	}
	
	/**
	 * Replaces the dosage list with a list holding only this dosage.
	 */
	public PHRMedicationRequest setDosageInstruction(Dosage dosage) {
		List<Dosage> dosageList = new ArrayList<>();
		dosageList.add(dosage);
		setDosageInstruction(dosageList);
		return this;
	}
	/******************************************************************************************
	 * protected 
	 ******************************************************************************************/
	protected String getIdNumber(String idRef) {
		String ret = "NULL";
		try {
			// Same parsing as the other classes: "MedicationRequest/5" gives "5", and a string
			// lacking the marker gives "NULL".
			String[] arrRef = idRef.split("MedicationRequest/");
			String[] arrInx = arrRef[1].split("/");
			if (arrInx[0] != null) {
				ret = arrInx[0];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	protected String getPatientIdNumber(String idRef) {
		String ret = "NULL";
		try {
			String[] arrRef = idRef.split("Patient/");
			String[] arrInx = arrRef[1].split("/");
			if (arrInx[0] != null) {
				ret = arrInx[0];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	protected String getEncounterIdNumber(String idRef) {
		String ret = "NULL";
		try {
			String[] arrRef = idRef.split("Encounter/");
			String[] arrInx = arrRef[1].split("/");
			if (arrInx[0] != null) {
				ret = arrInx[0];
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public MedicationRequestStatus getMedicationRequestStatus(String MedicationRequestStatusCode) {
		MedicationRequestStatus ret = null;
		try {
			// Lowercases first, so "Active" maps to ACTIVE; an unknown code is caught and returns
			// null, while a null argument throws NullPointerException.
			ret = MedicationRequestStatus.fromCode(MedicationRequestStatusCode.toLowerCase());
		} catch(FHIRException ex) {
			ex.printStackTrace();
		}
		return ret;
	}
}

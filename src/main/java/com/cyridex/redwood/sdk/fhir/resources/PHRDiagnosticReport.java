/*
 * Extends the R4 DiagnosticReport with helpers that set its identifier, patient subject and
 * effective time from plain strings and dates. It also has parsers that cut a bare id out of a
 * reference string. The no-argument constructor presets the report code, and every date is stored
 * in PhrSdk.COMMON_TIME_ZONE.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.fhir.constants.PHRCodeableConceptConst;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.DateTimeType;
import org.hl7.fhir.r4.model.DiagnosticReport;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Reference;

public class PHRDiagnosticReport extends DiagnosticReport {
	
	public PHRDiagnosticReport() {
		super();
		setCode(PHRCodeableConceptConst.DiagnosticReport.getCodeableConcept());
	}
	
	/**
	 * Runs the implicit super() rather than this(), so the preset code is skipped and copyValues
	 * fills every value from org.
	 */
	public PHRDiagnosticReport(DiagnosticReport org) {
		org.copyValues(this);
	}
	
	/**
	 * Replaces any existing identifiers with a list holding just this one system/value pair.
	 */
	public void setPhrIdentifier(String system, String value) {
		List<Identifier> listId = new ArrayList<>();
		Identifier id = new Identifier();
		id.setSystem(system);
		id.setValue(value);
		listId.add(id);
		setIdentifier(listId);
	}
	
	public void setPhrSubject(String subjectId) {
		String subjectRef = subjectId;
		// Any value that already contains "Patient/" is kept, so "123" becomes "Patient/123" while
		// "Patient/123" stays as it is; a null id throws NullPointerException.
		if(!subjectId.contains("Patient/")) subjectRef="Patient/"+subjectId;
		Reference subj = new Reference();
		subj.setReference(subjectRef);
		setSubject(subj);
	}
	
	public void setEffectiveDateTime(Date dateOfFirstService) {
		DateTimeType dt = new DateTimeType(dateOfFirstService, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE);
		setEffective(dt);
	}
	
	public void setEffectivePeriod(Date start, Date end) {
		Period p = new Period();
		p.setStartElement(new DateTimeType(start, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE));
		p.setEndElement(new DateTimeType(end, DateTimeType.DEFAULT_PRECISION, PhrSdk.COMMON_TIME_ZONE));
		setEffective(p);
	}
	
	/**
	 * Needs a date-time effective value, such as setEffectiveDateTime stores; after
	 * setEffectivePeriod the library accessor throws FHIRException.
	 */
	public Date getEffectiveDate() {
		return getEffectiveDateTimeType().getValue();
	}
	
	protected String getIdNumber(String idRef) {
		String ret = "NULL";
		try {
			// For "DiagnosticReport/7/_history/2" the split gives "" and "7/_history/2", so "7" is
			// returned. Without the marker, or with nothing after it, arrRef[1] is out of range
			// and the catch returns "NULL". The Patient and Encounter parsers below work the same
			// way.
			String[] arrRef = idRef.split("DiagnosticReport/");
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
}

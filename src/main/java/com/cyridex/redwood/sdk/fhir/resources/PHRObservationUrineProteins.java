/*
 * Wraps a FHIR Observation as a urine-protein result held as text. Each constructor fixes the code
 * type, and setData fills the common fields with the millisecond date format. The value goes
 * through the string setter and getter.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationUrineProteins extends PHRObservation {
	public PHRObservationUrineProteins() {
		phrCodeType = PHRObservation.CodeType.urineProteins;
	}

	public PHRObservationUrineProteins(Observation observation) {
		super(observation);
		// Assigned after the base constructor, overriding any code type it set.
		phrCodeType = PHRObservation.CodeType.urineProteins;
	}

	public PHRObservationUrineProteins(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.urineProteins;
		// Relies on phrCodeType being assigned first, as setData forwards it.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationUrineProteins setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	public PHRObservationUrineProteins setUrineProteinsValue(String theValue) {
		setValue(theValue);
		return this;
	}

	public String getUrineProteinsValue() {
		return getValueString(phrCodeType);
	}
}

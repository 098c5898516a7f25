/*
 * Wraps a FHIR Observation as a thoracic-disease record whose result is free text. Constructors
 * fix the code type, setData fills the common fields with the millisecond date format, and the
 * value is written and read as a string.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationThoracicDisease extends PHRObservation {
	public PHRObservationThoracicDisease() {
		phrCodeType = PHRObservation.CodeType.thoracicDisease;
	}

	public PHRObservationThoracicDisease(Observation observation) {
		super(observation);
		// Assigned after super(observation), so this code type replaces whatever the base
		// constructor left.
		phrCodeType = PHRObservation.CodeType.thoracicDisease;
	}

	public PHRObservationThoracicDisease(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.thoracicDisease;
		// Depends on the line above, since setData forwards phrCodeType.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationThoracicDisease setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	public PHRObservationThoracicDisease setThoracicDiseaseValue(String theValue) {
		setValue(theValue);
		return this;
	}

	public String getThoracicDiseaseValue() {
		// Reads with the same code type that every constructor sets.
		return getValueString(phrCodeType);
	}
}

/*
 * Wraps a FHIR Observation as a waist-circumference measurement. Every constructor fixes the code
 * type, and setData fills the shared fields using the millisecond date format. The value is a
 * waistCircumference quantity read back as a double.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationWaistCircumference extends PHRObservation {
	public PHRObservationWaistCircumference() {
		phrCodeType = PHRObservation.CodeType.waistCircumference;
	}

	public PHRObservationWaistCircumference(Observation observation) {
		super(observation);
		// Set after super(observation), so the code type from the wrapped observation is replaced.
		phrCodeType = PHRObservation.CodeType.waistCircumference;
	}

	public PHRObservationWaistCircumference(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.waistCircumference;
		// Follows the assignment because setData passes phrCodeType to the base.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationWaistCircumference setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	/**
	 * Returns this so calls can be chained after setData.
	 */
	public PHRObservationWaistCircumference setWaistCircumferenceValue(double theValue) {
		setValue(PHRObservation.QuantityType.waistCircumference, theValue);
		return this;
	}

	public double getWaistCircumferenceValue() {
		return getValueDouble(phrCodeType);
	}
}

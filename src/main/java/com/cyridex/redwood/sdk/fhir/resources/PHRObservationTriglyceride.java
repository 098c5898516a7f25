/*
 * Wraps a FHIR Observation as a triglyceride measurement. The code type is fixed in every
 * constructor, and shared fields go in through setData with the millisecond date format. The value
 * is a quantity read back as a double.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationTriglyceride extends PHRObservation {
	public PHRObservationTriglyceride() {
		phrCodeType = PHRObservation.CodeType.triglyceride;
	}

	public PHRObservationTriglyceride(Observation observation) {
		super(observation);
		// Set after super(observation), so this type's code wins over the base constructor's.
		phrCodeType = PHRObservation.CodeType.triglyceride;
	}

	public PHRObservationTriglyceride(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.triglyceride;
		// Order matters, because setData passes phrCodeType on to the base.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationTriglyceride setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	public PHRObservationTriglyceride setTriglycerideValue(double theValue) {
		setValue(PHRObservation.QuantityType.triglyceride, theValue);
		return this;
	}

	public double getTriglycerideValue() {
		return getValueDouble(phrCodeType);
	}
}

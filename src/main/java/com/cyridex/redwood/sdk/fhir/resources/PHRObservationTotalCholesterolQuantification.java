/*
 * Wraps a FHIR Observation as a total-cholesterol measurement. Constructors fix the code type, and
 * setData fills the shared fields with the millisecond date format. The number is stored as a
 * quantity tagged totalCholesterolQuantification and read back as a double.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationTotalCholesterolQuantification extends PHRObservation {
	public PHRObservationTotalCholesterolQuantification() {
		phrCodeType = PHRObservation.CodeType.totalCholesterolQuantification;
	}

	public PHRObservationTotalCholesterolQuantification(Observation observation) {
		super(observation);
		// Runs after super(observation), so the wrapped observation's code type is overridden.
		phrCodeType = PHRObservation.CodeType.totalCholesterolQuantification;
	}

	public PHRObservationTotalCholesterolQuantification(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.totalCholesterolQuantification;
		// Must follow the assignment above, because setData hands phrCodeType to the base.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationTotalCholesterolQuantification setData(String theSubjectId, String theHostId,
			String theEncounterId, Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	/**
	 * Tags the value with its quantity type, while the getter reads it back by code type only.
	 */
	public PHRObservationTotalCholesterolQuantification setTotalCholesterolValue(double theValue) {
		setValue(PHRObservation.QuantityType.totalCholesterolQuantification, theValue);
		return this;
	}

	public double getTotalCholesterolValue() {
		return getValueDouble(phrCodeType);
	}
}

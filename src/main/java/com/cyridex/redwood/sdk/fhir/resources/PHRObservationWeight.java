/*
 * Wraps a FHIR Observation as a body-weight measurement. Each constructor fixes the code type, and
 * setData fills the shared fields with the millisecond date format. The weight is a quantity read
 * back as a double.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationWeight extends PHRObservation {
	public PHRObservationWeight() {
		phrCodeType = PHRObservation.CodeType.weight;
	}

	public PHRObservationWeight(Observation observation) {
		super(observation);
		// Assigned after super(observation) to override its code type.
		phrCodeType = PHRObservation.CodeType.weight;
	}

	public PHRObservationWeight(String theSubjectId, String theHostId, String theEncounterId, Date theObservationDate,
			Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.weight;
		// Needs phrCodeType set first, since setData forwards it.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationWeight setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	public PHRObservationWeight setWeightValue(double theValue) {
		setValue(PHRObservation.QuantityType.weight, theValue);
		return this;
	}

	/**
	 * Reads by code type, matching the one every constructor sets.
	 */
	public double getWeightValue() {
		return getValueDouble(phrCodeType);
	}
}

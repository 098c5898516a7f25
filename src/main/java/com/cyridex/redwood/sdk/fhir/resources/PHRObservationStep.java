/*
 * Wraps a FHIR Observation as a step-count record. Each constructor fixes the code type to step,
 * and the count is kept in a stepCount component as a whole number.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationStep extends PHRObservation {
	public PHRObservationStep() {
		phrCodeType = PHRObservation.CodeType.step;
	}

	public PHRObservationStep(Observation observation) {
		super(observation);
		// Set after the base constructor runs, so the wrapped observation's own code type is
		// overridden.
		phrCodeType = PHRObservation.CodeType.step;
	}

	public PHRObservationStep(String theSubjectId, String theHostId, String theEncounterId, Date theObservationDate,
			Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.step;
		// Runs after the assignment above because setData forwards phrCodeType to the base.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	/**
	 * Unlike the sibling types, passes dailyDateFormat rather than millisDateFormat to the base
	 * setData.
	 */
	public PHRObservationStep setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, dailyDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	public PHRObservationStep setStepValue(long theValue) {
		setComponent(PHRObservation.ComponentCodeType.stepCount, PHRObservation.ComponentQuantityType.stepCount,
				theValue);
		return this;
	}

	public long getStepValue() {
		return getComponentValueLong(PHRObservation.ComponentCodeType.stepCount);
	}
}

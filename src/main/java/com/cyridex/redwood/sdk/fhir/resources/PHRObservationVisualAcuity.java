/*
 * Wraps a FHIR Observation as a visual-acuity record with two decimal components, one per eye.
 * Constructors fix the code type, and setData fills the shared fields with the millisecond date
 * format. Left and right values are written with addComponent under their own component codes, and
 * each getter finds its eye by that code.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationVisualAcuity extends PHRObservation {
	public PHRObservationVisualAcuity() {
		phrCodeType = PHRObservation.CodeType.visualAcuity;
	}

	public PHRObservationVisualAcuity(Observation observation) {
		super(observation);
		// Overrides the code type left by super(observation).
		phrCodeType = PHRObservation.CodeType.visualAcuity;
	}

	public PHRObservationVisualAcuity(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		phrCodeType = PHRObservation.CodeType.visualAcuity;
		// Must come after the assignment above, because setData forwards phrCodeType.
		setData(theSubjectId, theHostId, theEncounterId, theObservationDate, theExampleDate, theMethodType);
	}

	public PHRObservationVisualAcuity setData(String theSubjectId, String theHostId, String theEncounterId,
			Date theObservationDate, Date theExampleDate, PHRObservation.MethodType theMethodType) {
		// set Common Data first
		setData(theSubjectId, phrCodeType, millisDateFormat, theHostId, theEncounterId, theObservationDate,
				theExampleDate, theMethodType);

		return this;
	}

	public PHRObservationVisualAcuity setLeftVisualAcuityValue(double theValue) {
		addComponent(PHRObservation.ComponentCodeType.leftVisualAcuity,
				PHRObservation.ComponentQuantityType.leftVisualAcuity, theValue);
		return this;
	}

	/**
	 * Mirrors the left setter, using the right-eye component and quantity codes.
	 */
	public PHRObservationVisualAcuity setRightVisualAcuityValue(double theValue) {
		addComponent(PHRObservation.ComponentCodeType.rightVisualAcuity,
				PHRObservation.ComponentQuantityType.rightVisualAcuity, theValue);
		return this;
	}

	public double getLeftVisualAcuityValue() {
		// Looked up by the left component code, read as a decimal like the setter stores it.
		return getComponentValueDouble(PHRObservation.ComponentCodeType.leftVisualAcuity);
	}

	/**
	 * Looks up the right component code, the one the right setter writes, and reads it as a
	 * decimal.
	 */
	public double getRightVisualAcuityValue() {
		return getComponentValueDouble(PHRObservation.ComponentCodeType.rightVisualAcuity);
	}
}

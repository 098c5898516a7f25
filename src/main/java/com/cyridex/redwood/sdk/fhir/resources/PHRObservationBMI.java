/*
 * Presents a FHIR R4 Observation as a body mass index record, fixing the inherited code type to
 * the BMI code in each constructor. A new record is filled through the six-argument constructor or
 * setData, and its number is then set with setBMIValue. A wrapped Observation is read back with
 * getBMIValue.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationBMI extends PHRObservation {

    public PHRObservationBMI() {
        phrCodeType = CodeType.bodyMassIndex;
    }

    public PHRObservationBMI(Observation observation) {
        super(observation);
        // Runs after super(observation), so the BMI code replaces any code type the base
        // constructor set.
        phrCodeType = CodeType.bodyMassIndex;
    }

    public PHRObservationBMI(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Must come before setData, because setData forwards phrCodeType to the base class.
        phrCodeType = CodeType.bodyMassIndex;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationBMI setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationBMI setBMIValue(double bmiValue) {
        this.setValue(QuantityType.bodyMassIndex, bmiValue);
        return this;
    }

    public double getBMIValue() {
        return getValueDouble(phrCodeType);
    }
}

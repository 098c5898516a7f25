/*
 * Presents a FHIR R4 Observation as a hemoglobin record with a single numeric value. Each
 * constructor fixes the code type before setData forwards it to the base class. setHemoglobinValue
 * stores the number under the hemoglobin quantity type, and getHemoglobinValue reads it back as a
 * double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationHemoglobin extends PHRObservation {

    public PHRObservationHemoglobin() {
        phrCodeType = CodeType.hemoglobin;
    }

    public PHRObservationHemoglobin(Observation observation) {
        // Runs first, so the hemoglobin code set next replaces whatever the base constructor
        // chose.
        super(observation);
        phrCodeType = CodeType.hemoglobin;
    }

    public PHRObservationHemoglobin(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned before setData, because setData passes phrCodeType on.
        phrCodeType = CodeType.hemoglobin;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationHemoglobin setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationHemoglobin setHemoglobinValue(double hemoglobinValue) {
        this.setValue(QuantityType.hemoglobin, hemoglobinValue);
        return this;
    }

    public double getHemoglobinValue() {
        return getValueDouble(phrCodeType);
    }
}

/*
 * Presents a FHIR R4 Observation as a creatinine record holding one numeric value rather than
 * components. Each constructor fixes the code type before setData forwards it. setCreatinineValue
 * stores the number tagged with the creatinine quantity type, and getCreatinineValue reads it back
 * as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationCreatinine extends PHRObservation {

    public PHRObservationCreatinine() {
        phrCodeType = CodeType.creatinine;
    }

    public PHRObservationCreatinine(Observation observation) {
        // Overrides whatever code type the base constructor set from the wrapped Observation.
        super(observation);
        phrCodeType = CodeType.creatinine;
    }

    public PHRObservationCreatinine(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned before setData, because setData forwards phrCodeType.
        phrCodeType = CodeType.creatinine;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationCreatinine setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationCreatinine setCreatinineValue(double creatinineValue) {
        this.setValue(QuantityType.creatinine, creatinineValue);
        return this;
    }

    public double getCreatinineValue() {
        return getValueDouble(phrCodeType);
    }
}

/*
 * Presents a FHIR R4 Observation as a hip circumference record holding one numeric value. Each
 * constructor fixes the code type before setData forwards it to the base class.
 * setHipCircumferenceValue stores the number under the matching quantity type, and
 * getHipCircumferenceValue reads it back as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationHipCircumference extends PHRObservation {

    public PHRObservationHipCircumference() {
        phrCodeType = CodeType.hipCircumference;
    }

    public PHRObservationHipCircumference(Observation observation) {
        // Wraps the given Observation, then forces the code type to hip circumference whatever the
        // base constructor set.
        super(observation);
        phrCodeType = CodeType.hipCircumference;
    }

    public PHRObservationHipCircumference(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Set before setData, which forwards phrCodeType.
        phrCodeType = CodeType.hipCircumference;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationHipCircumference setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationHipCircumference setHipCircumferenceValue(double hipCircumferenceValue) {
        this.setValue(QuantityType.hipCircumference, hipCircumferenceValue);
        return this;
    }

    public double getHipCircumferenceValue() {
        return getValueDouble(phrCodeType);
    }
}

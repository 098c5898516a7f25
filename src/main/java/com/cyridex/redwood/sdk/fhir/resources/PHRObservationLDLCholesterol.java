/*
 * Presents a FHIR R4 Observation as an LDL cholesterol record with one numeric value. Each
 * constructor sets the code type before setData forwards it to the base class.
 * setLdlCholesterolValue stores the number under the matching quantity type, and
 * getLdlCholesterolValue reads it back as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationLDLCholesterol extends PHRObservation {

    public PHRObservationLDLCholesterol() {
        phrCodeType = CodeType.ldlCholesterol;
    }

    public PHRObservationLDLCholesterol(Observation observation) {
        // Runs first, so the LDL code assigned next replaces any code type the base constructor
        // chose.
        super(observation);
        phrCodeType = CodeType.ldlCholesterol;
    }

    public PHRObservationLDLCholesterol(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned first because setData passes phrCodeType on.
        phrCodeType = CodeType.ldlCholesterol;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationLDLCholesterol setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationLDLCholesterol setLdlCholesterolValue(double ldlCholesterolValue) {
        this.setValue(QuantityType.ldlCholesterol, ldlCholesterolValue);
        return this;
    }

    public double getLdlCholesterolValue() {
        return getValueDouble(phrCodeType);
    }
}

/*
 * Presents a FHIR R4 Observation as an HDL cholesterol record with one numeric value. Each
 * constructor sets the code type before setData forwards it to the base class.
 * setHdlCholesterolValue stores the number under the matching quantity type, and
 * getHdlCholesterolValue reads it back as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationHDLCholesterol extends PHRObservation {

    public PHRObservationHDLCholesterol() {
        phrCodeType = CodeType.hdlCholesterol;
    }

    public PHRObservationHDLCholesterol(Observation observation) {
        // Runs first, so the HDL code set on the next line replaces any code type the base
        // constructor chose.
        super(observation);
        phrCodeType = CodeType.hdlCholesterol;
    }

    public PHRObservationHDLCholesterol(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned first because setData passes phrCodeType on.
        phrCodeType = CodeType.hdlCholesterol;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationHDLCholesterol setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationHDLCholesterol setHdlCholesterolValue(double hdlCholesterolValue) {
        this.setValue(QuantityType.hdlCholesterol, hdlCholesterolValue);
        return this;
    }

    public double getHdlCholesterolValue() {
        return getValueDouble(phrCodeType);
    }
}

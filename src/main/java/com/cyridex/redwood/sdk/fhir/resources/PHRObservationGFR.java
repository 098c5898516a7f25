/*
 * Presents a FHIR R4 Observation as a gfr record holding a single numeric value. Each constructor
 * fixes the code type before setData forwards it. setGfrValue writes the number under the gfr
 * quantity type, and getGfrValue reads it back as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationGFR extends PHRObservation {

    public PHRObservationGFR() {
        phrCodeType = CodeType.gfr;
    }

    public PHRObservationGFR(Observation observation) {
        // The base class takes the Observation first, and the gfr code then replaces any code type
        // it set.
        super(observation);
        phrCodeType = CodeType.gfr;
    }

    public PHRObservationGFR(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Must come before setData, which forwards phrCodeType.
        phrCodeType = CodeType.gfr;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationGFR setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationGFR setGfrValue(double gfrValue) {
        this.setValue(QuantityType.gfr, gfrValue);
        return this;
    }

    public double getGfrValue() {
        return getValueDouble(phrCodeType);
    }
}

/*
 * Presents a FHIR R4 Observation as a height record holding one numeric value. Each constructor
 * fixes the code type before setData forwards it. setHeightValue stores the number under the
 * height quantity type, and getHeightValue reads it back as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationHeight extends PHRObservation {

    public PHRObservationHeight() {
        phrCodeType = CodeType.height;
    }

    public PHRObservationHeight(Observation observation) {
        // The base class takes the Observation first, and the height code then replaces any code
        // type it set.
        super(observation);
        phrCodeType = CodeType.height;
    }

    public PHRObservationHeight(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Must come before setData, which forwards phrCodeType.
        phrCodeType = CodeType.height;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationHeight setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationHeight setHeightValue(double heightValue) {
        this.setValue(QuantityType.height, heightValue);
        return this;
    }

    public double getHeightValue() {
        return getValueDouble(phrCodeType);
    }
}

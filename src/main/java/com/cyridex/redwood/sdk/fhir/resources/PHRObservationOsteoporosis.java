/*
 * Presents a FHIR R4 Observation as an osteoporosis record whose value is text rather than a
 * quantity. Each constructor fixes the code type before setData forwards it. setOsteoporosisValue
 * stores the string, and getOsteoporosisValue reads it back by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationOsteoporosis extends PHRObservation {

    public PHRObservationOsteoporosis() {
        phrCodeType = CodeType.osteoporosis;
    }

    public PHRObservationOsteoporosis(Observation observation) {
        // Wraps the given Observation, then forces the code type to the osteoporosis code.
        super(observation);
        phrCodeType = CodeType.osteoporosis;
    }

    public PHRObservationOsteoporosis(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Set before setData, which hands phrCodeType to the base class.
        phrCodeType = CodeType.osteoporosis;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationOsteoporosis setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationOsteoporosis setOsteoporosisValue(String osteoporosisValue) {
        // Uses the string overload of setValue, so no quantity type is attached.
        setValue(osteoporosisValue);
        return this;
    }

    public String getOsteoporosisValue() {
        return getValueString(phrCodeType);
    }
}

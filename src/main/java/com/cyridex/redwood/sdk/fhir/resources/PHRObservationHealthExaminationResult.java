/*
 * Presents a FHIR R4 Observation as a health examination result record whose value is text rather
 * than a quantity. Each constructor fixes the code type before setData forwards it.
 * setHealthExaminationResultValue stores the string, and getHealthExaminationResultValue reads it
 * back by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationHealthExaminationResult extends PHRObservation {

    public PHRObservationHealthExaminationResult() {
        phrCodeType = CodeType.healthExaminationResult;
    }

    public PHRObservationHealthExaminationResult(Observation observation) {
        // Wraps the given Observation, then forces the code type to the examination result code.
        super(observation);
        phrCodeType = CodeType.healthExaminationResult;
    }

    public PHRObservationHealthExaminationResult(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Set before setData, which forwards phrCodeType to the base class.
        phrCodeType = CodeType.healthExaminationResult;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationHealthExaminationResult setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationHealthExaminationResult setHealthExaminationResultValue(String healthExaminationResult) {
        // Uses the string overload of setValue, which takes no quantity type, unlike the numeric
        // records.
        this.setValue(healthExaminationResult);
        return this;
    }

    public String getHealthExaminationResultValue() {
        return getValueString(phrCodeType);
    }


}

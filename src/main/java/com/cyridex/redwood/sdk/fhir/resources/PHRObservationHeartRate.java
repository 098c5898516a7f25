/*
 * Presents a FHIR R4 Observation as a heart rate record whose reading is held in a component
 * rather than in a single value. Each constructor fixes the code type before setData forwards it.
 * setHeartRateValue writes the component through setComponent, and getHeartRateValue reads it back
 * as a long by the same component code.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationHeartRate extends PHRObservation {

    public PHRObservationHeartRate() {
        phrCodeType = CodeType.heartRate;
    }

    public PHRObservationHeartRate(Observation observation) {
        super(observation);
        phrCodeType = CodeType.heartRate;
    }

    public PHRObservationHeartRate(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned first, because setData hands phrCodeType to the base class.
        phrCodeType = CodeType.heartRate;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationHeartRate setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationHeartRate setHeartRateValue(long heartRateValue) {
        // Goes through setComponent rather than addComponent, keyed by the heart-rate component
        // code that the getter also reads.
        setComponent(ComponentCodeType.heartRateValue, ComponentQuantityType.heartRateValue, heartRateValue);
        return this;
    }

    public long getHeartRateValue() {
        return getComponentValueLong(ComponentCodeType.heartRateValue);
    }
}

/*
 * Presents a FHIR R4 Observation as a blood pressure record whose sbp and dbp readings are kept as
 * two components instead of a single value. Each constructor fixes the code type before setData
 * forwards it to the base class. setSbpValue and setDbpValue write the components through
 * addComponent, and the getters read them back as longs by component code.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationBloodPressure extends PHRObservation {

    public PHRObservationBloodPressure() {
        phrCodeType = CodeType.bloodPressure;
    }

    public PHRObservationBloodPressure(Observation observation) {
        super(observation);
        phrCodeType = CodeType.bloodPressure;
    }

    public PHRObservationBloodPressure(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Set first, since setData hands phrCodeType to the base class.
        phrCodeType = CodeType.bloodPressure;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationBloodPressure setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    /**
     * Returns this so calls chain, for example new
     * PHRObservationBloodPressure(...).setSbpValue(120).setDbpValue(80).
     */
    public PHRObservationBloodPressure setSbpValue(long sbpValue) {
        addComponent(ComponentCodeType.sbp, ComponentQuantityType.sbp, sbpValue);
        return this;
    }

    public PHRObservationBloodPressure setDbpValue(long dbpValue) {
        addComponent(ComponentCodeType.dbp, ComponentQuantityType.dbp, dbpValue);
        return this;
    }

    public long getSbpValue() {
        return getComponentValueLong(ComponentCodeType.sbp);
    }

    public long getDbpValue() {
        return getComponentValueLong(ComponentCodeType.dbp);
    }


}

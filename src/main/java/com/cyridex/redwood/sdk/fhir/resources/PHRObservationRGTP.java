/*
 * Presents a FHIR R4 Observation as an rGtp record holding one numeric value. Each constructor
 * fixes the code type before setData forwards it. setYgptValue writes the number under the rGtp
 * quantity type, and getYgptValue reads it back as a double by code type.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationRGTP extends PHRObservation {

    public PHRObservationRGTP() {
        phrCodeType = CodeType.rGtp;
    }

    public PHRObservationRGTP(Observation observation) {
        // Runs first, so the rGtp code set next replaces whatever the base constructor chose.
        super(observation);
        phrCodeType = CodeType.rGtp;
    }

    public PHRObservationRGTP(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                MethodType phrMethod) {
        // Assigned before setData, because setData forwards phrCodeType.
        phrCodeType = CodeType.rGtp;
        setData(subjectId, performerId, encounterId, effectiveDatetime, issued, phrMethod);
    }

    public PHRObservationRGTP setData(String subjectId, String performerId, String encounterId, Date effectiveDatetime, Date issued,
                                     MethodType phrMethod) {
        setData(subjectId, phrCodeType, millisDateFormat, performerId, encounterId, effectiveDatetime, issued, phrMethod);
        return this;
    }

    public PHRObservationRGTP setYgptValue(double ygptValue) {
        this.setValue(QuantityType.rGtp, ygptValue);
        return this;
    }

    public double getYgptValue() {
        return getValueDouble(phrCodeType);
    }
}

/*
 * Observation fixed to the auditory acuity kind, whose value is kept as a plain string rather than
 * a Quantity: each constructor sets phrCodeType to CodeType.auditoryAcuity, and setData fills the
 * common fields with millisDateFormat for any generated id.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationAuditoryAcuity extends PHRObservation {

    public PHRObservationAuditoryAcuity() {
        super();
        phrCodeType = CodeType.auditoryAcuity;
    }

    public PHRObservationAuditoryAcuity(Observation observation) {
        super(observation);
        phrCodeType = CodeType.auditoryAcuity;
    }

    public PHRObservationAuditoryAcuity(
            String id,
            String identifier,
            String subjectId,
            Date effectiveDate,
            Date issuedDate,
            MethodType methodType
    ) {
        super();
        // The kind is assigned before setData, because setData uses it as the code and in the
        // generated id.
        phrCodeType = CodeType.auditoryAcuity;
        setData(
                id,
                identifier,
                subjectId,
                effectiveDate,
                issuedDate,
                methodType
        );
    }

    public PHRObservationAuditoryAcuity setData(
            String id,
            String identifier,
            String subjectId,
            Date effectiveDate,
            Date issuedDate,
            MethodType methodType
    ) {
        super.setData(
                id,
                phrCodeType,
                millisDateFormat,
                identifier,
                subjectId,
                effectiveDate,
                issuedDate,
                methodType
        );
        return this;
    }

    public PHRObservationAuditoryAcuity setAuditoryAcuityValue(String value) {
        super.setValue(value);
        return this;
    }

    /**
     * Returns null when the stored code has no coding matching auditoryAcuity.
     */
    public String getAuditoryAcuityValue() {
        return getValueString(phrCodeType);
    }
}

/*
 * Observation fixed to the ALT kind: each constructor sets phrCodeType to CodeType.alt, setData
 * fills the common fields with millisDateFormat for any generated id, and the value is stored as a
 * copy of the alt Quantity.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationALT extends PHRObservation {

    public PHRObservationALT() {
        super();
        phrCodeType = CodeType.alt;
    }

    public PHRObservationALT(Observation observation) {
        super(observation);
        phrCodeType = CodeType.alt;
    }

    public PHRObservationALT(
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
        phrCodeType = CodeType.alt;
        setData(
                id,
                identifier,
                subjectId,
                effectiveDate,
                issuedDate,
                methodType
        );
    }

    public PHRObservationALT setData(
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

    public PHRObservationALT setAltValue(double value) {
        super.setValue(QuantityType.alt, value);
        return this;
    }

    /**
     * Reads through getValueDouble, which returns a value only when the stored code matches alt.
     */
    public double getAltValue() {
        return getValueDouble(phrCodeType);
    }
}

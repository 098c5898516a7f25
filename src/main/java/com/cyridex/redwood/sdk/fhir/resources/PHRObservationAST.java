/*
 * Observation fixed to the AST kind: each constructor sets phrCodeType to CodeType.ast, setData
 * fills the common fields with millisDateFormat for any generated id, and the value is stored as a
 * copy of the ast Quantity.
 */
package com.cyridex.redwood.sdk.fhir.resources;

import java.util.Date;

import org.hl7.fhir.r4.model.Observation;

public class PHRObservationAST extends PHRObservation {

    public PHRObservationAST() {
        super();
        phrCodeType = CodeType.ast;
    }

    public PHRObservationAST(Observation observation) {
        super(observation);
        phrCodeType = CodeType.ast;
    }

    public PHRObservationAST(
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
        phrCodeType = CodeType.ast;
        setData(
                id,
                identifier,
                subjectId,
                effectiveDate,
                issuedDate,
                methodType
        );
    }

    public PHRObservationAST setData(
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

    public PHRObservationAST setAstValue(double value) {
        super.setValue(QuantityType.ast, value);
        return this;
    }

    /**
     * Reads through getValueDouble, which returns a value only when the stored code matches ast.
     */
    public double getAstValue() {
        return getValueDouble(phrCodeType);
    }
}

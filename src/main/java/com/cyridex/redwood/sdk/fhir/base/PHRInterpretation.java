/*
 * Gives a CodeableConcept used as an interpretation its own type; it only passes the concept to
 * PHRCodeableConcept.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(
        name="PHRCode"
)
public class PHRInterpretation extends PHRCodeableConcept {
    public PHRInterpretation(CodeableConcept codeableConcept) {
        super(codeableConcept);
    }

}

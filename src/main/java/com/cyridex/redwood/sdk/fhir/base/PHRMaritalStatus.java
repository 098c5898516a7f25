/*
 * Types a marital-status CodeableConcept; it adds nothing beyond handing the concept to the
 * PHRCodeableConcept constructor.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(
        name="PHRMaritalStatus"
)
public class PHRMaritalStatus extends PHRCodeableConcept {
    public PHRMaritalStatus(CodeableConcept codeableConcept) {
        super(codeableConcept);
    }

}

/*
 * Types a method CodeableConcept, passing it unchanged to the PHRCodeableConcept constructor and
 * adding no members of its own.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(
        name="PHRMethod"
)
public class PHRMethod extends PHRCodeableConcept {

    public PHRMethod(CodeableConcept codeableConcept) {
        super(codeableConcept);
    }

}

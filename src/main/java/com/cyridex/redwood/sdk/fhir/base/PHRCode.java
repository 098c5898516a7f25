/*
 * Code concept: a PHRCodeableConcept under its own datatype name that stores the given
 * CodeableConcept directly.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(name = "PHRCode")
public class PHRCode extends PHRCodeableConcept {

    public PHRCode(CodeableConcept codeableConcept) {
        super(codeableConcept);
    }
}

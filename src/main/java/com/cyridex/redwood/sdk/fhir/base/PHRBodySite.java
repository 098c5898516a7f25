/*
 * Body-site concept: a PHRCodeableConcept under its own datatype name that stores the given
 * CodeableConcept without copying it.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(name = "PHRBodySite")
public class PHRBodySite extends PHRCodeableConcept {
    public PHRBodySite(CodeableConcept codeableConcept) {
        super(codeableConcept);
    }
}

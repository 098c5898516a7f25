/*
 * Gives a FHIR CodeableConcept the HAPI datatype name PHRRole, adding nothing to
 * PHRCodeableConcept.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.CodeableConcept;

@DatatypeDef(name = "PHRRole")
public class PHRRole extends PHRCodeableConcept {

	public PHRRole(CodeableConcept codeableConcept) {
		super(codeableConcept);
	}
}

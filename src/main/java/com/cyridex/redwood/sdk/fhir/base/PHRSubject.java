/*
 * Gives a FHIR Reference the HAPI datatype name PHRSubject, adding nothing to PHRReference.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(name = "PHRSubject")
public class PHRSubject extends PHRReference{

	public PHRSubject(Reference reference) {
		super(reference);
    }
}

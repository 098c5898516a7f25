/*
 * Gives a FHIR Reference the HAPI datatype name PHRSpecimem, adding nothing to PHRReference.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(name = "PHRSpecimem")
public class PHRSpecimem extends PHRReference{

	public PHRSpecimem(Reference reference) {
		super(reference);
    }
}

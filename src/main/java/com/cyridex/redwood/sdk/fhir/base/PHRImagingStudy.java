/*
 * Names a Reference-backed datatype for an imaging study; all of its behaviour comes from
 * PHRReference.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRImagingStudy"
)
public class PHRImagingStudy extends PHRReference{
    public PHRImagingStudy(Reference reference) {
        super(reference);
    }
}

/*
 * Reference wrapper registered under the name PHRDevice; the constructor hands the Reference
 * straight to PHRReference.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(name = "PHRDevice")
public class PHRDevice extends PHRReference {

    public PHRDevice(Reference reference) {
        super(reference);
    }
}

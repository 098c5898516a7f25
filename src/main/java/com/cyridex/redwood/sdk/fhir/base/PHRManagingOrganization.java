package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRManagingOrganization"
)
/**
 * managingOrganization - Organization that is the custodian of the patient record. (Type: Reference)
 */
public class PHRManagingOrganization extends PHRReference {
    public PHRManagingOrganization(Reference reference) {
        // Adds nothing to PHRReference. The given Reference is passed up without copying.
        super(reference);
    }
}

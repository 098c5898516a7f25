/*
 * Declares a named datatype that has no fields or behaviour of its own.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

@DatatypeDef(
        name="PHRPerformer"
)
public class PHRPerformer {
}

/*
 * Types an Attachment used as a presented form, passing it unchanged to the PHRAttachment
 * constructor.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Attachment;

@DatatypeDef(
        name="PHRPresentedForm"
)
public class PHRPresentedForm extends PHRAttachment {
    public PHRPresentedForm(Attachment attachment) {
        super(attachment);
    }
}

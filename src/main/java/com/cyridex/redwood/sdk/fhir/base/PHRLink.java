package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Patient;
import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRLink"
)
/**
 * link - A link to another patient resource that concerns the same actual patient. (Type: PatientLinkComponent)
 */
public class PHRLink {

    /**
     * All accessors act on this component, not on a copy.
     */
    Patient.PatientLinkComponent linkComponent;

    /**
     * Constructor (Initialization)
     */
    public PHRLink() {
        this.linkComponent = new Patient.PatientLinkComponent();
    }

    /**
     * Constructor (Object: PatientLinkComponent)
     * @param linkComponent
     */
    public PHRLink(Patient.PatientLinkComponent linkComponent) {
        // The caller's component is kept as-is, so edits here change that same link entry. A null
        // argument makes every accessor throw.
        this.linkComponent = linkComponent;
    }

    /*
     * START - other
     */
    /**
     * Getter (property: other)
     * @return
     */
    public Reference getOther() {
        return this.linkComponent.getOther();
    }
    /**
     * Setter (property: other)
     * @param other
     */
    public void setOther(Reference other) {
        try {
            this.linkComponent.setOther(other);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - other
     */

    /*
     * START - type
     */
    /**
     * Getter (property: type)
     * @return
     */
    public Patient.LinkType getType() {
        return this.linkComponent.getType();
    }
    /**
     * Setter (property: type)
     * @param type
     */
    public void setType(Patient.LinkType type) {
        // type is one of the Patient.LinkType values, for example REFER or SEEALSO. If the setter
        // throws, the exception is printed and type is left unchanged.
        try {
            this.linkComponent.setType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - type
     */

}

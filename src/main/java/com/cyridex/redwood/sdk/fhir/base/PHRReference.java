/*
 * Wraps a FHIR Reference and exposes its reference string, identifier and display text, plus the
 * Reference object itself for code that needs the raw type. All accessors work on one shared
 * Reference, which subclasses reuse by passing their own Reference to the constructor.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRReference"
)
public class PHRReference {

    /**
     * Class variable (name: reference)
     */
    private Reference reference;

    /**
     * Constructor (Initialization)
     */
    public PHRReference() {
        this.reference = new Reference();
    }


    /**
     * Constructor (Object: Reference)
     * @param reference
     */
    public PHRReference(Reference reference) {
        // The given Reference is kept, not copied, so changes made here show wherever else it is
        // held. A null argument makes every accessor throw NullPointerException.
        this.reference = reference;
    }

    /**
     * Get Reference Object
     */
    public Reference getReferenceObject() {
        // Returns the live object, so callers can set elements that this class has no setter for.
        return this.reference;
    }


    /*
     * START - Reference
     */

    /**
     * Getter (property: reference)
     * @return
     */
    public String getReference() {
        return this.reference.getReference();
    }

    /**
     * Setter (property: reference)
     * @param value
     */
    public void setReference(String value) {
        try {
            this.reference.setReference(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * END - Reference
     */


    /*
     * START - Indentifier
     */
    public Identifier getIndentifier() {
        return this.reference.getIdentifier();
    }
    public void setIndentifier(Identifier identifier) {
        try {
            this.reference.setIdentifier(identifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Indentifier
     */

    /*
     * START - Display
     */
    public String getDisplay() {
        return this.reference.getDisplay();
    }
    public void setDisplay(String display) {
        try {
            this.reference.setDisplay(display);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /***
     * END - Display
     */
}

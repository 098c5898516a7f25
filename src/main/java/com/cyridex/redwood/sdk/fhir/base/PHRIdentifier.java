/*
 * Wraps one FHIR R4 Identifier and reads or writes its parts through string, date and object
 * accessors. Every accessor works on the same wrapped Identifier, so a caller that passed one to
 * the constructor sees changes made here, and the other way round. Setters catch and print
 * exceptions instead of throwing them, so a rejected value leaves that element unchanged. The use,
 * period dates and assigner parts come back as null when the wrapped Identifier reports none.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.Date;

import org.hl7.fhir.exceptions.FHIRException;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRIdentifier"
)
public class PHRIdentifier {

    /**
     * Class variable (name: identifier)
     */
    private Identifier identifier;

    /**
     * Constructor (No parameters)
     */
    public PHRIdentifier() {
        // Creates an empty Identifier so that the setters have an object to write into.
        this.identifier = new Identifier();
    }

    /**
     * Constructor (identifier: Identifier)
     * @param identifier
     */
    public PHRIdentifier(Identifier identifier) {
        // Keeps the given object itself rather than a copy. A null argument makes every later
        // accessor throw NullPointerException, because each one dereferences this field.
        this.identifier = identifier;
    }

    /*
     * START - Use
     */
    /**
     * Getter (property: use)
     * @return identifier_use
     */
    public String getUse() {
        String identifier_use = null;
        // Returns the display text of the use rather than its code.
        if(this.identifier.getUse() != null) {
            identifier_use = this.identifier.getUse().getDisplay();
        }
        return identifier_use;
    }

    /**
     * Setter (property: use)
     * @param identifier_use
     */
    public void setUse(String identifier_use) {
        try {
            // The input is lower-cased first, so "OFFICIAL" and "Official" both resolve to the
            // official code. An unknown code raises FHIRException, which is printed, and the
            // previous use stays in place. A null input throws NullPointerException, which this
            // catch does not handle.
            Identifier.IdentifierUse use = Identifier.IdentifierUse.fromCode(identifier_use.toLowerCase());
            this.identifier.setUse(use);
        } catch (FHIRException e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Use
     */


    /*
     * START - Type
     */
    /**
     * Getter (property: type)
     * @return identifier_type
     */
    public CodeableConcept getType() {
        CodeableConcept identifier_type = null;
        if(this.identifier.getType() != null) {
            // Returns the stored CodeableConcept itself, so editing the result changes this
            // identifier.
            identifier_type = this.identifier.getType();
        }
        return identifier_type;
    }

    /**
     * Setter (property: type)
     * @param identifier_type
     */
    public void setType(CodeableConcept identifier_type) {
        try {
            this.identifier.setType(identifier_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Type
     */



    /*
     * START - System
     */
    /**
     * Getter (property: system)
     * @return identifier_system
     */
    public String getSystem() {
        return this.identifier.getSystem();
    }
    /**
     * Setter (property: system)
     * @param identifier_system
     */
    public void setSystem(String identifier_system) {
        try {
            this.identifier.setSystem(identifier_system);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - System
     */



    /*
     * START - Value
     */
    /**
     * Getter (property: value)
     * @return identifier_value
     */
    public String getValue() {
        return this.identifier.getValue();
    }

    /**
     * Setter (property: value)
     * @param identifier_value
     */
    public void setValue(String identifier_value) {
        try {
            this.identifier.setValue(identifier_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Value
     */



    /*
     * START - Period
     */
    public Date getPeriodStart() {
        Date date = null;
        if(this.identifier.getPeriod() != null) {
            date = this.identifier.getPeriod().getStart();
        }
        return date;
    }
    public Date getPeriodEnd() {
        Date date = null;
        if(this.identifier.getPeriod() != null) {
            date = this.identifier.getPeriod().getEnd();
        }
        return date;
    }
    /**
     * Setter (property: period)
     */
    public void setPeriod(Date start, Date end) {
        try {
            // A new Period is built on each call, so both bounds are replaced together. Passing
            // null for one bound leaves it unset rather than keeping the old value.
            Period period = new Period();
            period.setStart(start);
            period.setEnd(end);

            this.identifier.setPeriod(period);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Period
     */



    /*
     * START - Assigner
     */
    /**
     * Getter (property: assignerReference)
     * @return
     */
    public String getAssignerReference() {
        String assigner_reference = null;
        if(this.identifier.getAssigner() != null) {
            // Reads only the literal reference string. An assigner given only by identifier has no
            // string to return here; getAssignerIdentifier reads that part.
            assigner_reference = this.identifier.getAssigner().getReference();
        }

        return assigner_reference;
    }
    /**
     * Getter (property: assignerIdentifier)
     * @return
     */
    public Identifier getAssignerIdentifier() {
        Identifier assigner_identifier = null;
        if(this.identifier.getAssigner() != null) {
            assigner_identifier = this.identifier.getAssigner().getIdentifier();
        }
        return assigner_identifier;
    }
    public Reference getAssigner() {
        Reference assigner = null;
        if(this.identifier.getAssigner() != null) {
            assigner = this.identifier.getAssigner();
        }
        return assigner;
    }
    /**
     * Setter (property: assigner)
     */
    public void setAssigner(Reference assigner) {
        try {
            // Stores the given Reference itself. Later edits to that object show up in getAssigner
            // and in both assigner getters.
            this.identifier.setAssigner(assigner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Assigner
     */


}

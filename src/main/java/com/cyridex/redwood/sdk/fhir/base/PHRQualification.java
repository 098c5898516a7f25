/*
 * Wraps a Practitioner qualification and reads or writes its identifier, code, validity period and
 * issuer directly on that component. The component holds a list of identifiers, but this class
 * treats it as a single one: the setter replaces the whole list and the getter reads only the
 * first entry. Setters print exceptions instead of throwing them; getters pass the library's
 * results straight through.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Period;
import org.hl7.fhir.r4.model.Practitioner;
import org.hl7.fhir.r4.model.Reference;

@DatatypeDef(
        name="PHRQualification"
)
public class PHRQualification {

    private Practitioner.PractitionerQualificationComponent qualificationComponent;

    public PHRQualification() {
        this.qualificationComponent = new Practitioner.PractitionerQualificationComponent();
    }

    public PHRQualification(Practitioner.PractitionerQualificationComponent qualificationComponent) {
        // Keeps the given component itself, so changes made here show in the Practitioner that
        // contains it.
        this.qualificationComponent = qualificationComponent;
    }

    /*
     * START - Identifier
     */
    public Identifier getIdentifier() {
        // Any identifiers after the first are ignored. When the list is empty, the library's
        // first-rep accessor adds a new blank Identifier and returns it.
        return this.qualificationComponent.getIdentifierFirstRep();
    }
    public void setIdentifier(Identifier identifier) {
        try {
            // Wrapping in an ArrayList gives a resizable list, because the fixed-size list from
            // Arrays.asList would reject later additions. Any existing identifiers are discarded.
            List<Identifier> identifiers = new ArrayList<>(Arrays.asList(identifier));
            this.qualificationComponent.setIdentifier(identifiers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Identifier
     */

    /*
     * START - Code
     */
    public CodeableConcept getCode() {
        return this.qualificationComponent.getCode();
    }
    public void setCode(CodeableConcept coding) {
        try {
            this.qualificationComponent.setCode(coding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Code
     */

    /*
     * START - Period
     */
    public Date getPeriodStart() {
        return this.qualificationComponent.getPeriod().getStart();
    }
    public Date getPeriodEnd() {
        return this.qualificationComponent.getPeriod().getEnd();
    }
    public void setPeriod(Date start, Date end) {
        try {
            // Both bounds are replaced in one step by a new Period, and a null bound is stored as
            // unset.
            Period period = new Period();
            period.setStart(start);
            period.setEnd(end);
            this.qualificationComponent.setPeriod(period);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Period
     */

    /*
     * START - Issuer
     */
    public Reference getIssuer() {
        return this.qualificationComponent.getIssuer();
    }
    public void setIssuer(Reference issuer) {
        try {
            this.qualificationComponent.setIssuer(issuer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * END - Issuer
     */
}

/*
 * Wraps a FHIR R4 CodeableConcept and converts between its Coding entries and PHRCoding wrappers.
 * Those wrappers share the underlying Coding objects rather than copying them.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import java.util.ArrayList;
import java.util.List;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Coding;

@DatatypeDef(name = "PHRCodeableConcept")
public class PHRCodeableConcept {
    private CodeableConcept codeableConcept;

    public PHRCodeableConcept() {
        codeableConcept = new CodeableConcept();
    }

    public  PHRCodeableConcept(CodeableConcept codeableConcept) {
        this.codeableConcept = codeableConcept;
    }

    public Coding _getCoding() {
        return codeableConcept.getCodingFirstRep();
    }

    /**
     * Wraps the first coding, which getCodingFirstRep creates and adds when none exist, so edits
     * through the returned PHRCoding change this concept.
     */
    public PHRCoding getCoding() {
        return new PHRCoding(codeableConcept.getCodingFirstRep());
    }

    /**
     * Builds the full list before calling setCoding. A null list or null element therefore fails
     * before anything changes and leaves the old codings in place; the exception is only printed.
     */
    public void setCoding(List<PHRCoding> phrCodings) {
        try {
            List<Coding> codings = new ArrayList<>();

            for (int i = 0; i < phrCodings.size(); i++) {
                codings.add(phrCodings.get(i).getCoding());
            }

            codeableConcept.setCoding(codings);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return codeableConcept.getText();
    }

    public void setText(String text) {
        try {
            codeableConcept.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CodeableConcept getCodeableConcept() {
        return codeableConcept;
    }

    /**
     * Appends without a catch, unlike setCoding, so a null coding throws to the caller.
     */
    public void addCoding(PHRCoding coding) {
        codeableConcept.addCoding(coding.getCoding());
    }
}

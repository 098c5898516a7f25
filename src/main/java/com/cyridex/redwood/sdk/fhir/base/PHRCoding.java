/*
 * Wraps a FHIR R4 Coding, either new or given, and forwards each field to it. getCoding exposes
 * the same Coding so PHRCodeableConcept can place it in a concept.
 */
package com.cyridex.redwood.sdk.fhir.base;

import ca.uhn.fhir.model.api.annotation.DatatypeDef;

import org.hl7.fhir.r4.model.Coding;

@DatatypeDef(name = "PHRCoding")
public class PHRCoding {
    private Coding coding;

    public PHRCoding() {
        coding = new Coding();
    }

   public PHRCoding(Coding coding) {
        this.coding = coding;
    }

    public String getSystem() {
        return coding.getSystem();
    }

    public void setSystem(String system) {
        coding.setSystem(system);
    }

    public String getVersion() {
        return coding.getVersion();
    }

    public void setVersion(String version) {
        coding.setVersion(version);
    }

    public String getCode() {
        return coding.getCode();
    }

    public void setCode(String code) {
        coding.setCode(code);
    }

    public String getDisplay() {
        return coding.getDisplay();
    }

    public void setDisplay(String display) {
        coding.setDisplay(display);
    }

    /**
     * HAPI reports an unset userSelected as false, so this cannot distinguish unset from false.
     */
    public Boolean getUserSelected() {
        return coding.getUserSelected();
    }

    public void setUserSelected(Boolean userSelected) {
        coding.setUserSelected(userSelected);
    }

    /**
     * Sets all five fields in one call; a null or empty argument clears that field rather than
     * keeping the old value.
     */
    public void setCoding(String system, String version, String code, String display, Boolean userSelected) {
        coding.setSystem(system);
        coding.setVersion(version);
        coding.setCode(code);
        coding.setDisplay(display);
        coding.setUserSelected(userSelected);
    }

   public Coding getCoding() {
        return coding;
    }
}

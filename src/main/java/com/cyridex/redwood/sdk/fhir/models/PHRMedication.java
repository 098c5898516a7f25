/*
 * Holds a serializable subset of a FHIR R4 Medication. The constructor copies the id, code, status
 * display text, manufacturer, form and first ingredient by assigning the fields directly. isBrand,
 * isOverTheCounter and image are left for their setters. All three protected helpers parse the
 * same way: they take the segment after a resource-type marker up to the next slash, and return
 * the text "NULL" when the marker is absent or the input is null.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;

import org.hl7.fhir.r4.model.Attachment;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Medication;
import org.hl7.fhir.r4.model.Reference;

public class PHRMedication implements Serializable {
    /**
     * Stays null when the source had no id, and holds "NULL" when getIdNumber could not parse it.
     */
    private String medicationId = null;
    private CodeableConcept code;
    /**
     * Display label of the FHIR status rather than its code.
     */
    private String status;
    private Boolean isBrand;
    private Boolean isOverTheCounter;
    private Reference manufacturer;
    private CodeableConcept form;
    /**
     * Only the first ingredient of the source is kept.
     */
    private Medication.MedicationIngredientComponent ingredient;
    private Attachment image;

    public PHRMedication() {

    }

    /**
     * Fields are assigned directly rather than through the setters, so a subclass overriding a
     * setter does not affect what the constructor stores.
     */
    public PHRMedication(Medication medication) {
        if(medication.getId() != null)   {
            setMedicationId(getIdNumber(medication.getId()));
        }

        if(medication.getCode() != null)    {
            this.code = medication.getCode();
        }

        if(medication.getStatus() != null)  {
            this.status = medication.getStatus().getDisplay();
        }

        if(medication.getManufacturer() != null)    {
            this.manufacturer = medication.getManufacturer();
        }

        if(medication.getForm() != null)    {
            this.form = medication.getForm();
        }

        if(medication.getIngredient() != null)  {
            // Only the first ingredient is taken; any further ingredients are dropped.
            this.ingredient = medication.getIngredientFirstRep();
        }
    }

    public void setMedicationId(String medicationId)    {
        this.medicationId = medicationId;
    }

    public String getMedicationId()    {
        return medicationId;
    }

    public CodeableConcept getCode() {
        return code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsBrand() {
        return isBrand;
    }

    public void setIsBrand(Boolean isBrand) {
        this.isBrand = isBrand;
    }

    public Boolean getIsOverTheCounter() {
        return isOverTheCounter;
    }

    public void setIsOverTheCounter(Boolean isOverTheCounter) {
        this.isOverTheCounter = isOverTheCounter;
    }

    public Reference getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Reference manufacturer) {
        this.manufacturer = manufacturer;
    }

    public CodeableConcept getForm() {
        return form;
    }

    public void setForm(CodeableConcept form) {
        this.form = form;
    }

    public Medication.MedicationIngredientComponent getIngredient() {
        return ingredient;
    }

    public void setIngredient(Medication.MedicationIngredientComponent ingredient) {
        this.ingredient = ingredient;
    }

    public Attachment getImage() {
        return image;
    }

    public void setImage(Attachment image) {
        this.image = image;
    }

    /**
     * E.g. "Medication/9/_history/1" gives "9". A missing "Medication/" marker makes indexing [1]
     * throw, which is printed, and "NULL" is returned.
     */
    protected String getIdNumber(String ownId)  {
        String result ="NULL";
        try {
            String imgId = ownId.split("Medication/")[1];
            String patId = imgId.split("/")[0];

            if(patId!=null) {
                result = patId;
            }

        } catch (Exception e)   {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same parsing keyed on "Patient/", e.g. "Patient/5/_history/2" gives "5", with "NULL" on
     * failure.
     */
    protected String getPatientIdNumber(String ownId)  {
        String result ="NULL";
        try {
            String imgId = ownId.split("Patient/")[1];
            String patId = imgId.split("/")[0];

            if(patId!=null) {
                result = patId;
            }

        } catch (Exception e)   {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same parsing keyed on "Encounter/", e.g. "Encounter/3" gives "3", with "NULL" on failure.
     */
    protected String getEncounterIdNumber(String ownId)  {
        String result ="NULL";
        try {
            String imgId = ownId.split("Encounter/")[1];
            String patId = imgId.split("/")[0];

            if(patId!=null) {
                result = patId;
            }

        } catch (Exception e)   {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Flattens an HL7 FHIR R4 AllergyIntolerance resource into a serializable bean that holds at most
 * one value per field. The resource constructor copies each element and keeps only the first entry
 * of repeating elements such as identifier, category, note and reaction. Setters let callers fill
 * the bean directly. Paired *Text accessors turn enum and date fields into strings and back,
 * printing and swallowing any conversion error. The protected helpers pull the id segment out of a
 * path such as AllergyIntolerance/123/_history/1.
 */
package com.cyridex.redwood.sdk.fhir.models;

import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.utils.PHRUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.hl7.fhir.r4.model.AllergyIntolerance;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Reference;

public class PHRAllergyIntolerance implements Serializable {
    private String allergyIntoleranceId = null;
    private String patientId = null;

    private Identifier identifier;
    private AllergyIntolerance.AllergyIntoleranceType type;
    private AllergyIntolerance.AllergyIntoleranceCategory category;
    private AllergyIntolerance.AllergyIntoleranceCriticality criticality;
    private CodeableConcept code;
    private Reference patient;
    private Date assertDate;
    private Reference asserter;
    private Reference recorder;
    private Date lastOccurrence;
    private Annotation note;
    private AllergyIntolerance.AllergyIntoleranceReactionComponent reaction;

    public PHRAllergyIntolerance() {}

    /**
     * Each HAPI getXFirstRep call returns the first element and adds an empty one to the source
     * resource when the list is empty. So identifier, note and reaction end up non-null even for a
     * resource that has none. Category, by contrast, stays null unless the list has an entry.
     */
    public PHRAllergyIntolerance(AllergyIntolerance resource) {
        // Only the logical id segment is stored. When the id lacks the AllergyIntolerance/ marker,
        // getIdNumber yields the literal string NULL.
        if (resource.getId() != null) setAllergyIntoleranceId(getIdNumber(resource.getId()));
        if (resource.getIdentifier() != null) this.identifier = resource.getIdentifierFirstRep();
        if (resource.getType() != null) this.type = resource.getType();
        if (resource.getCategory() != null && resource.getCategory().size() > 0)
            this.category = resource.getCategory().get(0).getValue();
        if (resource.getCriticality() != null) this.criticality = resource.getCriticality();
        if (resource.getCode() != null) this.code = resource.getCode();
        if (resource.getPatient() != null) this.patient = resource.getPatient();
        if (resource.getRecorder() != null) this.recorder = resource.getRecorder();
        if (resource.getAsserter() != null) this.asserter = resource.getAsserter();
        // assertDate is filled from the FHIR recordedDate element.
        if (resource.getRecordedDate() != null) this.assertDate = resource.getRecordedDate();
        if (resource.getLastOccurrence() != null) this.lastOccurrence = resource.getLastOccurrence();
        if (resource.getNoteFirstRep() != null) this.note = resource.getNoteFirstRep();
        if (resource.getReactionFirstRep() != null) this.reaction = resource.getReactionFirstRep();
    }

    public String getAllergyIntoleranceId() {
        return allergyIntoleranceId;
    }

    public void setAllergyIntoleranceId(String allergyIntoleranceId) {
        this.allergyIntoleranceId = allergyIntoleranceId;
    }

    /**
     * Reads the id out of the patient Reference through FHIRUtils rather than from a stored field.
     * patient must be set first, or this.patient.getReference() throws NullPointerException.
     */
    public String getPatientId() {
        return FHIRUtils.getResourceIdNumber(this.patient.getReference());
    }

    /**
     * Reads from the recorder Reference, which setRecorderText fills with a Practitioner/ path.
     * recorder must be set, or this throws NullPointerException.
     */
    public String getRecorderId() {
        return FHIRUtils.getResourceIdNumber(this.recorder.getReference());
    }

    /**
     * Replaces any existing patient Reference with a new one whose path is Patient/ plus the id,
     * so 42 becomes Patient/42 and a null id gives Patient/null.
     */
    public void setPatientId(String patientId) {
        Reference ref = new Reference();
        ref.setReference("Patient/" + patientId);
        setPatient(ref);
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public AllergyIntolerance.AllergyIntoleranceType getType() {
        return type;
    }

    public void setType(AllergyIntolerance.AllergyIntoleranceType type) {
        this.type = type;
    }

    /**
     * Returns the enum's human-readable display text, not its code. It returns null when type is
     * unset, because the NullPointerException is caught.
     */
    public String getTypeText() {
        try {
            return this.type.getDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up a FHIR code after lowercasing, so Allergy becomes allergy and maps to ALLERGY. An
     * unknown code or a null input is printed and leaves the previous type in place.
     */
    public void setTypeText(String type) {
        try {
            this.type = AllergyIntolerance.AllergyIntoleranceType.fromCode(type.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AllergyIntolerance.AllergyIntoleranceCategory getCategory() {
        return category;
    }

    public void setCategory(AllergyIntolerance.AllergyIntoleranceCategory category) {
        this.category = category;
    }

    /**
     * This getter has no guard, unlike the other text getters, so it throws NullPointerException
     * when category is unset.
     */
    public String getCategoryText() {
        return this.category.getDisplay();
    }

    /**
     * Uses the same lowercase lookup and error handling as setTypeText, against the category
     * codes.
     */
    public void setCategoryText(String category) {
        try {
            this.category = AllergyIntolerance.AllergyIntoleranceCategory.fromCode(category.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AllergyIntolerance.AllergyIntoleranceCriticality getCriticality() {
        return criticality;
    }

    public void setCriticality(AllergyIntolerance.AllergyIntoleranceCriticality criticality) {
        this.criticality = criticality;
    }

    public String getCriticalityText() {
        try {
            return this.criticality.getDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Because the input is lowercased before lookup, HIGH and high both resolve. A failure keeps
     * the old criticality.
     */
    public void setCriticalityText(String criticality) {
        try {
            this.criticality = AllergyIntolerance.AllergyIntoleranceCriticality.fromCode(criticality.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CodeableConcept getCode() {
        return code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    public Reference getPatient() {
        return patient;
    }

    public void setPatient(Reference patient) {
        this.patient = patient;
    }

    public Date getAssertDate() {
        return assertDate;
    }

    public void setAssertDate(Date assertDate) {
        this.assertDate = assertDate;
    }

    /**
     * Formats with the shared PHRUtils.DATE_FORMAT pattern. A fresh SimpleDateFormat per call
     * means no instance of that non-thread-safe class is shared. A null assertDate makes format
     * throw, and the error is printed and turned into a null result.
     */
    public String getAssertDateText() {
        try {
            return new SimpleDateFormat(PHRUtils.DATE_FORMAT).format(this.assertDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects text in the same PHRUtils.DATE_FORMAT pattern that getAssertDateText writes. On a
     * parse error or null input, the error is printed and assertDate keeps its previous value.
     */
    public void setAssertDateText(String assDate) {
        try {
            this.assertDate = new SimpleDateFormat(PHRUtils.DATE_FORMAT).parse(assDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Reference getAsserter() {
        return asserter;
    }

    public void setAsserter(Reference asserter) {
        this.asserter = asserter;
    }

    public Reference getRecorder() {
        return recorder;
    }

    public void setRecorder(Reference recorder) {
        this.recorder = recorder;
    }

    /**
     * Takes an id and replaces recorder with a Reference to Practitioner/ plus that id;
     * getRecorderId later reads this form back.
     */
    public void setRecorderText(String recorderId) {
        Reference ref = new Reference();
        ref.setReference("Practitioner/" + recorderId);
        setRecorder(ref);
    }

    public Date getLastOccurrence() {
        return lastOccurrence;
    }

    public void setLastOccurrence(Date lastOccurrence) {
        this.lastOccurrence = lastOccurrence;
    }

    public Annotation getNote() {
        return note;
    }

    public void setNote(Annotation note) {
        this.note = note;
    }

    public AllergyIntolerance.AllergyIntoleranceReactionComponent getReaction() {
        return reaction;
    }

    public void setReaction(AllergyIntolerance.AllergyIntoleranceReactionComponent reaction) {
        this.reaction = reaction;
    }





    /**
     * Takes the path segment right after AllergyIntolerance/, so AllergyIntolerance/123/_history/2
     * gives 123. When the marker is missing, split returns one element and indexing [1] throws.
     * The method then prints the error and returns the string NULL, not a null reference.
     */
    protected String getIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("AllergyIntolerance/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Does the same extraction keyed on Patient/, so Patient/42 gives 42. A path without that
     * marker yields NULL.
     */
    protected String getPatientIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Patient/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Also keyed on Patient/, so it returns the same result as getPatientIdNumber for any input.
     */
    protected String getResourceIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Patient/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Keyed on Encounter/, with the same NULL fallback.
     */
    protected String getEncounterIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Encounter/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}

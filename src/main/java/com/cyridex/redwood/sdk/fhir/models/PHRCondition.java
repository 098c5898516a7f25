/*
 * Flattens an HL7 FHIR R4 Condition into a serializable bean with one value per field. The
 * resource constructor copies the id and the first identifier, category, body site, evidence and
 * note, along with severity, code, subject, asserter, recorded date and the first stage if there
 * is one. Clinical status, verification status and context are filled only through setters. Text
 * setters either edit an existing concept's text or build a new concept through PHRCodeableConcept
 * and PHRCategory. The static getEncounterList walks a PHRBundle through the shared FHIR context
 * and wraps each Condition resource it finds.
 */
package com.cyridex.redwood.sdk.fhir.models;

import ca.uhn.fhir.context.BaseRuntimeChildDefinition;
import ca.uhn.fhir.context.BaseRuntimeElementCompositeDefinition;

import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.fhir.base.PHRBundle;
import com.cyridex.redwood.sdk.fhir.base.PHRCategory;
import com.cyridex.redwood.sdk.fhir.base.PHRCodeableConcept;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hl7.fhir.instance.model.api.IBase;
import org.hl7.fhir.r4.model.Annotation;
import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Condition;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Reference;

public class PHRCondition implements Serializable {
    private String conditionId = null;

    private Identifier identifier;

    private String clinicalStatus;
    private String verificationStatus;

    private CodeableConcept category;

    private CodeableConcept severity;

    private CodeableConcept code;

    private CodeableConcept bodySite;

    private Reference subject;

    private Reference context;

    private Date assertDate;

    private Reference asserter;

    private Condition.ConditionStageComponent stage;

    private Condition.ConditionEvidenceComponent evidence;

    private Annotation note;

    public PHRCondition() {
    }

    public PHRCondition(Condition resource) {
        if (resource.getId() != null) setConditionId(getIdNumber(resource.getId()));
        if (resource.getIdentifier() != null) this.identifier = resource.getIdentifierFirstRep();
        // The FirstRep getters return the first element and add an empty one to the resource when
        // the list is empty. So identifier, category, body site, evidence and note are set even
        // when the source has none.
        if (resource.getCategoryFirstRep() != null) this.category = resource.getCategoryFirstRep();
        if (resource.getSeverity() != null) this.severity = resource.getSeverity();
        if (resource.getCode() != null) this.code = resource.getCode();
        if (resource.getBodySiteFirstRep() != null) this.bodySite = resource.getBodySiteFirstRep();
        if (resource.getSubject() != null) this.subject = resource.getSubject();
        if (resource.getAsserter() != null) this.asserter = resource.getAsserter();
        // assertDate comes from the FHIR recordedDate element.
        if (resource.getRecordedDate() != null) this.assertDate = resource.getRecordedDate();
        // Checked for emptiness and read with get(0) rather than getStageFirstRep. So stage stays
        // null, and the resource gains no empty stage, when it has none.
        if (resource.getStage() != null && !resource.getStage().isEmpty()) this.stage = resource.getStage().get(0);
        if (resource.getEvidenceFirstRep() != null) this.evidence = resource.getEvidenceFirstRep();
        if (resource.getNoteFirstRep() != null) this.note = resource.getNoteFirstRep();
    }

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public String getClinicalStatus() {
        return clinicalStatus;
    }

    public void setClinicalStatus(String clinicalStatus) {
        this.clinicalStatus = clinicalStatus;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public CodeableConcept getCategory() {
        return category;
    }

    public void setCategory(CodeableConcept category) {
        this.category = category;
    }

    /**
     * Throws NullPointerException when category is null. After the resource constructor it is
     * non-null, though its text may be null.
     */
    public String getCategoryText() {
        return this.category.getText();
    }

    /**
     * With an existing concept, only its text changes and any codings survive. Otherwise a concept
     * is built from the text through PHRCodeableConcept, passed through PHRCategory, and the
     * CodeableConcept that comes back is stored.
     */
    public void setCategoryText(String category) {
        if(this.category != null)
            this.category.setText(category);
        else {
            PHRCodeableConcept concept = new PHRCodeableConcept();
            concept.setText(category);
            this.category = new PHRCategory(concept.getCodeableConcept()).getCodeableConcept();
        }
    }

    public CodeableConcept getSeverity() {
        return severity;
    }

    public void setSeverity(CodeableConcept severity) {
        this.severity = severity;
    }

    /**
     * Any exception, including one from a null severity, returns null without printing anything.
     */
    public String getSeverityText() {
        try {
            return this.severity.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Edits severity in place when it is present. Otherwise it builds severity the same way as
     * category, through PHRCategory.
     */
    public void setSeverityText(String severity) {
        if(this.severity != null)
            this.severity.setText(severity);
        else {
            PHRCodeableConcept concept = new PHRCodeableConcept();
            concept.setText(severity);
            this.severity = new PHRCategory(concept.getCodeableConcept()).getCodeableConcept();
        }
    }

    public CodeableConcept getCode() {
        return code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    public CodeableConcept getBodySite() {
        return bodySite;
    }

    public void setBodySite(CodeableConcept bodySite) {
        this.bodySite = bodySite;
    }

    public Reference getSubject() {
        return subject;
    }

    public void setSubject(Reference subject) {
        this.subject = subject;
    }

    public Reference getContext() {
        return context;
    }

    public void setContext(Reference context) {
        this.context = context;
    }

    public Date getAssertDate() {
        return assertDate;
    }

    public void setAssertDate(Date assertDate) {
        this.assertDate = assertDate;
    }

    public Reference getAsserter() {
        return asserter;
    }

    public void setAsserter(Reference asserter) {
        this.asserter = asserter;
    }

    public Condition.ConditionStageComponent getStage() {
        return stage;
    }

    public void setStage(Condition.ConditionStageComponent stage) {
        this.stage = stage;
    }

    public Condition.ConditionEvidenceComponent getEvidence() {
        return evidence;
    }

    public void setEvidence(Condition.ConditionEvidenceComponent evidence) {
        this.evidence = evidence;
    }

    public Annotation getNote() {
        return note;
    }

    public void setNote(Annotation note) {
        this.note = note;
    }

    /**
     * Takes the segment after Condition/, so Condition/9/_history/1 gives 9. When the marker is
     * missing, the [1] index throws and the string NULL comes back.
     */
    protected String getIdNumber(String ref) {
        String res = "NULL";
        try {
            String tmp = ref.split("Condition/")[1].split("/")[0];
            res = tmp == null ? res : tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Same extraction pattern for Patient/ paths.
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
     * Same extraction pattern for Encounter/ paths.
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




    /**
     * Collects every Condition resource in the bundle, in entry order, as PHRCondition objects. It
     * uses HAPI runtime definitions from FHIRManager.getCtx() to read the Bundle's entry children,
     * then reads each entry's resource child generically, skipping other resource types. An empty
     * bundle gives an empty list. Any exception is printed, and the list built so far is returned.
     */
    public static ArrayList<PHRCondition> getEncounterList(PHRBundle bundle) {

        ArrayList<PHRCondition> list = new ArrayList<PHRCondition>();
        try {
            BaseRuntimeChildDefinition entryChild = FHIRManager.getCtx().getResourceDefinition(bundle.getBundle()).getChildByName("entry");
            List<IBase> entryValues = entryChild.getAccessor().getValues(bundle.getBundle());

            // Looks up the entry child's element definition under the same name to reach the
            // composite type that declares the resource child.
            BaseRuntimeElementCompositeDefinition<?> entryDef = (BaseRuntimeElementCompositeDefinition<?>) entryChild.getChildByName("entry");
            BaseRuntimeChildDefinition resourceChild = entryDef.getChildByName("resource");
            for (IBase entry : entryValues) {
                List<IBase> resourceValues = resourceChild.getAccessor().getValues(entry);
                for (IBase resourceElement : resourceValues) {
                    // isAssignableFrom accepts Condition and any subclass of it.
                    if(Condition.class.isAssignableFrom(resourceElement.getClass())) {
                        Condition res = (Condition) resourceElement;
                        PHRCondition phrCondition = new PHRCondition(res);
                        list.add(phrCondition);
                    }
                }
            }

        } catch( Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

/*
 * Copies a FHIR R4 Procedure into a serializable bean. The constructor reads each element the
 * Procedure carries and keeps only the first entry of repeating ones; the getters and setters then
 * read or replace each field. Fields whose element is absent stay null, so a bean built from an
 * empty Procedure has every field null. The no-argument constructor starts from the same all-null
 * state for filling in by hand.
 */
package com.cyridex.redwood.sdk.fhir.models;

import java.io.Serializable;

import org.hl7.fhir.r4.model.CodeableConcept;
import org.hl7.fhir.r4.model.Identifier;
import org.hl7.fhir.r4.model.Procedure;
import org.hl7.fhir.r4.model.Reference;

/**
 * Flattened view of an R4 Procedure; list elements keep their first entry.
 */
public class PHRProcedure implements Serializable {
    private String procedureId;
    /**
     * Holds the status as its FHIR code text rather than the enum; for example, COMPLETED is
     * stored as "completed".
     */
    private String statusText;
    private Identifier identifier;
    private Reference basedOn;
    private Reference partOf;
    private CodeableConcept category;
    private CodeableConcept code;
    private Reference subject;
    private Procedure.ProcedurePerformerComponent performer;
    private Reference location;
    private CodeableConcept reasonCode;
    private Reference reasonReference;
    private CodeableConcept bodySite;
    private CodeableConcept outcome;
    private Reference report;
    private CodeableConcept complication;
    private Reference complicationDetail;
    private CodeableConcept followUp;
    private Procedure.ProcedureFocalDeviceComponent focalDevice;
    private Reference usedReference;
    private CodeableConcept usedCode;

    public PHRProcedure() {
    }

    /**
     * Each element is read only behind its has-check. HAPI's getters create an empty element on
     * demand, and the first-rep getters add an empty entry to the source Procedure's list. Without
     * the checks, absent elements would turn into empty objects here instead of null, and the
     * source would change.
     */
    public PHRProcedure(Procedure p) {
        if (p.getId() != null) procedureId = p.getIdElement().getIdPart();
        // getStatus is called only when a status is set, and toCode gives the lower-case FHIR code
        // of the enum.
        if (p.hasStatus()) statusText = p.getStatus().toCode();
        if (p.hasIdentifier()) identifier = p.getIdentifierFirstRep();
        if (p.hasBasedOn()) basedOn = p.getBasedOnFirstRep();
        if (p.hasPartOf()) partOf = p.getPartOfFirstRep();
        // In R4, category, code, subject, location and outcome each hold a single value, so they
        // are taken whole. Every other element read here is a list cut to its first entry, and any
        // later entries are dropped.
        if (p.hasCategory()) category = p.getCategory();
        if (p.hasCode()) code = p.getCode();
        if (p.hasSubject()) subject = p.getSubject();
        // Only the first performer is kept, with its function, actor and onBehalfOf together in
        // that one component.
        if (p.hasPerformer()) performer = p.getPerformerFirstRep();
        if (p.hasLocation()) location = p.getLocation();
        if (p.hasReasonCode()) reasonCode = p.getReasonCodeFirstRep();
        if (p.hasReasonReference()) reasonReference = p.getReasonReferenceFirstRep();
        if (p.hasBodySite()) bodySite = p.getBodySiteFirstRep();
        if (p.hasOutcome()) outcome = p.getOutcome();
        if (p.hasReport()) report = p.getReportFirstRep();
        if (p.hasComplication()) complication = p.getComplicationFirstRep();
        if (p.hasComplicationDetail()) complicationDetail = p.getComplicationDetailFirstRep();
        if (p.hasFollowUp()) followUp = p.getFollowUpFirstRep();
        // The first focal device keeps both its action code and its manipulated device reference,
        // because they sit in one component.
        if (p.hasFocalDevice()) focalDevice = p.getFocalDeviceFirstRep();
        if (p.hasUsedReference()) usedReference = p.getUsedReferenceFirstRep();
        if (p.hasUsedCode()) usedCode = p.getUsedCodeFirstRep();
    }

    /**
     * The setters take values as given, with no check, so statusText can be set to any text and
     * not only to a valid status code.
     */
    public String getProcedureId() { return procedureId; }
    public void setProcedureId(String procedureId) { this.procedureId = procedureId; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public Identifier getIdentifier() { return identifier; }
    public void setIdentifier(Identifier identifier) { this.identifier = identifier; }
    public Reference getBasedOn() { return basedOn; }
    public void setBasedOn(Reference basedOn) { this.basedOn = basedOn; }
    public Reference getPartOf() { return partOf; }
    public void setPartOf(Reference partOf) { this.partOf = partOf; }
    public CodeableConcept getCategory() { return category; }
    public void setCategory(CodeableConcept category) { this.category = category; }
    public CodeableConcept getCode() { return code; }
    public void setCode(CodeableConcept code) { this.code = code; }
    public Reference getSubject() { return subject; }
    public void setSubject(Reference subject) { this.subject = subject; }
    public Procedure.ProcedurePerformerComponent getPerformer() { return performer; }
    public void setPerformer(Procedure.ProcedurePerformerComponent performer) { this.performer = performer; }
    public Reference getLocation() { return location; }
    public void setLocation(Reference location) { this.location = location; }
    public CodeableConcept getReasonCode() { return reasonCode; }
    public void setReasonCode(CodeableConcept reasonCode) { this.reasonCode = reasonCode; }
    public Reference getReasonReference() { return reasonReference; }
    public void setReasonReference(Reference reasonReference) { this.reasonReference = reasonReference; }
    public CodeableConcept getBodySite() { return bodySite; }
    public void setBodySite(CodeableConcept bodySite) { this.bodySite = bodySite; }
    public CodeableConcept getOutcome() { return outcome; }
    public void setOutcome(CodeableConcept outcome) { this.outcome = outcome; }
    public Reference getReport() { return report; }
    public void setReport(Reference report) { this.report = report; }
    public CodeableConcept getComplication() { return complication; }
    public void setComplication(CodeableConcept complication) { this.complication = complication; }
    public Reference getComplicationDetail() { return complicationDetail; }
    public void setComplicationDetail(Reference complicationDetail) { this.complicationDetail = complicationDetail; }
    public CodeableConcept getFollowUp() { return followUp; }
    public void setFollowUp(CodeableConcept followUp) { this.followUp = followUp; }
    public Procedure.ProcedureFocalDeviceComponent getFocalDevice() { return focalDevice; }
    public void setFocalDevice(Procedure.ProcedureFocalDeviceComponent focalDevice) { this.focalDevice = focalDevice; }
    public Reference getUsedReference() { return usedReference; }
    public void setUsedReference(Reference usedReference) { this.usedReference = usedReference; }
    public CodeableConcept getUsedCode() { return usedCode; }
    public void setUsedCode(CodeableConcept usedCode) { this.usedCode = usedCode; }
}
